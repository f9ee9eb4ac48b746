package com.elberio.iblock.util;

import android.content.Context;
import android.view.Gravity;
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
        TextView footer = new TextView(context);
        footer.setText(R.string.no_more);
        footer.setGravity(Gravity.CENTER);
        footer.setTextColor(context.getResources().getColor(R.color.text_color_10));
        int padding = DensityUtils.dp2px(12f);
        footer.setPadding(0, padding, 0, padding);
        return footer;
    }

    /**
     * Width a text view takes for its text, at most the screen width; works before layout too.
     */
    public static int getTextWidth(TextView textView) {
        textView.measure(View.MeasureSpec.makeMeasureSpec(DeviceInfo.getScreenWidth(), View.MeasureSpec.AT_MOST),
                View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
        return textView.getMeasuredWidth();
    }
}
