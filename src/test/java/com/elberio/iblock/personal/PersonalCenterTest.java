/*
 * Drives the personal centre screen through Robolectric against the in-process test server. It
 * checks the profile header counts, the follow button in its three states, the Answers and
 * Questions tab counts, paging of the answers list, and the owner deleting items that did not
 * pass. Each test seeds or changes server.store() first, so the screen reads that state. After
 * each action it checks both the UI and the store. open() waits for the profile to load and tab()
 * reads a tab label; all assertions go through these two.
 */
package com.elberio.iblock.personal;

import android.app.Activity;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.elberio.iblock.R;
import com.elberio.iblock.app.MyApplication;
import com.elberio.iblock.ui.activity.FansActivity;
import com.elberio.iblock.ui.activity.LoginByAuthCodeActivity;
import com.elberio.iblock.ui.activity.MeConcernActivity;
import com.elberio.iblock.ui.activity.PersonalCenterActivity;
import com.elberio.iblock.ui.activity.PersonalInfoActivity;

import org.junit.Test;
import org.robolectric.shadows.ShadowActivity;

import server.Store;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class PersonalCenterTest extends PersonalTestBase {

    /**
     * Starts the screen for one user id and returns only once the name is filled in. The profile
     * arrives asynchronously, so without this wait the text assertions would race the load.
     */
    private PersonalCenterActivity open(long userId) {
        PersonalCenterActivity a = start(PersonalCenterActivity.class,
                intent(PersonalCenterActivity.class).putExtra("user_id", userId));
        waitUntil(() -> text(a, R.id.tv_name).length() > 0);
        return a;
    }

    /**
     * The label lives in the tab's custom view, not in the tab's own text. Index 0 is the Answers
     * tab and index 1 the Questions tab.
     */
    private static String tab(PersonalCenterActivity a, int i) {
        TabLayout tabs = a.findViewById(R.id.tab_layout);
        return text(tabs.getTabAt(i).getCustomView(), R.id.tv_text);
    }

    @Test
    public void othersProfileShowsThemAndFollowTogglesTheirFans() {
        signInWithInfo("alice");
        // Alice is user 1, since open(1) in the next test shows her own "Edit profile". So user 2,
        // Bob, is someone else's profile.
        PersonalCenterActivity a = open(2);
        assertEquals("Bob", text(a, R.id.tv_name));
        assertEquals("Miner", text(a, R.id.tv_sign));
        assertEquals("1", text(a, R.id.tv_count_concern_me));
        assertEquals("1", text(a, R.id.tv_count_agree));
        assertEquals("Mutual", text(a, R.id.tv_edit));
        waitUntil(() -> tab(a, 0).equals("1 Answers") && tab(a, 1).equals("2 Questions"));
        row(a.findViewById(R.id.viewPager), R.id.tv_title, "How are transaction fees set?");

        // Each tap flips the follow state, so the order matters. The first tap drops Bob's fan
        // count from 1 to 0 and removes 2 from user 1's follows. The second tap puts both back and
        // the label returns to "Mutual".
        click(a.findViewById(R.id.tv_edit));
        waitUntil(() -> text(a, R.id.tv_edit).equals("Follow"));
        assertEquals("0", text(a, R.id.tv_count_concern_me));
        assertFalse(server.store().follows.get(1L).contains(2L));
        click(a.findViewById(R.id.tv_edit));
        waitUntil(() -> text(a, R.id.tv_edit).equals("Mutual"));
        assertEquals("1", text(a, R.id.tv_count_concern_me));
        assertTrue(server.store().follows.get(1L).contains(2L));

        // Both lists are opened for the viewed user's id, 2, not for the signed-in user's id.
        click(a.findViewById(R.id.lin_concern_me));
        assertStarted(nextStarted(a), FansActivity.class, "user_id", 2);
        click(a.findViewById(R.id.lin_i_concern));
        assertStarted(nextStarted(a), MeConcernActivity.class, "user_id", 2);
    }

    @Test
    public void ownProfileOffersEditAndSignedOutOffersLogin() {
        signInWithInfo("alice");
        PersonalCenterActivity own = open(1);
        assertEquals("Edit profile", text(own, R.id.tv_edit));
        click(own.findViewById(R.id.tv_edit));
        assertOpens(PersonalInfoActivity.class, nextStarted(own));

        // An empty token reads as signed out. The button then offers to follow, and a tap asks for
        // the login screen for a result instead of calling the server.
        MyApplication.getInstance().setToken("");
        PersonalCenterActivity out = open(2);
        assertEquals(" Follows", text(out, R.id.tv_edit));
        click(out.findViewById(R.id.tv_edit));
        ShadowActivity.IntentForResult signIn = shadowOf(out).getNextStartedActivityForResult();
        assertOpens(LoginByAuthCodeActivity.class, signIn.intent);
        // the login screen leaves the token and the user's info behind
        signInWithInfo("alice");
        // Handing back RESULT_OK makes the screen reload the relation. Alice already follows Bob
        // in the store, so the label settles on "Mutual".
        shadowOf(out).receiveResult(signIn.intent, Activity.RESULT_OK, null);
        waitUntil(() -> text(out, R.id.tv_edit).equals("Mutual"));
    }

    @Test
    public void answersTabIsPagedToItsEnd() {
        // Twelve extra answers by user 4 join one seeded answer, which gives the 13 that the tab
        // reports at the end.
        for (int i = 0; i < 12; i++) {
            Store.Answer x = new Store.Answer();
            x.id = 900 + i;
            x.questionId = 105;
            x.ownerId = 4;
            x.content = "<p>Answer " + i + "</p>";
            server.store().answers.add(x);
        }
        PersonalCenterActivity a = open(4);
        // The first page of the pager is the Answers list.
        RecyclerView list = (RecyclerView) ((ViewPager) a.findViewById(R.id.viewPager)).getChildAt(0);
        // Pages hold 10 rows. The first load gives 10, the second adds 3 for 13, and the third
        // load is empty and adds one footer row for 14.
        waitUntil(() -> list.getAdapter().getItemCount() == 10);
        scrollToEnd(list);
        waitUntil(() -> list.getAdapter().getItemCount() == 13);
        scrollToEnd(list);
        // the end is marked by a footer row
        waitUntil(() -> list.getAdapter().getItemCount() == 14);
        assertEquals("13 Answers", tab(a, 0));
    }

    @Test
    public void ownNotPassedAnswerAndQuestionAreDeleted() {
        // Status 2 marks an item as not passed. A delete sets it to -1, as the asserts below
        // check.
        answer(203).status = 2;
        question(103).status = 2;
        // others neither see nor count them
        signInWithInfo("bob");
        PersonalCenterActivity seen = open(1);
        // Bob sees 1 answer and 0 questions. Alice sees 2 and 1, because the not-passed answer 203
        // and question 103 count only for their owner.
        waitUntil(() -> tab(seen, 0).equals("1 Answers") && tab(seen, 1).equals("0 Questions"));
        signInWithInfo("alice");
        PersonalCenterActivity a = open(1);
        View pager = a.findViewById(R.id.viewPager);
        waitUntil(() -> tab(a, 0).equals("2 Answers") && tab(a, 1).equals("1 Questions"));

        // MINING is the text of answer 203. The delete button sits inside that row, and confirming
        // the dialog lowers the tab count from 2 to 1.
        click(row(pager, R.id.tv_content, MINING).findViewById(R.id.tv_delete));
        confirmDialog();
        waitUntil(() -> tab(a, 0).equals("1 Answers"));
        assertTrue(rows(pager, R.id.tv_content, MINING).isEmpty());
        assertEquals(-1, answer(203).status);

        // The owner's view of question 103 shows the fail mark before the title, which is why
        // NOT_PASSED starts with that prefix.
        click(row(pager, R.id.tv_title, NOT_PASSED).findViewById(R.id.tv_delete));
        confirmDialog();
        waitUntil(() -> tab(a, 1).equals("0 Questions"));
        assertEquals(-1, question(103).status);
    }
}
