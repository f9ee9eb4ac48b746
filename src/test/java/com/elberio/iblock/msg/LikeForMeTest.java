/*
 * Bob likes one of alice's answers and one of her comments. The test checks the like unread count,
 * the three rows in order, and that showing them clears the count. Tapping a liked comment opens
 * the comment detail under its answer with both ids, while tapping a liked answer opens the answer
 * detail.
 */
package com.elberio.iblock.msg;

import android.content.Intent;
import android.widget.ListView;

import com.elberio.iblock.R;
import com.elberio.iblock.api.ApiRequests2;
import com.elberio.iblock.ui.activity.AnswerDetailActivity;
import com.elberio.iblock.ui.activity.CommentDetailActivity;
import com.elberio.iblock.ui.activity.LikeForMeActivity;

import org.junit.Test;

import static org.junit.Assert.assertEquals;

/** M2: likes other users gave alice's answers and comments. */
public class LikeForMeTest extends MsgTestBase {

    @Test
    public void likesOfMyAnswerAndCommentAreListedAndOpenWhatWasLiked() {
        // as the answer and comment screens send them: likeComment likes an answer, likeAnswer a comment
        as("bob", (host, cb) -> ApiRequests2.likeComment(host, cb, 40, 201, false));
        as("bob", (host, cb) -> ApiRequests2.likeAnswer(host, cb, 30, 302, false));
        // 3 matches the three rows checked next: bob's two new likes and carol's like of the
        // answer.
        assertEquals(3, redPoint().getLike());

        LikeForMeActivity a = start(LikeForMeActivity.class);
        ListView list = listed(a);
        // The liked comment comes first and shows its own text with default_140, while the liked
        // answers show the question title with default_225.
        assertEquals("Bob" + a.getString(R.string.default_140) + "Glad it helped.", rows(a).get(0));
        assertEquals("Bob" + a.getString(R.string.default_225) + "What is a blockchain?", rows(a).get(1));
        assertEquals("Carol" + a.getString(R.string.default_225) + "What is a blockchain?", rows(a).get(2));
        waitUntil(() -> redPoint().getLike() == 0);

        // a liked reply opens its comment under the answer
        click(list.getChildAt(0));
        Intent opened = assertOpens(CommentDetailActivity.class, nextStarted(a));
        assertEquals(201, opened.getLongExtra("answer_id", -1));
        // A liked comment is opened with its answer's id as well as its own, 201 and 301 here.
        assertEquals(301, opened.getLongExtra("comment_id", -1));
        // a liked answer opens the answer
        click(list.getChildAt(1));
        opened = assertOpens(AnswerDetailActivity.class, nextStarted(a));
        assertEquals(201, opened.getLongExtra("answer_id", -1));
    }
}
