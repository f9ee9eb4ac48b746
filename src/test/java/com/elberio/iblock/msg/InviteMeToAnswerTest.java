/*
 * Bob invites alice to answer a question through the app's own request. The test then checks the
 * invite unread count, the two rows in order, that showing them clears the count, and that a row
 * tap opens the question with its id.
 */
package com.elberio.iblock.msg;

import android.content.Intent;
import android.widget.ListView;

import com.elberio.iblock.R;
import com.elberio.iblock.api.ApiRequests2;
import com.elberio.iblock.ui.activity.InviteMeToAnswerActivity;
import com.elberio.iblock.ui.activity.QuestionDetailActivity;

import org.junit.Test;

import static org.junit.Assert.assertEquals;

/** M4: invitations to answer a question. */
public class InviteMeToAnswerTest extends MsgTestBase {

    @Test
    public void invitationIsListedAndOpensTheQuestion() {
        // 105 is the question the first row's tap is expected to open; the other arguments are
        // passed as they stand.
        as("bob", (host, cb) -> ApiRequests2.inviteUser(host, cb, 22, 105, 1));
        assertEquals(2, redPoint().getInvit());

        InviteMeToAnswerActivity a = start(InviteMeToAnswerActivity.class);
        ListView list = listed(a);
        // Bob's new invitation is listed above dave's, with each row joining name, resource string
        // and question title.
        assertEquals("Bob" + a.getString(R.string.default_132) + "How are transaction fees set?", rows(a).get(0));
        assertEquals("Dave" + a.getString(R.string.default_132) + "Which wallet should a beginner use?", rows(a).get(1));
        waitUntil(() -> redPoint().getInvit() == 0);

        click(list.getChildAt(0));
        Intent opened = assertOpens(QuestionDetailActivity.class, nextStarted(a));
        assertEquals(105, opened.getLongExtra("question_id", -1));
    }
}
