/*
 * Tests the reply screens around root comment 301 on answer 201: CommentDetailActivity for a
 * single comment, and AllRepliesActivity, which lists a root comment above its replies. reply()
 * runs a reply screen started by the one under test, posts text, and feeds the result back so the
 * caller can put the reply on its list. AllRepliesActivity's ListView wraps its reply adapter in a
 * HeaderViewListAdapter, so replies are read from the wrapped adapter and the root comment from
 * position 0 of the outer one. Rows are built with getView for every check, so they reflect the
 * latest data.
 */
package com.elberio.iblock.answer;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.EditText;
import android.widget.HeaderViewListAdapter;
import android.widget.ListView;

import com.elberio.iblock.R;
import com.elberio.iblock.ui.activity.AllRepliesActivity;
import com.elberio.iblock.ui.activity.CommentDetailActivity;
import com.elberio.iblock.ui.activity.ReplyRootCommentActivity;
import com.elberio.iblock.ui.activity.ReplySecondaryCommentActivity;
import com.elberio.iblock.ui.bean.Owner;
import com.elberio.iblock.ui.bean.Record;
import com.elberio.iblock.view.RefreshLayout;

import org.junit.Test;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class RepliesTest extends AnswerTestBase {

    /** Posts the text on a reply screen the caller started, and hands its result back. */
    private Intent reply(Activity caller, Intent started, Class<? extends Activity> type, String text) {
        // Any reply screen works here as long as it has et_comment and tv_post and finishes after
        // posting.
        Activity r = start(type, started);
        ((EditText) r.findViewById(R.id.et_comment)).setText(text);
        click(r.findViewById(R.id.tv_post));
        waitUntil(r::isFinishing);
        assertEquals(r.getString(R.string.reply_success), lastToast());
        // The caller gets the result first; the intent is also returned so the test can read its
        // extras.
        shadowOf(caller).receiveResult(started, shadowOf(r).getResultCode(), shadowOf(r).getResultIntent());
        return shadowOf(r).getResultIntent();
    }

    /** Bob's comment on alice's answer, opened from the answer page. */
    private AllRepliesActivity openReplies() {
        Intent intent = intent(AllRepliesActivity.class);
        intent.putExtra("comment_id", 301L);
        // owner_id 1 is the answer's author, alice, as the answer page passes it.
        intent.putExtra("owner_id", 1L);
        return start(AllRepliesActivity.class, intent);
    }

    @Test
    public void commentDetailLikesRepliesAndOpensTheAnswerAndAuthor() {
        signInWithInfo("alice");
        // from alice's "comments to me" message about bob's comment
        Intent intent = intent(CommentDetailActivity.class);
        intent.putExtra("answer_id", 201L);
        intent.putExtra("comment_id", 301L);
        CommentDetailActivity a = start(CommentDetailActivity.class, intent);
        waitUntil(() -> text(a, R.id.tv_content).equals("Clear explanation, thanks!"));
        // The icon starts selected and the count at 1 because alice liked comment 301.
        assertTrue(a.findViewById(R.id.img_like).isSelected());
        assertEquals("1", text(a, R.id.tv_like));

        // alice had liked it: the tap takes the like back, the next one gives it again
        click(a.findViewById(R.id.line_right));
        waitUntil(() -> text(a, R.id.tv_like).equals("0"));
        assertTrue(comment(301).likes.isEmpty());
        click(a.findViewById(R.id.line_right));
        waitUntil(() -> text(a, R.id.tv_like).equals("1"));

        click(a.findViewById(R.id.rel_text));
        // rel_text opens the answer and tv_name the commenter's profile, bob's id 2.
        assertEquals(201, nextStarted(a).getLongExtra("answer_id", 0));
        click(a.findViewById(R.id.tv_name));
        assertEquals(2, nextStarted(a).getLongExtra("user_id", 0));
        click(a.findViewById(R.id.tv_reply));
        Intent started = nextStarted(a);
        // The reply screen receives the commenter as an Owner extra.
        assertEquals("Bob", ((Owner) started.getSerializableExtra("owner")).getName());
        reply(a, started, ReplyRootCommentActivity.class, "Thank you, Bob");
        // A reply to a root comment is stored with rootId set to that comment's id.
        assertEquals(301, commentBy(1, "Thank you, Bob").rootId);
    }

    @Test
    public void allRepliesLikesRepliesAndDeletes() {
        signInWithInfo("alice");
        AllRepliesActivity a = openReplies();
        ListView list = a.findViewById(R.id.listView);
        // The wrapped adapter counts replies only, without the header row.
        BaseAdapter replies = (BaseAdapter) ((HeaderViewListAdapter) list.getAdapter()).getWrappedAdapter();
        waitUntil(() -> replies.getCount() == 2);
        View header = list.getAdapter().getView(0, null, list);
        // The title shows the two replies before the default_189 string.
        assertEquals("2" + a.getString(R.string.default_189), text(a, R.id.tv_title));
        assertEquals(View.GONE, header.findViewById(R.id.tv_author).getVisibility());
        // newest first
        String toAlice = text(replies.getView(0, null, list), R.id.tv_content);
        // Carol's reply to alice names her with @Alice before the text.
        assertTrue(toAlice.contains("@Alice") && toAlice.endsWith("Same here."));

        // like the root (alice had: taken back) and carol's reply
        click(header.findViewById(R.id.line_right));
        waitUntil(() -> text(header, R.id.tv_like).equals("0"));
        assertTrue(comment(301).likes.isEmpty());
        click(replies.getView(0, null, list).findViewById(R.id.line_right));
        // Carol's reply is comment 303; the like is stored under alice's id 1.
        waitUntil(() -> comment(303).likes.contains(1L));
        waitUntil(() -> text(replies.getView(0, null, list), R.id.tv_like).equals("1"));

        // reply to the root, then to carol's reply: each comes back and is put on top
        click(header.findViewById(R.id.tv_reply));
        reply(a, nextStarted(a), ReplyRootCommentActivity.class, "Thanks for asking");
        // The returned reply goes on top, so position 0 holds the new text.
        assertEquals("Thanks for asking", text(replies.getView(0, null, list), R.id.tv_content));
        // With the new reply above it, carol's reply is now at position 1.
        click(replies.getView(1, null, list).findViewById(R.id.tv_reply));
        Intent second = nextStarted(a);
        assertEquals(303, second.getLongExtra("comment_id", 0));
        Intent back = reply(a, second, ReplySecondaryCommentActivity.class, "Agreed, Carol");
        assertEquals("Carol", ((Owner) back.getSerializableExtra("owner")).getName());
        // Two seeded replies plus two new ones make four.
        assertEquals(4, replies.getCount());
        // A reply to a reply stores the replied-to user's id, carol's 3, as replyUserId.
        assertEquals(3, commentBy(1, "Agreed, Carol").replyUserId);

        // delete alice's first reply ("Glad it helped.")
        View glad = replies.getView(3, null, list);
        assertEquals("Glad it helped.", text(glad, R.id.tv_content));
        click(glad.findViewById(R.id.tv_delete));
        confirmDialog();
        waitUntil(() -> replies.getCount() == 3);
        assertNull(comment(302));
        // The title count drops from 4 to 3.
        assertEquals("3" + a.getString(R.string.default_189), text(a, R.id.tv_title));

        // closing hands the record back
        click(a.findViewById(R.id.rel_close));
        assertEquals(Activity.RESULT_OK, shadowOf(a).getResultCode());
        Record record = (Record) shadowOf(a).getResultIntent().getSerializableExtra("record");
        // The record handed back holds the reply count after the changes, 3.
        assertEquals(3, record.getReplyCount());
    }

    @Test
    public void deletingTheRootCommentClosesWithNoRecord() {
        signInWithInfo("bob");
        AllRepliesActivity a = openReplies();
        ListView list = a.findViewById(R.id.listView);
        waitUntil(() -> list.getAdapter().getCount() > 1);
        View header = list.getAdapter().getView(0, null, list);
        // Bob wrote comment 301, so the header offers him delete.
        assertEquals(View.VISIBLE, header.findViewById(R.id.tv_delete).getVisibility());
        click(header.findViewById(R.id.tv_delete));
        confirmDialog();
        waitUntil(a::isFinishing);
        // Deleting the root finishes with no record, and its replies, such as 303, are removed
        // with it.
        assertNull(shadowOf(a).getResultIntent().getSerializableExtra("record"));
        assertNull(comment(301));
        assertNull(comment(303));
    }

    @Test
    public void repliesArePagedToTheEnd() {
        signInWithInfo("carol");
        // Ten replies by carol to root 301, older than the two seeded ones, make twelve.
        addComments(201, 301, 10);
        AllRepliesActivity a = openReplies();
        ListView list = a.findViewById(R.id.listView);
        RefreshLayout refresh = a.findViewById(R.id.refreshLayout);
        BaseAdapter replies = (BaseAdapter) ((HeaderViewListAdapter) list.getAdapter()).getWrappedAdapter();
        // The first page holds ten of the twelve replies, while the title already shows 12.
        waitUntil(() -> replies.getCount() == 10);
        assertEquals("12" + a.getString(R.string.default_189), text(a, R.id.tv_title));
        scrollToEnd(list, refresh);
        // Reaching the end loads the two remaining replies.
        waitUntil(() -> replies.getCount() == 12);
        scrollToEnd(list, refresh);
        // The third load finds nothing: loading stops and a single footer view is added.
        waitUntil(() -> !refresh.isLoading() && list.getFooterViewsCount() == 1);
    }

    /** The list laid out tall enough to show its last row, then its scroll coming to rest. */
    static void scrollToEnd(ListView list, RefreshLayout refresh) {
        // An exact 100000 pixel height lets every row be laid out, so the last row is on screen.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(100000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 100000);
        // RefreshLayout's scroll listener is called directly with the idle state, as a scroll
        // coming to rest would report it.
        refresh.onScrollStateChanged(list, AbsListView.OnScrollListener.SCROLL_STATE_IDLE);
    }
}
