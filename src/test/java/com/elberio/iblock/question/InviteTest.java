/*
 * Tests the invite screen for question 101. Its two fragment tabs list recommended users and the
 * users Alice follows. Inviting one user from each tab is checked against the question's invited
 * set and the last message in the store. Sharing to WeChat moments from the list header is then
 * checked through the share task flag. list(), row() and name() read the lists through their
 * adapters, skipping header views.
 */
package com.elberio.iblock.question;

import android.content.Intent;
import android.support.v4.app.Fragment;
import android.view.View;
import android.widget.ListView;

import com.elberio.iblock.AppTest;
import com.elberio.iblock.R;
import com.elberio.iblock.app.MyApplication;
import com.elberio.iblock.ui.activity.InviteActivity;
import com.elberio.iblock.ui.bean.Question;
import com.elberio.iblock.view.dialog.TaskSuccessDialog;
import com.google.gson.Gson;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;

import java.util.List;

import server.Store;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** Graphics run for real, so that a share makes its thumbnail. */
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class InviteTest extends AppTest {

    /**
     * Fragments are taken in the manager's order: index 0 is the recommended tab and index 1 the
     * followed tab.
     */
    static ListView list(InviteActivity a, int tab) {
        List<Fragment> fragments = a.getSupportFragmentManager().getFragments();
        return fragments.get(tab).getView().findViewById(R.id.listView);
    }

    private static View row(ListView list, int i) {
        // Adding the header count lets i count data rows from 0. A null convertView makes getView
        // build a fresh row bound to that position.
        return list.getAdapter().getView(list.getHeaderViewsCount() + i, null, list);
    }

    private static String name(ListView list, int i) {
        return text(row(list, i), R.id.tv_name);
    }

    @Test
    public void invitesFromBothTabsAndSharesTheQuestion() {
        MyApplication.shareReward = 0;
        Store.User alice = signInWithInfo("alice");
        // Gson accepts the unquoted keys and single quotes in this JSON. The parsed Question goes
        // along as an extra beside its id.
        Question question = new Gson().fromJson("{id:101,title:'What is a blockchain?',answerCount:2,followCount:2}",
                Question.class);
        Intent intent = intent(InviteActivity.class)
                .putExtra("question_id", 101L).putExtra("question", question);
        // The controller is kept so that pause and resume can be driven later to simulate
        // returning from WeChat.
        ActivityController<InviteActivity> c = Robolectric.buildActivity(InviteActivity.class, intent).setup();
        InviteActivity a = c.get();
        ListView recommended = list(a, 0);
        ListView followed = list(a, 1);
        // recommended: not the asker, the viewer or those who answered; followed: whom alice follows
        waitUntil(() -> recommended.getCount() - recommended.getHeaderViewsCount() == 1
                && followed.getCount() - followed.getHeaderViewsCount() == 2);
        // Dave is user 4 and Carol user 3, as the invited ids that their invite taps add show.
        assertEquals("Dave", name(recommended, 0));
        assertEquals("Bob", name(followed, 0));
        assertEquals("Carol", name(followed, 1));

        // one after the other: the last message is then Carol's
        click(row(recommended, 0).findViewById(R.id.tv_invite));
        // Waiting for Dave's invite before tapping Carol's fixes the order, so the last message in
        // the store is Carol's.
        waitUntil(() -> question(101).invited.contains(4L));
        click(row(followed, 1).findViewById(R.id.tv_invite));
        waitUntil(() -> question(101).invited.contains(4L) && question(101).invited.contains(3L));
        waitUntil(() -> text(row(followed, 1), R.id.tv_invite)
                .equals(a.getString(R.string.has_invited)));
        Store.Msg msg = server.store().msgs.get(server.store().msgs.size() - 1);
        assertEquals(3, msg.toUserId);
        assertEquals(alice.id, msg.fromUserId);
        assertEquals("What is a blockchain?", msg.questionTitle);

        // the header shares the question; coming back sends the signed share event
        installWeChat();
        // Position 0 without the header offset is the header, which holds the share button.
        click(recommended.getAdapter().getView(0, null, recommended).findViewById(R.id.rel_wx));
        click(dialogView(R.id.lin_wx_circle));
        // Pausing and resuming mimics coming back from WeChat. The resume sends the share event,
        // which marks Alice's share task in the store and shows the success dialog.
        c.pause().resume();
        waitUntil(() -> ShadowDialog.getLatestDialog() instanceof TaskSuccessDialog);
        assertTrue(alice.tasks.share);
    }
}
