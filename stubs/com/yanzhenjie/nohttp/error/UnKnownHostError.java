package com.yanzhenjie.nohttp.error;

/**
 * Stand-in for NoHttp's UnKnownHostError, delivered as a failed response's exception.
 */
public class UnKnownHostError extends Exception {

    public UnKnownHostError(Throwable cause) {
        super(cause.getMessage(), cause);
    }
}
