/*
 * Checks an activity's lifecycle state using whatever the running API level provides.
 */
package com.elberio.iblock.util;

import android.app.Activity;
import android.os.Build;

/**
 * Activity状态
 */
public class ActivityUtils {

    /**
     * False for null, and for an activity that is finishing or destroyed.
     */
    public static boolean isActivityAlive(Activity activity) {
        if (activity == null || activity.isFinishing()) {
            return false;
        }
        // isDestroyed exists only from API 17 (JELLY_BEAN_MR1), so older devices rely on
        // isFinishing alone.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1 && activity.isDestroyed()) {
            return false;
        }
        return true;
    }
}
