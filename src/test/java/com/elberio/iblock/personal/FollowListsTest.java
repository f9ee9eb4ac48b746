/*
 * Exercises the follow lists reached from the personal pages. It covers alice's own follows across
 * the three pager pages of users, questions and topics, the followers of a question and a topic, a
 * user's fans and follows, and paging of fans. Rows are found by their visible text through row(),
 * and a row's follow button is its tv_attention view. The label is compared against the literal
 * strings Mutual, Following and Follow. Follow state is also checked in server.store().follows,
 * keyed by the follower's id.
 */
package com.elberio.iblock.personal;

import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.AbsListView;
import android.widget.ListView;
import android.widget.TextView;

import com.elberio.iblock.R;
import com.elberio.iblock.ui.activity.ConcernListActivity;
import com.elberio.iblock.ui.activity.FansActivity;
import com.elberio.iblock.ui.activity.MeConcernActivity;
import com.elberio.iblock.ui.activity.MyConcernActivity;
import com.elberio.iblock.ui.activity.PersonalCenterActivity;
import com.elberio.iblock.ui.activity.QuestionDetailActivity;
import com.elberio.iblock.ui.activity.TopicActivity;
import com.elberio.iblock.ui.bean.Owner;
import com.elberio.iblock.view.RefreshLayout;

import org.junit.Test;

import java.util.Collections;
import java.util.LinkedHashSet;

import server.Store;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

public class FollowListsTest extends PersonalTestBase {

    /** The follow button of a user's row. */
    private static TextView follow(View list, String name) {
        // Finds the row whose tv_name shows the given name, then takes that row's follow button.
        return row(list, R.id.tv_name, name).findViewById(R.id.tv_attention);
    }

    private static String label(View list, String name) {
        return follow(list, name).getText().toString();
    }

    @Test
    public void myFollowsListUsersQuestionsAndTopicsAndAUserIsUnfollowed() {
        signInWithInfo("alice");
        MyConcernActivity a = start(MyConcernActivity.class);
        ViewPager pager = a.findViewById(R.id.viewPager);
        View users = pager.getChildAt(0);
        // Bob follows alice back, so her button reads Mutual; one click unfollows and the label
        // drops to Follow.
        assertEquals("Mutual", label(users, "Bob"));
        click(follow(users, "Bob"));
        waitUntil(() -> label(users, "Bob").equals("Follow"));
        assertFalse(server.store().follows.get(1L).contains(2L));
        click(follow(users, "Bob"));
        // After following again the label reads Following, not the Mutual shown at first load, and
        // alice (1) again holds bob (2) in the store.
        waitUntil(() -> label(users, "Bob").equals("Following"));
        assertTrue(server.store().follows.get(1L).contains(2L));
        click(row(users, R.id.tv_name, "Carol"));
        assertStarted(nextStarted(a), PersonalCenterActivity.class, "user_id", 3);

        pager.setCurrentItem(1);
        // This call only checks that the followed question is listed; the row it returns is not
        // used.
        row(pager.getChildAt(1), R.id.tv_title, "Is Ethereum proof of stake now?");
        click(row(pager.getChildAt(1), R.id.tv_title, "What is a blockchain?"));
        assertStarted(nextStarted(a), QuestionDetailActivity.class, "question_id", 101);

        pager.setCurrentItem(2);
        row(pager.getChildAt(2), R.id.tv_name, "Blockchain");
        click(row(pager.getChildAt(2), R.id.tv_name, "Ethereum"));
        // Topics are matched by tv_name, questions by tv_title.
        assertStarted(nextStarted(a), TopicActivity.class, "topic_id", 13);
    }

    @Test
    public void followFromAQuestionsFollowersShowsInEveryList() {
        signInWithInfo("carol");
        View followers = start(ConcernListActivity.class,
                intent(ConcernListActivity.class).putExtra("flag", 0).putExtra("id", 101L)).findViewById(R.id.listView);
        assertEquals("Mutual", label(followers, "Alice"));
        click(follow(followers, "Bob"));
        waitUntil(() -> label(followers, "Bob").equals("Following"));
        // Carol is user 3 and bob user 2.
        assertTrue(server.store().follows.get(3L).contains(2L));

        // bob's fans now hold carol, whose own row has no follow button
        View fans = start(FansActivity.class, intent(FansActivity.class).putExtra("user_id", 2L)).findViewById(R.id.listView);
        // isShown is false when the button or any parent is not visible, so this holds whether the
        // button is hidden or gone.
        assertFalse(follow(fans, "Carol").isShown());
        View following = start(MeConcernActivity.class,
                intent(MeConcernActivity.class).putExtra("user_id", 3L)).findViewById(R.id.listView);
        // The list of users carol follows shows the new follow of bob as Following and alice as
        // Mutual, since they follow each other.
        assertEquals("Following", label(following, "Bob"));
        assertEquals("Mutual", label(following, "Alice"));

        // a topic's followers
        View topic = start(ConcernListActivity.class,
                intent(ConcernListActivity.class).putExtra("flag", 1).putExtra("id", 12L)).findViewById(R.id.listView);
        assertEquals("Following", label(topic, "Bob"));
        assertFalse(follow(topic, "Carol").isShown());
    }

    @Test
    public void fansArePagedAndTheEndIsMarked() {
        signInWithInfo("alice");
        // Ids 10 to 24 add fifteen fans, each following only alice.
        for (long id = 10; id < 25; id++) {
            Store.User u = new Store.User();
            u.id = id;
            u.name = "Fan" + id;
            server.store().users.add(u);
            server.store().follows.put(id, new LinkedHashSet<>(Collections.singleton(1L)));
        }
        FansActivity a = start(FansActivity.class, intent(FansActivity.class).putExtra("user_id", 1L));
        ListView list = a.findViewById(R.id.listView);
        RefreshLayout refresh = a.findViewById(R.id.refreshLayout);
        waitUntil(() -> list.getAdapter() != null && list.getAdapter().getCount() == 10);
        scrollToEnd(list, refresh);
        // Page 2 is expected to bring the total to 18, with Fan24 last at index 17.
        waitUntil(() -> list.getAdapter().getCount() == 18);
        assertEquals("Fan24", ((Owner) list.getAdapter().getItem(17)).getName());
        scrollToEnd(list, refresh);
        // The test waits for both the footer and the end of loading, so the count read next is
        // final.
        waitUntil(() -> list.getFooterViewsCount() == 1 && !refresh.isLoading());
        // The 19 is the 18 fans plus the end footer, which the adapter that ListView wraps around
        // footers counts.
        assertEquals(19, list.getAdapter().getCount());
    }

    /**
     * Selects the last row, then lays the list out at 320 by 470 so it has a size and positions
     * its children. It then sends the idle scroll state that the refresh layout checks before
     * loading more.
     */
    private static void scrollToEnd(ListView list, RefreshLayout refresh) {
        list.setSelection(list.getAdapter().getCount() - 1);
        list.layout(0, 0, 320, 470);
        refresh.onScrollStateChanged(list, AbsListView.OnScrollListener.SCROLL_STATE_IDLE);
    }
}
