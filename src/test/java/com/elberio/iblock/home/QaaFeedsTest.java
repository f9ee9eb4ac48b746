/*
 * Exercises the four pages of the Q&A tab (recommended, followed, hottest and boards) and its top
 * bar against the test server. Each page is reached through qaaPage and checked for row content,
 * for the screens its rows open, and for refresh and load-more behaviour. The static helpers put
 * questions and answers straight into the server's store before startMain, so the feeds the app
 * fetches include them. picture builds HTML for an image served by the test server, and the tests
 * use it to make answers with and without text.
 */
package com.elberio.iblock.home;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.elberio.iblock.R;
import com.elberio.iblock.app.MyApplication;
import com.elberio.iblock.ui.activity.AnswerDetailActivity;
import com.elberio.iblock.ui.activity.IDoNewActivity;
import com.elberio.iblock.ui.activity.LoginByAuthCodeActivity;
import com.elberio.iblock.ui.activity.PersonalCenterActivity;
import com.elberio.iblock.ui.activity.PostOneQuestionActivity;
import com.elberio.iblock.ui.activity.QuestionDetailActivity;
import com.elberio.iblock.ui.activity.ReportActivity;
import com.elberio.iblock.ui.activity.SearchActivity;
import com.elberio.iblock.ui.activity.TopicActivity;
import com.elberio.iblock.ui.adapter.BoardsRVAdapter;
import com.elberio.iblock.ui.bean.QaaList;
import com.elberio.iblock.ui.fragment.BoardsFragment;
import com.elberio.iblock.ui.fragment.HottestFragment;
import com.elberio.iblock.ui.fragment.PayAttentionFragment;
import com.elberio.iblock.ui.fragment.QaaFragment;
import com.elberio.iblock.ui.fragment.RecommendFragment;
import com.elberio.iblock.view.RefreshLayout;
import com.elberio.iblock.view.dialog.DoDailyTaskDialog;

import org.junit.Test;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;

import java.lang.reflect.Method;

import server.Store;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** S3-S7: the Q&A tab's four feeds and its bar. */
public class QaaFeedsTest extends HomeTest {

    /**
     * Each added question belongs to user 3 and is created now; callers may set further fields,
     * such as viewCount, on the returned object.
     */
    static Store.Question question(long id, String title) {
        Store.Question q = new Store.Question();
        q.id = id;
        q.ownerId = 3;
        q.title = title;
        q.createTime = System.currentTimeMillis();
        server.store().questions.add(q);
        return q;
    }

    /**
     * ago is subtracted from the current time, so a negative ago dates the answer in the future,
     * ahead of everything seeded.
     */
    static void answer(long id, long question, long owner, String content, long ago) {
        Store.Answer a = new Store.Answer();
        a.id = id;
        a.questionId = question;
        a.ownerId = owner;
        a.content = content;
        a.createTime = System.currentTimeMillis() - ago;
        server.store().answers.add(a);
    }

    static String picture() {
        return "<img src=\"" + server.url() + "files/chart.png\">";
    }

    @Test
    public void recommendShowsTheServersFeedAndRowsOpenTheirPages() {
        startMain();
        ListView list = qaaPage(0, RecommendFragment.class).getView().findViewById(R.id.listView);
        waitUntil(() -> list.getCount() == 7);
        // newest first: a question still without answers, ..., answers
        View first = row(list, 0);
        assertEquals("How are transaction fees set?", text(first, R.id.tv_title));
        click(first);
        assertEquals(105, opened(QuestionDetailActivity.class).getLongExtra("question_id", 0));

        View answer = row(list, 2);
        assertEquals("Special chips try billions of guesses a second.", text(answer, R.id.tv_content));
        click(answer);
        assertEquals(204, opened(AnswerDetailActivity.class).getLongExtra("answer_id", 0));
        // The row's menu button opens a dialog, and its report entry passes question id 102 rather
        // than the answer id 204.
        click(answer.findViewById(R.id.img_delete));
        click(dialogView(R.id.tv_report));
        assertEquals(102, opened(ReportActivity.class).getLongExtra("id", 0));
    }

    @Test
    public void refreshPrependsTheNextPageAndLoadMoreEndsWithTheFooter() {
        for (int i = 0; i < 3; i++) question(900 + i, "New question " + i);
        // Answer 905 is dated now + 2 s and answer 906 now + 1 s, so 905 (text and picture)
        // becomes row 0 and 906 (picture only) becomes row 1.
        answer(905, 101, 2, "<p>Look at this chart</p>" + picture(), -2000);
        answer(906, 101, 3, picture(), -1000);
        startMain();
        RecommendFragment rec = qaaPage(0, RecommendFragment.class);
        ListView list = rec.getView().findViewById(R.id.listView);
        RefreshLayout refresh = rec.getView().findViewById(R.id.refreshLayout);
        TextView toast = rec.getView().findViewById(R.id.tv_new_content_toast);
        // 3 new questions and 2 new answers on top of the 7 seeded rows make 10.
        waitUntil(() -> list.getCount() == 10);
        // answers with a picture: with their text, or the picture alone
        assertEquals("Look at this chart", text(row(list, 0), R.id.tv_content));
        // A picture-only answer uses a row layout without the text view, so findViewById returns
        // null there.
        assertNull(row(list, 1).findViewById(R.id.tv_content));
        assertNotNull(row(list, 1).findViewById(R.id.img_first_picture));

        // a pull asks for the page after the last one and puts it on top
        pull(refresh);
        // The pull adds 2 rows, taking the count from 10 to 12, and the toast reports that number.
        waitUntil(() -> list.getCount() == 12);
        assertEquals(main.getString(R.string.default_33) + 2 + main.getString(R.string.default_34), toast.getText().toString());
        View marked = row(list, 1);
        assertEquals("What is a blockchain?", text(marked, R.id.tv_title));
        // its "refresh here" link pulls again: nothing more
        click(marked.findViewById(R.id.tv_refresh));
        waitUntil(() -> main.getString(R.string.no_more).equals(toast.getText().toString()));
        // An empty reply only changes the toast and leaves the count at 12.
        assertEquals(12, list.getCount());

        // scrolled to the end: an empty next page adds the "no more" footer
        row(list, 11);
        // The scroll listener is called directly with state 0, AbsListView's SCROLL_STATE_IDLE,
        // while row 11 is in view; this starts the load-more check at the bottom of the list.
        refresh.onScrollStateChanged(list, 0);
        waitUntil(() -> !refresh.isLoading());
        assertEquals(1, list.getFooterViewsCount());
    }

    @Test
    public void followedFeedShowsItsFourRowKindsAndTheMenuUnfollowsAndFollows() {
        answer(910, 102, 2, "<p>Look at this chart</p>" + picture(), 0);
        answer(911, 104, 3, picture(), 1000);
        signIn("alice");
        startMain();
        ListView list = qaaPage(1, PayAttentionFragment.class).getView().findViewById(R.id.listView);
        // Answer 910 is created now and answer 911 one second ago, so row 0 shows text and picture
        // and row 1 only the picture.
        waitUntil(() -> list.getCount() == 7);
        // picture with text, picture only, a question, text only
        View one = row(list, 0);
        assertEquals("How does Bitcoin mining work?", text(one, R.id.tv_title));
        assertEquals("Look at this chart", text(one, R.id.tv_content));
        assertNull(row(list, 1).findViewById(R.id.tv_content));
        View four = row(list, 2);
        assertEquals("How are transaction fees set?", text(four, R.id.tv_title));
        // The question row is recognised by its tv_answer view.
        assertNotNull(four.findViewById(R.id.tv_answer));
        assertNull(row(list, 3).findViewById(R.id.img_first_picture));

        click(one.findViewById(R.id.tv_name));
        // Answer 910 is owned by user 2, so the author name opens that user's profile.
        assertEquals(2, opened(PersonalCenterActivity.class).getLongExtra("user_id", 0));
        click(one);
        assertEquals(910, opened(AnswerDetailActivity.class).getLongExtra("answer_id", 0));
        click(four);
        assertEquals(105, opened(QuestionDetailActivity.class).getLongExtra("question_id", 0));

        // Bob and Alice follow each other: the menu offers to unfollow him
        click(row(list, 0).findViewById(R.id.img_delete));
        Dialog menu = ShadowDialog.getLatestDialog();
        // User 1 already follows user 2, so the menu hides follow and offers unfollow.
        assertEquals(View.GONE, menu.findViewById(R.id.tv_follow).getVisibility());
        click(menu.findViewById(R.id.tv_unfollow));
        // Row 2 is also by user 2. Its item is kept to show that unfollowing from row 0 updates
        // the follow status on every row by that user, not only on the row that was clicked.
        QaaList.Qaa bobsQuestion = (QaaList.Qaa) list.getItemAtPosition(2);
        waitUntil(() -> bobsQuestion.getOwner().getFollowStatus() == 0);
        // follows maps a user id to the ids it follows; user 2 must be gone from user 1's entry.
        assertFalse(server.store().follows.get(1L).contains(2L));
        // on his other row it now offers to follow again
        click(row(list, 2).findViewById(R.id.img_delete));
        click(dialogView(R.id.tv_follow));
        waitUntil(() -> bobsQuestion.getOwner().getFollowStatus() == 1);
        assertTrue(server.store().follows.get(1L).contains(2L));
    }

    @Test
    public void followedFeedAsksToLogInAndARefusedTokenSignsOutQuietly() {
        startMain();
        PayAttentionFragment pay = qaaPage(1, PayAttentionFragment.class);
        // Signed out, the page shows the login prompt in place of the feed.
        assertEquals(View.VISIBLE, pay.getView().findViewById(R.id.lin_login).getVisibility());
        assertEquals(View.GONE, pay.getView().findViewById(R.id.rel_concern).getVisibility());
        click(pay.getView().findViewById(R.id.tv_login));
        opened(LoginByAuthCodeActivity.class);

        // a token the server no longer knows: the feed's 401 clears it without the login screen
        signIn("gone");
        // onResume is called directly so the page fetches again with the unknown token.
        pay.onResume();
        waitUntil(() -> MyApplication.getInstance().getToken().isEmpty());
        // The token is cleared without starting any screen, unlike the tap on the login prompt
        // above.
        assertNull(nextStarted(main));
        // A second resume, now with an empty token, brings the login prompt back.
        pay.onResume();
        assertEquals(View.VISIBLE, pay.getView().findViewById(R.id.lin_login).getVisibility());
    }

    @Test
    public void hottestRanksQuestionsAndARefreshTellsWhetherAnythingIsNew() {
        startMain();
        HottestFragment hot = qaaPage(2, HottestFragment.class);
        ListView list = hot.getView().findViewById(R.id.listView);
        RefreshLayout refresh = hot.getView().findViewById(R.id.refreshLayout);
        TextView toast = hot.getView().findViewById(R.id.tv_new_content_toast);
        // The footer appears once the whole ranking has loaded, and getCount includes it: 5
        // questions plus 1.
        waitUntil(() -> list.getFooterViewsCount() == 1);
        assertEquals(5 + 1, list.getCount());
        View first = row(list, 0);
        assertEquals("What is a blockchain?", text(first, R.id.tv_title));
        assertEquals("2" + main.getString(R.string.answer), text(first, R.id.tv_count_answer));
        click(first);
        assertEquals(101, opened(QuestionDetailActivity.class).getLongExtra("question_id", 0));

        pull(refresh);
        // A pull with nothing changed shows one toast text. Question 950 with 500 views is then
        // added, so the next pull shows the other text and ranks 950 first, giving 6 rows plus the
        // footer.
        waitUntil(() -> main.getString(R.string.default_191).equals(toast.getText().toString()));
        question(950, "Why do blocks fill up?").viewCount = 500;
        pull(refresh);
        waitUntil(() -> main.getString(R.string.default_190).equals(toast.getText().toString()));
        assertEquals("Why do blocks fill up?", text(row(list, 0), R.id.tv_title));
        assertEquals(6 + 1, list.getCount());
    }

    @Test
    public void boardsShowTheTopicsInAGridThatOpensATopic() throws Exception {
        startMain();
        RecyclerView grid = qaaPage(3, BoardsFragment.class).getView().findViewById(R.id.recyclerView);
        BoardsRVAdapter adapter = (BoardsRVAdapter) grid.getAdapter();
        waitUntil(() -> adapter.getItemCount() == 4);
        later(100);
        View first = grid.getLayoutManager().findViewByPosition(0);
        assertEquals("Blockchain", text(first, R.id.tv_name));
        assertEquals("2" + main.getString(R.string.question_02), text(first, R.id.tv_question));
        click(first.findViewById(R.id.rel_topic));
        assertEquals(11, opened(TopicActivity.class).getLongExtra("topic_id", 0));

        // scrolled to the end: an empty next page closes the grid with the footer
        Method state = RecyclerView.class.getDeclaredMethod("setScrollState", int.class);
        state.setAccessible(true);
        state.invoke(grid, RecyclerView.SCROLL_STATE_DRAGGING);
        state.invoke(grid, RecyclerView.SCROLL_STATE_IDLE);
        waitUntil(adapter::hasFooter);
        // 4 topics plus the footer item.
        assertEquals(4 + 1, adapter.getItemCount());
    }

    @Test
    public void qaaBarOpensSearchTaskAndWriteAsTheServerAllows() {
        signIn("alice");
        startMain();
        View bar = find(main.getSupportFragmentManager(), QaaFragment.class).getView();
        View followingDot = main.findViewById(R.id.lin_qaa).findViewById(R.id.img_red_point);
        // The write button only becomes visible after the server's reply, so waiting for it means
        // the bar's data has arrived.
        waitUntil(() -> bar.findViewById(R.id.img_write).getVisibility() == View.VISIBLE);
        click(bar.findViewById(R.id.lin_search));
        opened(SearchActivity.class);
        click(bar.findViewById(R.id.img_write));
        opened(PostOneQuestionActivity.class);
        click(bar.findViewById(R.id.lin_task));
        // The task screen is started for a result, so it is read from the for-result queue rather
        // than through opened.
        ShadowActivity.IntentForResult task = shadowOf(main).getNextStartedActivityForResult();
        assertOpens(IDoNewActivity.class, task.intent);
        // the task screen reports a like task: the daily task dialog shows
        shadowOf(main).receiveResult(task.intent, Activity.RESULT_OK, new Intent().putExtra("task_type", "like"));
        idle();
        assertTrue(ShadowDialog.getLatestDialog() instanceof DoDailyTaskDialog);
        // Alice has unread messages: the messages tab has its dot
        assertEquals(View.VISIBLE, main.findViewById(R.id.img_red_point_msg).getVisibility());

        // something new in her followed feed lights the "following" dot when the Q&A tab comes back
        qaaPage(1, PayAttentionFragment.class);
        qaaPage(0, RecommendFragment.class);
        answer(960, 101, 2, "<p>A new answer</p>", -60000);
        // With questionSwitch off in the store, the write button must be hidden after the tab
        // returns, and the same wait checks this.
        server.store().questionSwitch = false;
        // Leaving for the "mine" tab and coming back is what makes the Q&A tab run its checks
        // again.
        click(main.findViewById(R.id.lin_mine));
        click(main.findViewById(R.id.lin_qaa));
        waitUntil(() -> followingDot.getVisibility() == View.VISIBLE
                && bar.findViewById(R.id.img_write).getVisibility() == View.GONE);
        qaaPage(1, PayAttentionFragment.class);
        // Opening the followed page clears the dot.
        assertEquals(View.GONE, followingDot.getVisibility());
    }
}
