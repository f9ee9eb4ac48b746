/*
 * Sets up the status bar on Lollipop and later. On older versions every method except
 * getStatusBarColor does nothing.
 */
package com.elberio.iblock.util;

import android.app.Activity;
import android.graphics.Color;
import android.os.Build;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import com.elberio.iblock.R;

/**
 * 沉浸式状态栏
 */
public class ImmersionUtils {

    /**
     * Paints the status bar in color.
     */
    public static void applyImmersion(Activity activity, int color) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            Window window = activity.getWindow();
            // The translucent flag is cleared because it would override the color set through
            // setStatusBarColor. FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS must be on for that color to be
            // drawn.
            window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            window.setStatusBarColor(color);
        }
    }

    /**
     * Makes the status bar transparent and lays the content out beneath it, for screens whose
     * header image reaches the top. Call before super.onCreate.
     */
    public static void applyImmersion(Activity activity) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            Window window = activity.getWindow();
            window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            // LAYOUT_FULLSCREEN lets the content draw under the bar, and LAYOUT_STABLE keeps the
            // insets from changing when the bars show or hide.
            window.getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
                    | View.SYSTEM_UI_FLAG_LAYOUT_STABLE);
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            window.setStatusBarColor(Color.TRANSPARENT);
        }
    }

    public static int getStatusBarColor(Activity activity) {
        // Returns the app_color resource, suitable as the color argument of applyImmersion.
        return activity.getResources().getColor(R.color.app_color);
    }
}
