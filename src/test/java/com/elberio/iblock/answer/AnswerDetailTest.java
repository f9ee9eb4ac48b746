/*
 * Drives the answer page under Robolectric against the in-process test server and checks what a
 * reader and an answer's author see and can do. open() starts AnswerDetailActivity with an answer
 * id and waits until the pager holds pages. page() then waits for one fragment's comment list to
 * fill and lays it out so its rows exist as view holders. Each test signs in as a seeded user,
 * acts through clicks, and checks both the screen and server.store(), where follows, likes,
 * dislikes, favourites and comments change. Every check waits for the previous server round trip
 * to show before the next action.
 */
package com.elberio.iblock.answer;

import android.app.Activity;
import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.elberio.iblock.R;
import com.elberio.iblock.app.MyApplication;
import com.elberio.iblock.ui.activity.AnswerDetailActivity;
import com.elberio.iblock.ui.activity.LoginByAuthCodeActivity;
import com.elberio.iblock.view.dialog.TaskSuccessDialog;

import androidx.test.platform.app.InstrumentationRegistry;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

import jp.wasabeef.richeditor.RichEditor;
import server.Store;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class AnswerDetailTest extends AnswerTestBase {

    /** Opened from a question's answer list, as AnswersAdapter starts it. */
    private AnswerDetailActivity open(long answerId) {
        Intent intent = intent(AnswerDetailActivity.class);
        intent.putExtra("answer_id", answerId);
        intent.putExtra("order", android.R.attr.order);
        AnswerDetailActivity a = start(AnswerDetailActivity.class, intent);
        // The pager adapter fills only after the answers arrive, so callers must not look for
        // pages until its count is above zero.
        waitUntil(() -> ((ViewPager) a.findViewById(R.id.viewPager)).getAdapter().getCount() > 0);
        return a;
    }

    /** The page's view, once its delayed header and first comments page are in. */
    private static View page(AnswerDetailActivity a, int index) {
        // The index is into the fragment manager's list, not the pager adapter; the tests pass 0
        // for the page shown first.
        Fragment f = a.getSupportFragmentManager().getFragments().get(index);
        later(1000);
        RecyclerView list = f.getView().findViewById(R.id.recyclerView);
        // More than one item means something sits past the header at position 0, so at least one
        // comment has arrived.
        waitUntil(() -> list.getAdapter().getItemCount() > 1);
        // Without a layout pass RecyclerView binds no holders, and
        // findViewHolderForAdapterPosition would return null.
        layOut(list);
        return f.getView();
    }

    /** Lays the list out tall enough to show all its rows. */
    private static void layOut(RecyclerView list) {
        // EXACTLY specs force a 1080 by 6000 pixel size whatever the parent is, tall enough for
        // every row these tests read to be bound.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(6000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 6000);
    }

    @Test
    public void readerSeesTheAnswerVotesFavoursFollowsAndOpensReplies() {
        signInWithInfo("bob");
        // Bob (user 2) opens answer 201, which belongs to alice (user 1), as the follows and
        // owner_id checks below show.
        AnswerDetailActivity a = open(201);
        // the question's answers, most liked first: 201 then 202
        assertEquals("What is a blockchain?", text(a, R.id.tv_title));
        // The count text is the number followed by the default_20 string; the question has two
        // answers.
        assertEquals("2" + a.getString(R.string.default_20), text(a, R.id.tv_answer_count));
        assertEquals(a.getString(R.string.write_answer), text(a, R.id.tv_my_answer));

        View page = page(a, 0);
        assertEquals("Alice", text(page, R.id.tv_name));
        assertEquals(answer(201).content, ((RichEditor) page.findViewById(R.id.editor)).getHtml());
        // Bob starts out following the author, so the button shows concern_each_other; after a tap
        // it must switch to default_35.
        assertEquals(a.getString(R.string.concern_each_other), text(page, R.id.tv_concern));
        assertTrue(text(page, R.id.tv_read_count).startsWith(a.getString(R.string.reading_quantity)));
        RecyclerView list = page.findViewById(R.id.recyclerView);
        // Position 1 is the first comment, because position 0 holds the answer header.
        View row = list.findViewHolderForAdapterPosition(1).itemView;
        assertEquals("Clear explanation, thanks!", text(row, R.id.tv_content));

        // unfollow the author from the author row
        click(page.findViewById(R.id.tv_concern));
        waitUntil(() -> text(page, R.id.tv_concern).equals(a.getString(R.string.default_35)));
        // follows is keyed by the follower's id: bob's set (2) must no longer hold alice (1).
        assertFalse(server.store().follows.get(2L).contains(1L));

        // agree (the day's like task pays its reward), then disagree
        click(a.findViewById(R.id.lin_agree));
        // The seeded like count is 2, as the author test also finds, so bob's like makes it 3.
        waitUntil(() -> text(a, R.id.tv_agree_count).equals("3"));
        // getLatestDialog returns the last dialog shown, so the reward dialog must have appeared
        // after the like.
        assertTrue(answer(201).likes.contains(2L) && ShadowDialog.getLatestDialog() instanceof TaskSuccessDialog);
        click(a.findViewById(R.id.lin_disagree));
        // Disagreeing while agreed takes the like back: the count returns to 2, the agree icon is
        // deselected, and bob moves from likes to dislikes on the server.
        waitUntil(() -> text(a, R.id.tv_agree_count).equals("2"));
        assertFalse(a.findViewById(R.id.img_agree).isSelected());
        assertTrue(answer(201).dislikes.contains(2L) && !answer(201).likes.contains(2L));

        // favourite
        click(a.findViewById(R.id.lin_collect));
        waitUntil(() -> a.findViewById(R.id.img_collect).isSelected());
        assertTrue(answer(201).favorites.contains(2L));

        // a root comment with replies opens all its replies
        click(row.findViewById(R.id.lin_second_comments));
        // nextStarted returns the intent the activity started, here the replies screen for root
        // comment 301 with the author's id 1 as owner_id.
        Intent replies = nextStarted(a);
        assertEquals(301, replies.getLongExtra("comment_id", 0));
        assertEquals(1, replies.getLongExtra("owner_id", 0));
    }

    @Test
    public void ownAnswerCannotBeVotedAndDeletingItLeavesThePager() {
        signInWithInfo("alice");
        AnswerDetailActivity a = open(201);
        // Alice owns answer 201, so the bottom button reads my_answer, and voting on her own
        // answer is refused with a toast that leaves its two likes untouched.
        assertEquals(a.getString(R.string.my_answer), text(a, R.id.tv_my_answer));
        click(a.findViewById(R.id.lin_agree));
        assertEquals(a.getString(R.string.default_145), lastToast());
        assertEquals(2, answer(201).likes.size());

        // "next" moves on, and on the last page asks for more: there are none
        ViewPager pager = a.findViewById(R.id.viewPager);
        click(a.findViewById(R.id.tv_next_one));
        click(a.findViewById(R.id.tv_next_one));
        // The wait is on the toast because asking for more answers is asynchronous; the text
        // appears only after the empty reply.
        waitUntil(() -> a.getString(R.string.default_117).equals(lastToast()));

        // delete through the more menu and its confirmation
        pager.setCurrentItem(0);
        click(a.findViewById(R.id.img_do_more));
        click(dialogView(R.id.lin_delete));
        confirmDialog();
        // The screen finishes with RESULT_OK, and the server marks the answer with status -1
        // instead of removing it.
        waitUntil(a::isFinishing);
        assertEquals(Activity.RESULT_OK, shadowOf(a).getResultCode());
        assertEquals(-1, answer(201).status);

        // Opening the remaining answer 202 shows the deleted one is no longer counted: one page
        // and a count of 1.
        AnswerDetailActivity b = open(202);
        assertEquals(1, ((ViewPager) b.findViewById(R.id.viewPager)).getAdapter().getCount());
        assertEquals("1" + b.getString(R.string.default_20), text(b, R.id.tv_answer_count));
    }

    @Test
    public void readingTimeIsReportedSignedAndVotingAsksForLogin() throws InterruptedException {
        signInWithInfo("bob");
        AnswerDetailActivity a = open(202);
        // read time is wall-clock seconds between resume and pause
        Thread.sleep(1100);
        InstrumentationRegistry.getInstrumentation().callActivityOnPause(a);
        // users is read by list position; index 1 is bob's record, whose tasks.readSeconds the
        // report raises.
        Store.User bob = server.store().users.get(1);
        waitUntil(() -> bob.tasks.readSeconds >= 1);

        // With an empty token the vote is not sent; the login screen is started instead.
        MyApplication.getInstance().setToken("");
        click(a.findViewById(R.id.lin_disagree));
        assertOpens(LoginByAuthCodeActivity.class, nextStarted(a));
    }

    @Test
    public void commentsOfAPageAreLoadedPageByPage() {
        signInWithInfo("bob");
        // Eleven top-level comments (rootId 0) by carol on answer 202, dated one to eleven days
        // back.
        addComments(202, 0, 11);
        AnswerDetailActivity a = open(202);
        View page = page(a, 0);
        RecyclerView list = page.findViewById(R.id.recyclerView);
        // The first request brings ten comments, so the adapter holds the header plus 10.
        assertEquals(1 + 10, list.getAdapter().getItemCount());
        // a fling that comes to rest on the last comment asks for the next page
        list.fling(0, 20000);
        // later(2000) gives the fling time to come to rest so the list's scroll handling sees its
        // last row.
        later(2000);
        waitUntil(() -> list.getAdapter().getItemCount() == 1 + 11);
        // the next page is empty: the "no more" footer closes the list
        layOut(list);
        list.fling(0, 20000);
        later(2000);
        // The second request brought the eleventh comment; the third comes back empty, so one
        // footer row is added instead.
        waitUntil(() -> list.getAdapter().getItemCount() == 1 + 11 + 1);
    }
}
