package com.yanzhenjie.nohttp.c;

import android.content.Context;

/**
 * Stand-in for NoHttp's cookie store (named c.d by its caller). The stand-in keeps no cookies;
 * the caller disables them anyway.
 */
public class d {

    public d(Context context) {
    }

    /** setEnable */
    public d a(boolean enable) {
        return this;
    }
}
