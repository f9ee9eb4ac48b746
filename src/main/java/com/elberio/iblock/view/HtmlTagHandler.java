/*
 * Html.fromHtml calls this for tags it does not know. It records where a htmltag opens in the
 * output and colors the text up to the closing tag.
 */
package com.elberio.iblock.view;

import android.support.v4.content.ContextCompat;
import android.text.Editable;
import android.text.Html;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;

import com.elberio.iblock.R;
import com.elberio.iblock.app.MyApplication;

import org.xml.sax.XMLReader;

/**
 * Shows the text inside <htmltag> (the search match, sent as <em>) in the app color.
 */
public class HtmlTagHandler implements Html.TagHandler {

    private int start;

    @Override
    public void handleTag(boolean opening, String tag, Editable output, XMLReader xmlReader) {
        if (!"htmltag".equalsIgnoreCase(tag)) {
            return;
        }
        if (opening) {
            start = output.length();
        } else if (output.length() > start) {
            // The color is read through the application instance, so the handler needs no Context
            // of its own.
            int color = ContextCompat.getColor(MyApplication.getInstance(), R.color.app_color);
            output.setSpan(new ForegroundColorSpan(color), start, output.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
    }
}
