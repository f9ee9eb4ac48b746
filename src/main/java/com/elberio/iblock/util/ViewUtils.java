/*
 * Helpers for views built outside a layout: inflating the list-end footer and measuring how wide a
 * TextView wants to be.
 */
package com.elberio.iblock.util;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.elberio.iblock.R;

/**
 * View相关
 */
public class ViewUtils {

    /**
     * The "no more" footer added below a list once its last page has been loaded.
     */
    public static View inflateContent(Context context) {
        // With a null root the footer keeps no layout parameters from its XML; the list it is
        // added to supplies its own.
        return LayoutInflater.from(context).inflate(R.layout.footer_no_more, null);
    }

    /**
     * Width a text view takes for its text, at most the screen width; works before layout too.
     */
    public static int getTextWidth(TextView textView) {
        // AT_MOST lets the text wrap at the screen width, and UNSPECIFIED height lets it take as
        // many lines as it needs.
        textView.measure(View.MeasureSpec.makeMeasureSpec(DeviceInfo.getScreenWidth(), View.MeasureSpec.AT_MOST),
                View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
        return textView.getMeasuredWidth();
    }
}
