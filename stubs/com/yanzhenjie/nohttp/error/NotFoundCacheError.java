package com.yanzhenjie.nohttp.error;

/**
 * Stand-in for NoHttp's NotFoundCacheError. The stand-in keeps no cache, so it never raises it.
 */
public class NotFoundCacheError extends Exception {
}
