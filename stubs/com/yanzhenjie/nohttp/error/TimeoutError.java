package com.yanzhenjie.nohttp.error;

/**
 * Stand-in for NoHttp's TimeoutError, delivered as a failed response's exception.
 */
public class TimeoutError extends Exception {

    public TimeoutError(Throwable cause) {
        super(cause.getMessage(), cause);
    }
}
