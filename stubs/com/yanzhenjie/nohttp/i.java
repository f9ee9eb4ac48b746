package com.yanzhenjie.nohttp;

import android.content.Context;

import com.yanzhenjie.nohttp.b.e;
import com.yanzhenjie.nohttp.c.d;

/**
 * Stand-in for NoHttp's initialization settings and their builder (named i by its caller). Only the
 * timeouts matter: the stand-in keeps no cache and no cookies and always uses HttpURLConnection.
 */
public class i {

    int connectTimeout = 10 * 1000;
    int readTimeout = 10 * 1000;

    public static i a(Context context) {
        return new i();
    }

    public i a(e cacheStore) {
        return this;
    }

    public i a(d cookieStore) {
        return this;
    }

    public i a(o networkExecutor) {
        return this;
    }

    /** Connect timeout in ms. */
    public i a(int timeout) {
        connectTimeout = timeout;
        return this;
    }

    /** Read timeout in ms. */
    public i b(int timeout) {
        readTimeout = timeout;
        return this;
    }

    /** build() */
    public i a() {
        return this;
    }
}
