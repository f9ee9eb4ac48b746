package com.yanzhenjie.nohttp.error;

/**
 * Stand-in for NoHttp's URLError, delivered as a failed response's exception.
 */
public class URLError extends Exception {

    public URLError(Throwable cause) {
        super(cause.getMessage(), cause);
    }
}
