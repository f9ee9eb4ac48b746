/*
 * Converts between dp and px using the system display density, rounding to the nearest pixel.
 */
package com.elberio.iblock.util;

import android.content.res.Resources;

/**
 * dp与px转换
 */
public class DensityUtils {

    public static int dp2px(float dp) {
        float density = Resources.getSystem().getDisplayMetrics().density;
        // Adding 0.5 before truncating rounds the result, so 10 dp at density 1.5 gives 15 px.
        return (int) (dp * density + 0.5f);
    }

    public static int px2dp(int px) {
        float density = Resources.getSystem().getDisplayMetrics().density;
        return (int) (px / density + 0.5f);
    }
}
