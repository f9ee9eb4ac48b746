/*
 * Exercises SearchActivity against the fake server: typing fills a paged suggestion list, while
 * submitting the keyword hides that list and fills three fragment tabs (all, questions and
 * answers, users), each with its own listView. Helpers find the suggestion list and each tab's
 * list by walking the view tree and the fragment manager. They count and read rows net of headers
 * and footers, so header rows such as the matched user in the all tab don't shift indexes. The
 * tests check paging, opening questions, answers and users, following from both the header and a
 * user row, and the empty-keyword and no-match states.
 */
package com.elberio.iblock.topic;

import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.elberio.iblock.R;
import com.elberio.iblock.api.ApiRequests2;
import com.elberio.iblock.ui.activity.AnswerDetailActivity;
import com.elberio.iblock.ui.activity.PersonalCenterActivity;
import com.elberio.iblock.ui.activity.QuestionDetailActivity;
import com.elberio.iblock.ui.activity.SearchActivity;
import com.elberio.iblock.ui.fragment.SearchAllFragment;
import com.elberio.iblock.ui.fragment.SearchQaaFragment;
import com.elberio.iblock.ui.fragment.SearchUsersFragment;
import com.elberio.iblock.view.LoadListView;

import org.junit.Test;

import server.Store;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

public class SearchActivityTest extends TopicTestBase {

    /** The suggestion list: the LoadListView beside the tabs (each tab has its own listView). */
    private static LoadListView suggestions(SearchActivity a) {
        // The list is found as the first LoadListView among lin_search_content's siblings; an
        // AssertionError means none is there.
        ViewGroup parent = (ViewGroup) a.findViewById(R.id.lin_search_content).getParent();
        for (int i = 0; i < parent.getChildCount(); i++) {
            if (parent.getChildAt(i) instanceof LoadListView) return (LoadListView) parent.getChildAt(i);
        }
        throw new AssertionError("no suggestion list");
    }

    private static View tab(SearchActivity a, Class<? extends Fragment> type) {
        // Returns the root view of the first attached fragment of the given class, so the tab must
        // already have been created by the ViewPager.
        for (Fragment f : a.getSupportFragmentManager().getFragments()) {
            if (type.isInstance(f)) return f.getView();
        }
        throw new AssertionError("no " + type.getSimpleName());
    }

    private static ListView list(SearchActivity a, Class<? extends Fragment> type) {
        return tab(a, type).findViewById(R.id.listView);
    }

    /** Rows of a list without its header and footers. */
    private static int rows(ListView lv) {
        // A list with no adapter yet counts as empty. For example, an all tab with one header, one
        // row and one footer has three adapter items but only one row.
        return lv.getAdapter() == null ? 0 : lv.getAdapter().getCount() - lv.getHeaderViewsCount() - lv.getFooterViewsCount();
    }

    private static String rowText(ListView lv, int row, int id) {
        later(100);
        // Converts a data row to a child index: children start at the first visible position and
        // headers come first, so with one header and nothing scrolled, row 0 is child 1.
        // later(100) lets pending layout finish before reading.
        return text(lv.getChildAt(row + lv.getHeaderViewsCount() - lv.getFirstVisiblePosition()), id).trim();
    }

    /** Flings the list to its end, which asks for the next page. */
    private static void scrollToEnd(ListView lv) {
        // The last adapter position may be a footer; reaching it makes LoadListView load the next
        // page, and later(3000) lets the smooth scroll run to the end.
        lv.smoothScrollToPosition(lv.getAdapter().getCount() - 1);
        later(3000);
    }

    private static void submit(EditText et) {
        // Fires the search IME action as the keyboard's search key would; this starts a keyword
        // search, whereas plain typing only fills suggestions.
        et.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
    }

    @Test
    public void suggestionsWhileTypingArePagedAndOpenTheQuestion() {
        Store s = server.store();
        // Eleven extra questions, ids 1001 to 1011, are added under the store's lock so that one
        // keyword matches more than a page.
        synchronized (s) {
            for (int i = 1; i <= 11; i++) {
                Store.Question q = new Store.Question();
                q.id = 1000 + i;
                q.ownerId = 2;
                q.title = "Mining pool " + i;
                q.content = "";
                s.questions.add(q);
            }
        }
        SearchActivity a = start(SearchActivity.class);
        EditText et = a.findViewById(R.id.et_question);
        LoadListView lv = suggestions(a);
        // Suggestions match regardless of case: the first keyword finds the single seeded question
        // 102, and the delete icon appears once there is text.
        et.setText("bitcoin");
        waitUntil(() -> rows(lv) == 1);
        assertEquals("How does Bitcoin mining work?", rowText(lv, 0, R.id.tv_title));
        assertEquals(View.VISIBLE, a.findViewById(R.id.img_delete).getVisibility());
        click(lv.getChildAt(0));
        Intent intent = assertOpens(QuestionDetailActivity.class, nextStarted(a));
        assertEquals(102L, intent.getLongExtra("question_id", 0));

        // eleven pools: ten a page
        et.setText("pool");
        // Ten rows make the first page. The first scroll loads the eleventh, and the second finds
        // nothing more, leaving one footer and still eleven rows.
        waitUntil(() -> rows(lv) == 10);
        scrollToEnd(lv);
        waitUntil(() -> rows(lv) == 11 && !lv.isLoading());
        scrollToEnd(lv);
        waitUntil(() -> !lv.isLoading() && lv.getFooterViewsCount() == 1);
        assertEquals(11, rows(lv));

        // the delete icon empties the text and the list
        click(a.findViewById(R.id.img_delete));
        // Clearing takes effect at once, so no wait is needed before these checks.
        assertEquals(0, rows(lv));
        assertEquals(View.GONE, a.findViewById(R.id.img_delete).getVisibility());
    }

    @Test
    public void keywordSearchFillsAllQaaAndUsersTabs() {
        SearchActivity a = start(SearchActivity.class);
        // a question posted a moment ago is found
        send((host, cb) -> ApiRequests2.postQuestion(host, cb, 7, false, "Should Dave buy a hardware wallet?", "", "", "12", false));

        EditText et = a.findViewById(R.id.et_question);
        et.setText("dave");
        submit(et);
        assertEquals(View.GONE, suggestions(a).getVisibility());
        ListView all = list(a, SearchAllFragment.class);
        ListView qaa = list(a, SearchQaaFragment.class);
        ListView users = list(a, SearchUsersFragment.class);
        // Waiting on all four conditions ensures every tab's reply has arrived, including the all
        // tab's user header.
        waitUntil(() -> rows(all) == 1 && all.getHeaderViewsCount() == 1 && rows(qaa) == 1 && rows(users) == 1);

        // all: Dave as the header, over the new question (no answer yet: the row opens the question)
        View header = tab(a, SearchAllFragment.class);
        assertEquals("Dave", text(header, R.id.tv_name).trim());
        assertEquals("Should Dave buy a hardware wallet?", rowText(all, 0, R.id.tv_title));
        // Child 1 is the first data row because the user header is child 0; a question without
        // answers opens QuestionDetailActivity with the newest stored id.
        click(all.getChildAt(1));
        Intent question = assertOpens(QuestionDetailActivity.class, nextStarted(a));
        assertEquals(server.store().questions.get(server.store().questions.size() - 1).id, question.getLongExtra("question_id", 0));

        // header follow, then "more users" selects the users tab
        TextView follow = header.findViewById(R.id.tv_attention);
        assertEquals("Follow", follow.getText().toString());
        click(follow);
        // The follow is confirmed on the server, where user 1's follow set now holds user 4.
        // tv_find_more then switches the ViewPager to page 2, the users tab.
        waitUntil(() -> "Following".equals(follow.getText().toString()));
        assertTrue(server.store().follows.get(1L).contains(4L));
        click(header.findViewById(R.id.tv_find_more));
        assertEquals(2, ((ViewPager) a.findViewById(R.id.viewPager)).getCurrentItem());

        // users: the row's follow button toggles, a row tap opens the user
        assertEquals("Dave", rowText(users, 0, R.id.tv_name));
        TextView rowFollow = users.getChildAt(0).findViewById(R.id.tv_attention);
        // The row's button turns following on and then off, and the server set drops user 4 again;
        // tapping the row opens PersonalCenterActivity for user 4.
        click(rowFollow);
        waitUntil(() -> "Following".equals(rowFollow.getText().toString()));
        click(rowFollow);
        waitUntil(() -> "Follow".equals(rowFollow.getText().toString()));
        assertFalse(server.store().follows.get(1L).contains(4L));
        click(users.getChildAt(0));
        Intent user = assertOpens(PersonalCenterActivity.class, nextStarted(a));
        assertEquals(4L, user.getLongExtra("user_id", 0));
    }

    @Test
    public void emptyKeywordNoMatchOwnNameAndAnswerRows() {
        SearchActivity a = start(SearchActivity.class);
        EditText et = a.findViewById(R.id.et_question);
        // An empty keyword is refused with a toast.
        submit(et);
        assertEquals("Please enter a keyword", lastToast());

        et.setText("zzz");
        submit(et);
        // A keyword matching nothing shows lin_none in all three tabs.
        View none = tab(a, SearchAllFragment.class).findViewById(R.id.lin_none);
        waitUntil(() -> none.getVisibility() == View.VISIBLE
                && tab(a, SearchQaaFragment.class).findViewById(R.id.lin_none).getVisibility() == View.VISIBLE
                && tab(a, SearchUsersFragment.class).findViewById(R.id.lin_none).getVisibility() == View.VISIBLE);

        // one's own name: no follow button, in the header nor in the row
        et.setText("alice");
        // Editing the text shows the suggestions again and hides the no-result view before any
        // submit.
        assertEquals(View.VISIBLE, suggestions(a).getVisibility());
        assertEquals(View.GONE, none.getVisibility());
        submit(et);
        ListView users = list(a, SearchUsersFragment.class);
        waitUntil(() -> rows(users) == 1 && list(a, SearchAllFragment.class).getHeaderViewsCount() == 1);
        // When the keyword is the signed-in user's own name, tv_attention stays hidden both in the
        // all tab's header and in the users row; later(100) lets the row lay out first.
        assertEquals(View.GONE, tab(a, SearchAllFragment.class).findViewById(R.id.tv_attention).getVisibility());
        later(100);
        assertEquals(View.GONE, users.getChildAt(0).findViewById(R.id.tv_attention).getVisibility());

        // a search whose questions have answers: the row opens the matched answer
        settle(); // the last tab's reply to "alice" lands first, as it would before a user types again
        et.setText("hash");
        submit(et);
        ListView qaa = list(a, SearchQaaFragment.class);
        // The matching question has an answer this time, so its row opens AnswerDetailActivity
        // with answer 203 rather than the question screen.
        waitUntil(() -> rows(qaa) == 1);
        assertEquals("How does Bitcoin mining work?", rowText(qaa, 0, R.id.tv_title));
        click(qaa.getChildAt(0));
        Intent answer = nextStarted(a);
        assertNotNull(answer);
        assertOpens(AnswerDetailActivity.class, answer);
        assertEquals(203L, answer.getLongExtra("answer_id", 0));
    }
}
