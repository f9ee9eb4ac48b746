/*
 * Narrows TabLayout indicators by reshaping the tab views inside the TabLayout's first child,
 * which is a LinearLayout tab strip.
 */
package com.elberio.iblock.util;

import android.support.design.widget.TabLayout;
import android.view.View;
import android.widget.LinearLayout;

/**
 * TabLayout的指示器宽度
 */
public class LayoutUtils {

    /**
     * Gives every tab the left and right margins (in dp), so the indicator is only as wide as
     * what is left between them.
     */
    public static void setIndicator(TabLayout tabs, int leftDip, int rightDip) {
        // Returns without any change when that inner strip is missing or is not a LinearLayout.
        if (tabs.getChildCount() == 0 || !(tabs.getChildAt(0) instanceof LinearLayout)) {
            return;
        }
        LinearLayout tabStrip = (LinearLayout) tabs.getChildAt(0);
        int left = DensityUtils.dp2px(leftDip);
        int right = DensityUtils.dp2px(rightDip);
        for (int i = 0; i < tabStrip.getChildCount(); i++) {
            View child = tabStrip.getChildAt(i);
            child.setPadding(0, 0, 0, 0);
            // Width 0 with weight 1 shares the strip equally among the tabs, and each tab's
            // margins come out of its share. For example, 20 dp on each side of a 120 dp share
            // leaves 80 dp.
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.MATCH_PARENT, 1);
            params.leftMargin = left;
            params.rightMargin = right;
            child.setLayoutParams(params);
            child.invalidate();
        }
    }
}
