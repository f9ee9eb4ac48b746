/*
 * Inserts spaces at fixed indices into digits typed in an EditText and repositions the cursor, and
 * sizes TextViews for HTML text. formatWithSpaces records where spaces sit before and after
 * rebuilding the text and moves the cursor by the first difference. formatPhoneInput calls it with
 * separators 3 and 8 and a total of 13. The two HTML setters measure up to three lines through
 * TextEllipsis with <em> tags stripped, then render with <em> renamed to a tag HtmlTagHandler
 * receives and fix the height to lines × line height.
 */
package com.elberio.iblock.util;

import android.text.Html;
import android.text.Spanned;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.elberio.iblock.view.HtmlTagHandler;

import java.util.ArrayList;
import java.util.List;

public class TextFormatUtil {

    /**
     * 按指定位置在输入内容中插入空格，并修正光标位置
     *
     * @param s
     * @param editText
     * @param splitList:     空格所在位置，如 (3,8)
     * @param splitTotalNum: 含空格的总长度，如 13
     */
    public static void formatWithSpaces(CharSequence s, EditText editText, List<Integer> splitList, int splitTotalNum) {
        // Read before setText, which resets the cursor.
        int index = editText.getSelectionStart();  //获取光标位置
        LogUtil.logDebug("index: " + index);
        // Length counts any spaces already present.
        int normalLength = s.toString().length();
        //当前长度所在段之前的空格都已存在时不处理
        for (int i = 0; i < splitList.size(); i++) {
            // Segment i covers text lengths after its separator up to the next one, the last
            // ending at splitTotalNum; with (3, 8, 13), segment 0 is lengths 5 to 8 and segment 1
            // is lengths 10 to 13.
            int iEnd = i == splitList.size() - 1 ? splitTotalNum + 1 : splitList.get(i + 1) + 1;
            if (normalLength > splitList.get(i) + 1 && normalLength < iEnd) {
                int spaceCount = 0;
                for (int j = 0; j < i + 1; j++) {
                    if (TextUtils.equals(" ", String.valueOf(s.toString().charAt(splitList.get(j))))) {
                        ++spaceCount;
                    }
                }
                // If every separator up to this segment already holds a space, nothing changes;
                // "138 1234" (length 8, space at 3) returns here.
                if (spaceCount == i + 1) {
                    return;
                }
            }
        }

        /**
         * 旧的自定义的数字空格的位置Boolean
         */
        List<Boolean> splitSpaceBooleanListOld = new ArrayList<>();
        // Records, before rebuilding, whether each separator index holds a space; the length check
        // keeps charAt in range.
        for (int i = 0; i < splitList.size(); i++) {
            //处理数字长度的边界情况（避免数组越界）
            boolean tempBoolean = normalLength >= splitList.get(i) + 1 && TextUtils.equals(" ", String.valueOf(s.toString().charAt(splitList.get(i)))) ? true : false;
            splitSpaceBooleanListOld.add(tempBoolean);
        }

        //除去空格后的数字段
        String dStr = (s.toString()).replace(" ", "");
        String phone = dStr;
        int phoneNumTotalLength = dStr.length();

        /**
         * 数字总长度不足时不处理
         */
        if (phoneNumTotalLength < splitList.get(0) || (phoneNumTotalLength == splitList.get(0) && s.toString().length() == splitList.get(0))) {
            return;
        }

        /**
         * 有空格数字段的重新拼装
         */
        for (int i = 0; i < splitList.size(); i++) {
            // Digit-count bounds of segment i, which are the separator index minus the spaces
            // before it; with (3, 8, 13) segment 0 takes 4 to 7 digits and segment 1 takes 8 to
            // 11. If no segment matches, such as with 12 digits, phone stays the bare digits.
            int iStartIndex = splitList.get(i) - i;
            int iEndIndex = (i == splitList.size() - 1) ? (splitTotalNum - splitList.size()) : (splitList.get(i + 1) - (i + 1));
            if (phoneNumTotalLength <= iStartIndex || phoneNumTotalLength > iEndIndex) {
                continue;
            }
            // First group plus a space, then each earlier full group with a trailing space and the
            // current group with the rest; 9 digits "138123456" become "138 1234 56".
            phone = dStr.substring(0, splitList.get(0)) + " ";
            for (int j = 0; j < i + 1; j++) {
                iStartIndex = splitList.get(j) - j;
                iEndIndex = (j == splitList.size() - 1) ? (splitTotalNum - splitList.size()) : (splitList.get(j + 1) - (j + 1));
                String iTempStr = j == (i + 1 - 1) ? dStr.substring(iStartIndex, phoneNumTotalLength) : dStr.substring(iStartIndex, iEndIndex) + " ";
                phone += iTempStr;
            }
            break;
        }

        /**
         * 拼装后的新的自定义的数字空格的位置Boolean
         */
        List<Boolean> splitSpaceBooleanListNew = new ArrayList<>();
        // Built the same way as the old list, so both line up index by index.
        for (int i = 0; i < splitList.size(); i++) {
            //处理数字长度的边界情况（避免数组越界）
            boolean tempBoolean = phone.length() >= splitList.get(i) + 1 && TextUtils.equals(" ", String.valueOf(phone.charAt(splitList.get(i)))) ? true : false;
            splitSpaceBooleanListNew.add(tempBoolean);
        }

        int newSelection = index;
        /**
         * 计算新旧list差异 （光标位置根据差异修复）
         */
        List<Integer> listToSub = new ArrayList<>();
        for (int i = 0; i < splitList.size(); i++) {
            // Boolean.compareTo gives 1 when a separator lost its space, -1 when it gained one and
            // 0 when unchanged.
            int tempExpand = (splitSpaceBooleanListOld.get(i).compareTo(splitSpaceBooleanListNew.get(i)));
            listToSub.add(tempExpand);
        }
        for (int i = 0; i < listToSub.size(); i++) {
            //0 位置不变
            if (listToSub.get(i) == 0) {
                continue;
            }
            // Every branch breaks, so only the first separator that differs decides the cursor.
            if (listToSub.get(i) > 0) {
                // When a space was removed, the cursor goes to one before the old length, kept
                // within the new text.
                newSelection = Math.min(normalLength - 1, phone.length());
                break;
            } else if (listToSub.get(i) < 0) {
                // A cursor at or before the separator stays; one at the end moves past the new
                // space: typing into "1381" with cursor 4 gives "138 1" and cursor 5.
                if (index <= splitList.get(i)) {
                    newSelection = index;
                    break;
                } else if (index >= normalLength) {
                    newSelection = normalLength + 1;
                    break;
                } else {
                    // A cursor in the middle goes two past the separator when the next character
                    // is a space, otherwise onto the separator index.
                    if (normalLength >= splitList.get(i) + 2 && TextUtils.equals(" ", String.valueOf(s.toString().charAt(splitList.get(i) + 1)))) {
                        newSelection = splitList.get(i) + 2;
                        break;
                    } else {
                        //光标移动至分隔位置
                        newSelection = splitList.get(i);
                        break;
                    }
                }
            }
        }

        editText.setText(phone);
        LogUtil.logDebug("newSelection: " + newSelection);
        //setText 后光标会重置，这里重新设置
        editText.setSelection(newSelection);
    }

    /**
     * 手机号码 格式化  做定制化
     *
     * @param s
     * @param editText 3, 8  默认处理
     * @return
     */
    public static void formatPhoneInput(CharSequence s, EditText editText) {
        // Spaces land at indices 3 and 8 of a 13-character result, the 3-4-4 grouping "138 1234
        // 5678".
        List<Integer> splitList = new ArrayList<>();
        splitList.add(3);
        splitList.add(8);
        formatWithSpaces(s, editText, splitList, 13);
    }

    /**
     * 显示HTML
     *
     * @param textView
     * @param text
     */
    public static void setHtmlTextWithMaxLines(TextView textView, String text) {
        // The view stays GONE until its text and height are set at the end.
        textView.setVisibility(View.GONE);
        int lines = 1;
        int tempMaxLines = 3;

        // The cap is 3 unless maxLines is 1 or 2; zero, negative or larger values keep 3.
        if (textView.getMaxLines() < 3 && textView.getMaxLines() > 0) {
            tempMaxLines = textView.getMaxLines();
        }

        // Takes the smallest line count at which the tag-free text does not overflow: overflowing
        // one line but fitting two gives 2, and overflowing all three gives the cap.
        for (int i = 1; i <= tempMaxLines; ++i) {
            if (!TextEllipsis.isTextOverflow(textView, i, text.replace("<em>", "").replace("</em>", ""))) {
                lines = i;
                break;
            } else if (i == tempMaxLines) {
                lines = i;
                break;
            }
        }

        // Fixed height: 2 lines at a 40 px line height gives 80 px.
        int h = lines * textView.getLineHeight();
        LogUtil.logDebug("lines: " + lines + " getLineHeight: " + textView.getLineHeight() + " height: " + h);
        // Renaming <em> to <htmltag> passes it to HtmlTagHandler as an unknown tag instead of
        // Html's own em handling.
        Spanned spanned = Html.fromHtml(("<p>" + text).replace("<em>", "<htmltag>").replace("</em>", "</htmltag>"), null, new HtmlTagHandler());
        textView.setText(spanned);
        textView.setHeight(h);
        textView.setVisibility(View.VISIBLE);
    }

    /**
     * 显示HTML
     *
     * @param textView
     * @param text
     * @param marginStart
     */
    public static void setHtmlTextByWidth(TextView textView, String text, int marginStart) {
        // Same flow as setHtmlTextWithMaxLines, except that overflow is measured by
        // isTextOverflowWithWidth, which also receives marginStart.
        textView.setVisibility(View.GONE);
        int lines = 1;
        int tempMaxLines = 3;

        if (textView.getMaxLines() < 3 && textView.getMaxLines() > 0) {
            tempMaxLines = textView.getMaxLines();
        }

        for (int i = 1; i <= tempMaxLines; ++i) {
            if (!TextEllipsis.isTextOverflowWithWidth(textView, i, text.replace("<em>", "").replace("</em>", ""), marginStart)) {
                lines = i;
                break;
            } else if (i == tempMaxLines) {
                lines = i;
                break;
            }
        }

        int h = lines * textView.getLineHeight();
        LogUtil.logDebug("lines: " + lines + " getLineHeight: " + textView.getLineHeight() + " height: " + h);
        Spanned spanned = Html.fromHtml(("<p>" + text).replace("<em>", "<htmltag>").replace("</em>", "</htmltag>"), null, new HtmlTagHandler());
        textView.setText(spanned);
        textView.setHeight(h);
        textView.setVisibility(View.VISIBLE);
    }

}
