package com.yanzhenjie.nohttp.b;

import android.content.Context;

/**
 * Stand-in for NoHttp's cache store (named b.e by its caller). The stand-in keeps no cache;
 * the caller disables it anyway.
 */
public class e {

    public e(Context context) {
    }

    /** setEnable */
    public e a(boolean enable) {
        return this;
    }
}
