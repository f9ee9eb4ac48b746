/*
 * Opens ReportActivity with a report kind and target id, picks a reason, commits, and reads the
 * report the test server stored last. The kind extra decides which server call is used: kind 1 is
 * stored as "question", 2 as "answer" and 0 as "comment". Each commit finishes the activity, so
 * waiting on isFinishing marks the point where the report is on the server.
 */
package com.elberio.iblock.question;

import android.view.View;
import android.widget.EditText;

import com.elberio.iblock.AppTest;
import com.elberio.iblock.R;
import com.elberio.iblock.ui.activity.ReportActivity;

import org.junit.Test;

import java.util.Map;

import static org.junit.Assert.assertEquals;

public class ReportTest extends AppTest {

    private ReportActivity open(int kind, long id) {
        return start(ReportActivity.class, intent(ReportActivity.class)
                .putExtra("report_kind", kind).putExtra("id", id));
    }

    /**
     * The store appends reports, so the last entry is the one just committed.
     */
    private static Map<String, Object> lastReport() {
        return server.store().reports.get(server.store().reports.size() - 1);
    }

    @Test
    public void reportsAQuestionWithTheOthersText() {
        signInWithInfo("bob");
        ReportActivity a = open(1, 102);
        // The free-text field stays hidden until the "others" reason is chosen.
        assertEquals(View.GONE, a.findViewById(R.id.rel_msg).getVisibility());
        click(a.findViewById(R.id.rel_others));
        assertEquals(View.VISIBLE, a.findViewById(R.id.rel_msg).getVisibility());
        EditText msg = a.findViewById(R.id.et_msg);
        msg.setText("Copied from elsewhere");
        // "Copied from elsewhere" is 21 characters, so 100 - 21 = 79 remain.
        assertEquals("79", text(a, R.id.tv_rest_count));
        // the field keeps at most 100 characters
        msg.setText(new String(new char[120]).replace('\0', 'x'));
        // The 120 characters are cut to the 100 the field keeps, leaving 0.
        assertEquals("0", text(a, R.id.tv_rest_count));
        msg.setText("Copied from elsewhere");
        click(a.findViewById(R.id.tv_commit));
        waitUntil(a::isFinishing);
        assertEquals(a.getString(R.string.default_150), lastToast());
        assertEquals("question", lastReport().get("kind"));
        assertEquals(102L, lastReport().get("id"));
        // The reason sent is the others label, a colon, then the typed text.
        assertEquals(a.getString(R.string.others) + ":Copied from elsewhere", lastReport().get("type"));
    }

    @Test
    public void answerAndCommentReportsGoToTheirOwnCalls() {
        signInWithInfo("bob");
        ReportActivity a = open(2, 201);
        click(a.findViewById(R.id.rel_tort));
        click(a.findViewById(R.id.tv_commit));
        waitUntil(a::isFinishing);
        assertEquals("answer", lastReport().get("kind"));
        assertEquals(a.getString(R.string.tort), lastReport().get("type"));

        ReportActivity b = open(0, 304);
        click(b.findViewById(R.id.re_spam_information));
        click(b.findViewById(R.id.tv_commit));
        waitUntil(b::isFinishing);
        assertEquals("comment", lastReport().get("kind"));
        assertEquals(304L, lastReport().get("id"));
    }
}
