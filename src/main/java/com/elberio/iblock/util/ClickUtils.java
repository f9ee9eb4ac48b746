/*
 * Holds one static last-click record shared by all callers. A click on a different view always
 * passes and replaces that record.
 */
package com.elberio.iblock.util;

/**
 * 防止重复点击
 */
public class ClickUtils {

    private static int lastViewId;
    private static long lastClickTime;

    /**
     * True when the same view was clicked less than interval ms ago.
     */
    public static boolean isFastClick(int viewId, long interval) {
        long now = System.currentTimeMillis();
        boolean fast = viewId == lastViewId && now - lastClickTime < interval;
        // A blocked click leaves the baseline unchanged, so it does not extend the window.
        if (!fast) {
            lastViewId = viewId;
            lastClickTime = now;
        }
        return fast;
    }
}
