package com.yanzhenjie.nohttp;

import android.util.Log;

/**
 * Stand-in for NoHttp's logger (named j by its caller).
 */
public class j {

    private static final String TAG = "NoHttp";

    /** Error log. */
    public static void a(Throwable e) {
        // Logs on every call in this stub, unlike NoHttp's Logger, which prints only once debug
        // logging is on.
        Log.e(TAG, "", e);
    }

    /** Debug log. */
    public static void b(Object msg) {
        Log.d(TAG, String.valueOf(msg));
    }
}
