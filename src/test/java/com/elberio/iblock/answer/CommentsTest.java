/*
 * Tests writing and managing comments: the comment box on AnswerDetailActivity with its
 * InputCommentActivity, and the CommentsActivity list. A screen started by the one under test is
 * run by hand with start(), and its result is passed back with receiveResult, the hand-off a real
 * return would make. Each step checks the screen and the comments and messages in server.store().
 */
package com.elberio.iblock.answer;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;

import com.elberio.iblock.R;
import com.elberio.iblock.ui.activity.AnswerDetailActivity;
import com.elberio.iblock.ui.activity.CommentsActivity;
import com.elberio.iblock.ui.activity.InputCommentActivity;

import org.junit.Test;

import server.Store;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class CommentsTest extends AnswerTestBase {

    @Test
    public void commentInputKeepsTheDraftAndPostsToTheAnswer() {
        signInWithInfo("bob");
        // Comments are switched off on answer 201 before opening, so tapping the comment box only
        // shows a toast.
        answer(201).disableComment = true;
        Intent open = intent(AnswerDetailActivity.class);
        open.putExtra("answer_id", 201L);
        AnswerDetailActivity a = start(AnswerDetailActivity.class, open);
        // A filled title means the answers have arrived.
        waitUntil(() -> text(a, R.id.tv_title).length() > 0);
        click(a.findViewById(R.id.lin_input_comment));
        assertEquals(a.getString(R.string.default_116), lastToast());

        // the next answer (carol's) takes comments
        click(a.findViewById(R.id.tv_next_one));
        click(a.findViewById(R.id.lin_input_comment));
        Intent input = nextStarted(a);
        assertEquals(202, input.getLongExtra("answer_id", 0));
        InputCommentActivity first = start(InputCommentActivity.class, input);
        ((EditText) first.findViewById(R.id.et_comment)).setText("  Nice notebook  ");
        // Tapping the blank area leaves the input without posting; the result hands back the
        // trimmed text as a draft, which the answer page shows.
        click(first.findViewById(R.id.view_blank));
        shadowOf(a).receiveResult(input, shadowOf(first).getResultCode(), shadowOf(first).getResultIntent());
        assertEquals("Nice notebook", text(a, R.id.tv_comment));

        // the draft comes back to the input, and posting sends it
        click(a.findViewById(R.id.lin_input_comment));
        Intent again = nextStarted(a);
        InputCommentActivity second = start(InputCommentActivity.class, again);
        // The draft is passed on to the next input screen, so it opens with the same text.
        assertEquals("Nice notebook", text(second, R.id.et_comment));
        click(second.findViewById(R.id.tv_post));
        waitUntil(second::isFinishing);
        Store.Comment posted = commentBy(2, "Nice notebook");
        assertEquals(202, posted.answerId);
        boolean told = false;
        // The answer's author, carol (user 3), gets a message whose eventId is the new comment's
        // id.
        for (Store.Msg m : server.store().msgs) told |= m.toUserId == 3 && m.eventId == posted.id;
        assertTrue(told);

        // back on the answer the draft is cleared and the comments are reloaded
        shadowOf(a).receiveResult(again, shadowOf(second).getResultCode(), shadowOf(second).getResultIntent());
        assertEquals("", text(a, R.id.tv_comment));
        // Fragment 1 is carol's answer page, now shown; its list grows to the header plus the new
        // comment.
        RecyclerView list = a.getSupportFragmentManager().getFragments().get(1).getView().findViewById(R.id.recyclerView);
        waitUntil(() -> list.getAdapter().getItemCount() == 2);
    }

    @Test
    public void commentListPostsLikesAndDeletes() {
        signInWithInfo("alice");
        Intent intent = intent(CommentsActivity.class);
        intent.putExtra("answer_id", 201L);
        CommentsActivity a = start(CommentsActivity.class, intent);
        ListView list = a.findViewById(R.id.listView);
        waitUntil(() -> list.getAdapter().getCount() == 1);
        // Answer 201 starts with one root comment, so the title ends with 1.
        assertEquals(a.getString(R.string.all_comments) + "1", text(a, R.id.title));

        click(a.findViewById(R.id.tv_post));
        // Posting empty text is refused with a toast.
        assertEquals(a.getString(R.string.default_119), lastToast());
        ((EditText) a.findViewById(R.id.et_comment)).setText("Thanks, Bob");
        click(a.findViewById(R.id.tv_post));
        waitUntil(() -> list.getAdapter().getCount() == 2);
        assertEquals(a.getString(R.string.post_success), lastToast());
        assertEquals("", text(a, R.id.et_comment));

        // newest first: alice's own comment (deletable), then bob's, which alice had liked
        View mine = list.getAdapter().getView(0, null, list);
        View bobs = list.getAdapter().getView(1, null, list);
        assertEquals(View.VISIBLE, mine.findViewById(R.id.tv_delete).getVisibility());
        assertEquals(View.GONE, bobs.findViewById(R.id.tv_delete).getVisibility());
        assertTrue(bobs.findViewById(R.id.img_like).isSelected());
        // line_right toggles the like; alice had liked comment 301, so the tap removes it and the
        // count drops to 0.
        click(bobs.findViewById(R.id.line_right));
        waitUntil(() -> comment(301).likes.isEmpty());
        // A fresh row is built because the earlier one was bound before the change.
        waitUntil(() -> text(list.getAdapter().getView(1, null, list), R.id.tv_like).equals("0"));

        click(mine.findViewById(R.id.tv_delete));
        confirmDialog();
        // After the confirmation the list is back to one comment, and the comment is gone from the
        // server.
        waitUntil(() -> list.getAdapter().getCount() == 1);
        assertEquals(a.getString(R.string.default_120), lastToast());
        assertNull(commentBy(1, "Thanks, Bob"));
    }
}
