package com.yanzhenjie.nohttp.error;

/**
 * Stand-in for NoHttp's NetworkError, delivered as a failed response's exception.
 */
public class NetworkError extends Exception {

    public NetworkError(Throwable cause) {
        super(cause.getMessage(), cause);
    }
}
