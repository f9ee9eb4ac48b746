package com.yongchun.library.utils;

import android.content.Context;

/**
 * Stand-in for the image selector's screen helper (com.yongchun imageselector, served by no
 * registry; named d by its caller).
 */
public class d {

    /** getScreenWidth, in px. */
    public static int a(Context context) {
        return context.getResources().getDisplayMetrics().widthPixels;
    }
}
