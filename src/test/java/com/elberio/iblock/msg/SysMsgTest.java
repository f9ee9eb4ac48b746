/*
 * Opens alice's system notices and checks that every row is named iBlock, that the three notices
 * of kinds 103, 102 and 101 show their text, and that showing them clears the unread count. Each
 * kind's tap is then followed. The answer opens its detail and the question opens the question
 * editor with not_save_draft set. The linked notice opens a web page, and the avatar opens
 * nothing.
 */
package com.elberio.iblock.msg;

import android.content.Intent;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.webkit.WebView;
import android.widget.ListView;
import android.widget.TextView;

import com.elberio.iblock.R;
import com.elberio.iblock.ui.activity.AnswerDetailActivity;
import com.elberio.iblock.ui.activity.PostOneQuestionActivity;
import com.elberio.iblock.ui.activity.SysMsgActivity;
import com.elberio.iblock.ui.activity.WebActivity;

import org.junit.Test;

import java.util.Arrays;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** M6: system notices, each kind with its own row and tap. */
public class SysMsgTest extends MsgTestBase {

    @Test
    public void noticesShowTheirKindAndOpenWhatTheyAreAbout() {
        assertEquals(3, redPoint().getSysNotice());
        SysMsgActivity a = start(SysMsgActivity.class);
        ListView list = listed(a);
        assertEquals(Arrays.asList("iBlock", "iBlock", "iBlock"), rows(list, R.id.tv_name));
        // The kind 101 notice with a link gets this string appended to its text, so the third
        // expected row ends with it.
        String hint = a.getString(R.string.default_163);
        assertEquals(Arrays.asList("Your answer was recommended", "Your question was featured",
                "Welcome to iBlock! Please read the community guide" + hint), rows(a));
        waitUntil(() -> redPoint().getSysNotice() == 0);

        // 103: the recommended answer
        click(list.getChildAt(0).findViewById(R.id.tv_answer));
        Intent opened = assertOpens(AnswerDetailActivity.class, nextStarted(a));
        // 201 is the answer the recommended notice points at.
        assertEquals(201, opened.getLongExtra("answer_id", -1));
        // 102: the featured question, edited without saving a draft
        TextView question = list.getChildAt(1).findViewById(R.id.tv_question);
        assertEquals("Is Ethereum proof of stake now?", question.getText().toString());
        click(question);
        opened = assertOpens(PostOneQuestionActivity.class, nextStarted(a));
        assertEquals(103, opened.getLongExtra("question_id", -1));
        // The false default makes a missing extra fail the check, so the extra must be present and
        // true.
        assertTrue(opened.getBooleanExtra("not_save_draft", false));
        // 101 with a link: the link hint is coloured, and the text opens the page
        TextView content = list.getChildAt(2).findViewById(R.id.tv_content);
        Spanned text = (Spanned) content.getText();
        // Only the first foreground span is checked, and it must cover exactly the trimmed hint,
        // so any spaces around the hint in the resource stay uncoloured.
        ForegroundColorSpan span = text.getSpans(0, text.length(), ForegroundColorSpan.class)[0];
        assertEquals(hint.trim(), text.subSequence(text.getSpanStart(span), text.getSpanEnd(span)).toString());
        click(content);
        opened = assertOpens(WebActivity.class, nextStarted(a));
        // The web screen is started from the captured intent so its WebView's last loaded URL can
        // be read through Robolectric's shadow.
        WebActivity web = start(WebActivity.class, opened);
        assertEquals("https://www.example.com/iblock/guide", shadowOf((WebView) web.findViewById(R.id.webView)).getLastLoadedUrl());
        // the system has no profile to open
        click(list.getChildAt(2).findViewById(R.id.rel_img));
        assertNull(nextStarted(a));
    }
}
