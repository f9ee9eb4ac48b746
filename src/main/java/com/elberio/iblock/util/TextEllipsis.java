/*
 * Cuts a TextView's text to fit its max line count, ending it with "..." and a clickable link
 * string in separate colors. Clicks on the body and on the link go to the two callbacks of
 * ClickMoreListener. setEllipsisText sets the text and then calls applyEllipsis. applyEllipsis
 * measures against the view's current Layout and does nothing if the view has not been laid out.
 * The two overflow checks estimate whether a string exceeds a line count by comparing widths.
 */
package com.elberio.iblock.util;

import android.text.Layout;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextPaint;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.view.View;
import android.widget.TextView;

import com.elberio.iblock.app.MyApplication;

/**
 * @file TextEllipsis.java
 */
public class TextEllipsis {

    /**
     * onTextClick fires for taps on the kept text, including the "...", and onMoreClick fires for
     * taps on the link string.
     */
    public interface ClickMoreListener {
        void onTextClick();

        void onMoreClick();
    }

    public static void setEllipsisText(TextView tv, String text, String linkStr, int normalColor, int linkColor, ClickMoreListener listener) {
        if (null != tv) {
            // applyEllipsis reads the text back from the view, so it must be set first.
            tv.setText(text);
            applyEllipsis(tv, linkStr, normalColor, linkColor, listener);
        }

    }

    public static void applyEllipsis(TextView tv, String linkStr, int normalColor, int linkColor, ClickMoreListener listener) {

        if (null == tv)
            return;
        Layout layout = tv.getLayout();

        if (null == layout)
            return;

        // The appended suffix always goes at the end of the last allowed line, whether or not the
        // text actually overflowed.
        int mShowMaxLine = tv.getMaxLines();
        CharSequence mOriginalText = tv.getText();
        int ellipseLength = 0;
        // start and end are the character offsets of the last allowed line in the laid-out text,
        // and only that line is shortened.
        int start = layout.getLineStart(mShowMaxLine - 1);
        int end = layout.getLineEnd(mShowMaxLine - 1);
        TextPaint tp = tv.getPaint();
        String ellipseString = "...";
        float ellipseWidth = tp.measureText(ellipseString + linkStr);
        // breakText counts how many characters, from the start of that line, fit in the width of
        // "..." plus the link. That count is then cut from the line's end. For example, if
        // "...more" is 60px wide and the line's first 5 characters fit in 60px, ellipseLength is
        // 5.
        ellipseLength = tp.breakText(mOriginalText, start, end, false, ellipseWidth, null);
        LogUtil.logDebugWithTag("replaceLength", ellipseLength + "");

        // One extra character is removed, which leaves slack because the measured characters came
        // from the line's start rather than its end. In the example, 6 characters are cut from
        // end.
        ellipseLength++;
        end -= ellipseLength;
        // Clamping keeps subSequence from receiving a negative end when the text is very short.
        if (end < 0)
            end = 0;
        CharSequence str1 = mOriginalText.subSequence(0, end);
        String newStr = str1.toString() + ellipseString + linkStr;
        int strLength = newStr.length();
        SpannableString newSpannableString = new SpannableString(newStr);
        // The body span covers everything before linkStr, including "...", and the link span
        // covers exactly linkStr.
        newSpannableString.setSpan(new NormalSpan(normalColor, listener), 0, strLength - linkStr.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        newSpannableString.setSpan(new ReplaceSpan(linkColor, listener), strLength - linkStr.length(), strLength, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        // LinkMovementMethod is needed for ClickableSpan taps to be delivered, and the transparent
        // highlight hides the default pressed background.
        tv.setMovementMethod(LinkMovementMethod.getInstance());
        tv.setHighlightColor(MyApplication.getInstance().getApplicationContext().getResources()
                .getColor(android.R.color
                        .transparent));
        tv.setText(newSpannableString);
        tv.getText().toString();

    }


    /**
     * Draws the kept text in its color with no underline, and a null listener makes taps do
     * nothing.
     */
    private static class NormalSpan extends ClickableSpan {

        int color;
        ClickMoreListener listener;

        public NormalSpan(int color, ClickMoreListener listener) {
            this.color = color;
            this.listener = listener;
        }

        @Override
        public void updateDrawState(TextPaint ds) {
            ds.setColor(color);
            ds.setUnderlineText(false);

        }

        @Override
        public void onClick(View widget) {
            if (null != listener) {
                listener.onTextClick();
            }
        }
    }


    /**
     * Draws the link string in its own color with no underline and sends taps to onMoreClick.
     */
    private static class ReplaceSpan extends ClickableSpan {

        int color;
        ClickMoreListener listener;

        public ReplaceSpan(int color, ClickMoreListener listener) {
            this.color = color;
            this.listener = listener;
        }

        @Override
        public void updateDrawState(TextPaint ds) {
            ds.setColor(color);
            ds.setUnderlineText(false);
        }

        @Override
        public void onClick(View widget) {
            if (null != listener) {
                listener.onMoreClick();
            }
        }
    }

    /**
     * 检查文字是否超过最大行
     */
    public static boolean isTextOverflow(TextView tv, int maxLineCount, String str) {
        // Estimate only: it compares the one-line text width with maxLineCount full lines and
        // ignores word wrapping. For example, width 300 with 10 + 10 padding gives 280, and with 3
        // lines the limit is 840px. Before layout, the width comes from ViewUtils.getTextWidth.
        int width = 0;
        if (tv.getWidth() == 0) {
            width = ViewUtils.getTextWidth(tv);
        } else {
            width = tv.getWidth();
        }
        int result = width - tv.getPaddingLeft() - tv.getPaddingRight();
        TextPaint textPaint = tv.getPaint();
        float textPaintSize = tv.getTextSize();
        // Sets the paint to the view's text size so the measured width matches the drawn text.
        textPaint.setTextSize(textPaintSize);
        float textLength = textPaint.measureText(str);
        float realMaxWidth = result * maxLineCount;
        return textLength > realMaxWidth;
    }

    /**
     * 检查文字是否超过最大行
     */
    public static boolean isTextOverflowWithWidth(TextView tv, int maxLineCount, String str, int width) {
        // Uses the same estimate as isTextOverflow with a width supplied by the caller. For
        // example, width 320 with no padding and 2 lines gives a limit of 640px.
        int result = width - tv.getPaddingLeft() - tv.getPaddingRight();
        TextPaint textPaint = tv.getPaint();
        float textPaintSize = tv.getTextSize();
        textPaint.setTextSize(textPaintSize);
        float textLength = textPaint.measureText(str);
        float realMaxWidth = result * maxLineCount;
        return textLength > realMaxWidth;
    }


}
