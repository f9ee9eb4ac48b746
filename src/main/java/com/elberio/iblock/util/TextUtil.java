/*
 * Provides string helpers for display: masking an 11-character phone number, detecting ASCII
 * letters, coloring every match of a keyword with the app color, and counting digits after a
 * decimal point. None of them keep state, and highlightKeyword reads its color resource through
 * the application singleton.
 */
package com.elberio.iblock.util;

import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;

import com.elberio.iblock.R;
import com.elberio.iblock.app.MyApplication;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * @file TextUtil.java
 */
public class TextUtil {

    /**
     * Only strings of exactly 11 characters are masked, so "12345678901" becomes "123****8901".
     * Null, empty or other lengths come back unchanged.
     */
    public static String maskPhoneNumber(String originalPhone) {

        String maskedPhone = originalPhone;
        if (!TextUtils.isEmpty(maskedPhone)) {
            if (maskedPhone.length() == 11) {
                maskedPhone = maskedPhone.subSequence(0, 3) + "****" + maskedPhone.substring(7, 11);

            }
        }
        return maskedPhone;
    }

    /**
     * Returns true when any character is an ASCII letter a–z or A–Z. Letters from other scripts,
     * and null or empty input, give false.
     */
    public static boolean containsLetter(String src) {
        if (!TextUtils.isEmpty(src)) {
            char temp;
            for (int i = 0; i < src.length(); i++) {
                temp = src.charAt(i);
                Pattern p = Pattern.compile("[a-zA-Z]");
                Matcher m = p.matcher(String.valueOf(temp));
                if (m.matches()) {
                    return true;
                }
            }
            return false;
        } else {
            return false;
        }
    }

    /** 高亮关键字：
     * 一个TextView中只有一条结果被搜索到：
     * String allText = "best in this";
     * String keyword = "best";
     *
     * 一个TextView有多个结果被搜索到：
     * String allText = "best in this best";
     * String keyword = "best";
     *
     * 思路是这样的：
     * 先确定搜索的关键字keyword,然后动态设置这个和keyword匹配的字符串的样式即可。
     */
    public static SpannableStringBuilder highlightKeyword(String allText, String keyword) {
        int tempkeywordIndex = -1;
        // An empty keyword would match at index 0 forever, so it is treated as no match.
        int keywordIndex = keyword.isEmpty() ? -1 : allText.indexOf(keyword);// 关键字高亮显示
        SpannableStringBuilder style = new SpannableStringBuilder(allText);
        while (keywordIndex != -1) {
            style.setSpan(new ForegroundColorSpan(MyApplication.getInstance().getApplicationContext().getResources().getColor(R.color.app_color)), keywordIndex,
                    keywordIndex + keyword.length(),
                    Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            // The search resumes after the current match, so overlapping matches are skipped. For
            // "aaa" with keyword "aa", only index 0 is colored.
            tempkeywordIndex = keywordIndex + keyword.length();
            // 搜索下一个，直到没有为止
            keywordIndex = allText.substring(tempkeywordIndex, allText.length()).indexOf(keyword);
            if (keywordIndex != -1) {
                // indexOf ran on a substring, so the offset is added back to get a position in
                // allText.
                keywordIndex += tempkeywordIndex;
            }
        }
        return style;
    }

    /**
     * @param ：原始数据
     * @return ：小数保留位数
     * @describe ：获取小数保留位数
     */
    public static int countDecimalPlaces(String value) {

        // Counts the characters after the first '.'. For example, "3.140" gives 5 - (1 + 1) = 3
        // and "5." gives 0, while no dot or empty input gives 0.
        int start = 0;
        if (!TextUtils.isEmpty(value)) {
            int dian = value.indexOf(".");
            if (dian != -1) {
                start = value.length() - (dian + 1);
            }
        }
        return start;
    }
}
