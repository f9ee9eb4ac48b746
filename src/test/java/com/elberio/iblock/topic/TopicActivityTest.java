/*
 * Exercises TopicActivity for a topic id: the header shows name, counts and follow state, and two
 * tab fragments, hottest and latest, each hold a RecyclerView backed by
 * RecommendedQuestionsRvAdapter. Both tabs' replies set header state, so tests wait for both lists
 * before clicking. A row's id is the answer's id when the row shows an answer and the question's
 * id when it has none, which is why lists such as 201, 202, 104 mix the two. Paging,
 * pull-to-refresh and the server's questionSwitch are checked against questions seeded into the
 * store.
 */
package com.elberio.iblock.topic;

import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ListView;

import com.elberio.iblock.R;
import com.elberio.iblock.ui.activity.AnswerDetailActivity;
import com.elberio.iblock.ui.activity.ConcernListActivity;
import com.elberio.iblock.ui.activity.TopicActivity;
import com.elberio.iblock.ui.adapter.RecommendedQuestionsRvAdapter;
import com.elberio.iblock.ui.bean.Owner;
import com.elberio.iblock.ui.bean.QaaList;
import com.elberio.iblock.ui.fragment.TopicFirstFragment;
import com.elberio.iblock.ui.fragment.TopicSecondFragment;

import org.junit.Test;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import server.Store;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

public class TopicActivityTest extends TopicTestBase {

    /** Opened as MyConcernThirdFragment and BoardsRVAdapter open it: "topic_id" as a long. */
    private TopicActivity open(long topicId) {
        Intent intent = intent(TopicActivity.class);
        intent.putExtra("topic_id", topicId);
        return start(TopicActivity.class, intent);
    }

    /**
     * Matches the exact fragment class, since both tabs are looked up side by side and each must
     * return its own list.
     */
    private static RecyclerView list(TopicActivity a, Class<? extends Fragment> tab) {
        for (Fragment f : a.getSupportFragmentManager().getFragments()) {
            if (f.getClass() == tab) return f.getView().findViewById(R.id.recyclerView);
        }
        throw new AssertionError("no " + tab.getSimpleName());
    }

    /**
     * Ids come from the adapter's data instead of views, so rows not laid out on screen still
     * count.
     */
    private static List<Long> ids(RecyclerView rv) {
        List<Long> ids = new ArrayList<>();
        for (QaaList.Qaa q : ((RecommendedQuestionsRvAdapter) rv.getAdapter()).getQuestions()) ids.add(q.getId());
        return ids;
    }

    /**
     * Every adapter item is expected to be an Owner; its id is collected in adapter order.
     */
    private static List<Long> ownerIds(ListView lv) {
        List<Long> ids = new ArrayList<>();
        for (int i = 0; i < lv.getAdapter().getCount(); i++) {
            ids.add(((Owner) lv.getAdapter().getItem(i)).getId());
        }
        return ids;
    }

    @Test
    public void topicPageShowsHeaderAndHottestAndLatest() {
        TopicActivity a = open(11);
        RecyclerView hottest = list(a, TopicFirstFragment.class);
        RecyclerView latest = list(a, TopicSecondFragment.class);
        waitUntil(() -> text(a, R.id.tv_name).equals("Blockchain") && ids(hottest).size() == 3 && ids(latest).size() == 3);
        assertEquals("2 followers", text(a, R.id.tv_people_count));
        // Only the leading digit is checked, since the count is followed by label text.
        assertTrue(text(a, R.id.tv_questions_count).startsWith("2"));
        assertEquals("Shared ledgers and how they work", text(a, R.id.tv_introduction));
        // A selected follow button means the signed-in user follows the topic.
        assertTrue(a.findViewById(R.id.tv_concern).isSelected());
        assertEquals(View.VISIBLE, a.findViewById(R.id.tv_create_qaa).getVisibility());
        // hottest: most liked answer first; latest: the unanswered newest question first
        assertEquals(Arrays.asList(201L, 202L, 104L), ids(hottest));
        assertEquals(Arrays.asList(104L, 202L, 201L), ids(latest));

        // a row opens its answer, its title the question
        later(100);
        click(hottest.getChildAt(0).findViewById(R.id.lin_container));
        Intent answer = assertOpens(AnswerDetailActivity.class, nextStarted(a));
        assertEquals(201L, answer.getLongExtra("answer_id", 0));
        // The title area of the same row opens question 101, the question answer 201 belongs to.
        click(hottest.getChildAt(0).findViewById(R.id.rel_title));
        assertEquals(101L, nextStarted(a).getLongExtra("question_id", 0));
    }

    @Test
    public void followUnfollowAndFollowersList() {
        TopicActivity a = open(11);
        // both tabs' replies set the follow state: let both land before the clicks
        RecyclerView hottest = list(a, TopicFirstFragment.class), latest = list(a, TopicSecondFragment.class);
        waitUntil(() -> text(a, R.id.tv_name).equals("Blockchain") && ids(hottest).size() == 3 && ids(latest).size() == 3);
        View concern = a.findViewById(R.id.tv_concern);
        // The store's first topic is taken to be topic 11, the one opened here.
        Store.Topic topic = server.store().topics.get(0);

        click(concern);
        waitUntil(() -> !concern.isSelected());
        assertEquals("Follow", text(a, R.id.tv_concern));
        assertFalse(topic.followers.contains(1L));
        click(concern);
        waitUntil(concern::isSelected);
        assertEquals("Following", text(a, R.id.tv_concern));
        assertTrue(topic.followers.contains(1L));

        click(a.findViewById(R.id.tv_people_count));
        Intent intent = assertOpens(ConcernListActivity.class, nextStarted(a));
        ConcernListActivity people = start(ConcernListActivity.class, intent);
        ListView lv = people.findViewById(R.id.listView);
        waitUntil(() -> lv.getAdapter() != null && lv.getAdapter().getCount() == 2);
        // The expected order has user 1 last, after the user who never unfollowed.
        assertEquals(Arrays.asList(2L, 1L), ownerIds(lv));
    }

    @Test
    public void pagesToTheEndThenRefreshReloadsFirstPageAndSwitch() {
        Store s = server.store();
        // Twenty questions are added to topic 14 under the store's lock, each 1000 ms older than
        // the last, so 1001 is the newest and 1020 the oldest.
        synchronized (s) {
            for (int i = 1; i <= 20; i++) {
                Store.Question q = new Store.Question();
                q.id = 1000 + i;
                q.ownerId = 2;
                q.title = "Mining rig " + i;
                q.content = "";
                q.createTime = System.currentTimeMillis() - i * 1000;
                q.topics.add(14L);
                s.questions.add(q);
            }
        }
        TopicActivity a = open(14);
        RecyclerView hottest = list(a, TopicFirstFragment.class);
        RecommendedQuestionsRvAdapter adapter = (RecommendedQuestionsRvAdapter) hottest.getAdapter();
        waitUntil(() -> ids(hottest).size() == 20);
        // the liked answer 203 leads; the rest newest first, answer 204 is on page 2
        assertEquals(203L, (long) ids(hottest).get(0));
        assertEquals(1001L, (long) ids(hottest).get(1));

        // The second page adds only two rows: the oldest seeded question and answer 204, for 22.
        scrollToEnd(hottest);
        waitUntil(() -> ids(hottest).size() == 22);
        assertEquals(Arrays.asList(1020L, 204L), ids(hottest).subList(20, 22));
        // A third page is empty: the adapter shows its footer and the count stays at 22.
        scrollToEnd(hottest);
        waitUntil(adapter::hasFooter);
        assertEquals(22, ids(hottest).size());

        synchronized (s) {
            // With questionSwitch off, a refresh reloads only the first page of 20, drops the
            // footer and hides the create button.
            s.questionSwitch = false;
        }
        pull(a.findViewById(R.id.swipeRefreshLayout));
        waitUntil(() -> ids(hottest).size() == 20 && !adapter.hasFooter()
                && a.findViewById(R.id.tv_create_qaa).getVisibility() == View.GONE);
        assertFalse(((SwipeRefreshLayout) a.findViewById(R.id.swipeRefreshLayout)).isRefreshing());
    }

    @Test
    public void unknownTopicShowsServerMessage() {
        // An unknown topic leaves the header empty and shows the server's message as a toast.
        TopicActivity a = open(99);
        waitUntil(() -> "Topic not found".equals(lastToast()));
        assertEquals("", text(a, R.id.tv_name));
    }
}
