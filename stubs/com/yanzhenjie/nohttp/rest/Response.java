package com.yanzhenjie.nohttp.rest;

import com.yanzhenjie.nohttp.Headers;

/**
 * Stand-in for NoHttp's Response: the outcome of one request.
 */
public class Response<T> {

    private final Headers headers;
    private final T result;
    private final Exception exception;

    Response(Headers headers, T result, Exception exception) {
        this.headers = headers;
        this.result = result;
        this.exception = exception;
    }

    /** responseCode: 0 when no response came. */
    public int a() {
        return headers.n();
    }

    /** getHeaders: never null. */
    public Headers c() {
        return headers;
    }

    /** get: the parsed body, null when no response came. */
    public T d() {
        return result;
    }

    /** getException: null when a response came. */
    public Exception e() {
        return exception;
    }
}
