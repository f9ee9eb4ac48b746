package com.yanzhenjie.nohttp;

/**
 * Stand-in for NoHttp's RequestMethod. POST, PUT and PATCH send their params as a body, the others
 * as a query string.
 */
public enum RequestMethod {
    GET, POST, PUT, DELETE, HEAD, PATCH, OPTIONS, TRACE
}
