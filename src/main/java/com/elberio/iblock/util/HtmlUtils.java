/*
 * Turns HTML into plain text with a regex rather than a parser.
 */
package com.elberio.iblock.util;

/**
 * HTML文本处理
 */
public class HtmlUtils {

    /**
     * The text of html without tags or &amp;nbsp;, trimmed. null gives "".
     */
    public static String stripHtml(String html) {
        if (html == null) {
            return "";
        }
        // Entities other than the non-breaking space are left as written.
        return html.replaceAll("<[^>]*>", "").replace("&nbsp;", " ").trim();
    }
}
