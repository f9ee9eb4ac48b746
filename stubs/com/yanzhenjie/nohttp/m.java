package com.yanzhenjie.nohttp;

/**
 * Stand-in for NoHttp's initializer (named m by its caller): keeps the default
 * timeouts every request starts with.
 */
public class m {

    public static int connectTimeout = 10 * 1000;
    public static int readTimeout = 10 * 1000;

    public static void a(i config) {
        connectTimeout = config.connectTimeout;
        readTimeout = config.readTimeout;
    }
}
