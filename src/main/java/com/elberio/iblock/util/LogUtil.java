/*
 * Wraps android.util.Log under a fixed "cc" tag or a caller-supplied tag, and logs a fixed
 * placeholder text when the message is null.
 */
package com.elberio.iblock.util;

import android.text.TextUtils;
import android.util.Log;

public class LogUtil {
    private static final String CC_TAG = "cc";

    public static void logDebug(String message) {
        // TextUtils.equals(null, message) is true only for null, so an empty string is logged
        // unchanged.
        if (false == TextUtils.equals(null, message)) {
            Log.d(CC_TAG, message);
        } else {
            Log.d(CC_TAG, "数据为null");
        }
    }

    public static void logError(String message) {
        if (false == TextUtils.equals(null, message)) {
            Log.e(CC_TAG, message);
        } else {
            Log.e(CC_TAG, "数据为null");
        }
    }

    public static void logDebugWithTag(String tag, String message) {
        if (false == TextUtils.equals(null, message)) {
            Log.d(tag, message);
        } else {
            Log.d(tag, "数据为null");
        }
    }

}
