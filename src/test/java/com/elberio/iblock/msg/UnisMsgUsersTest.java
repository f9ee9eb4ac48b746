/*
 * Carol answers a question alice follows. The test then builds the messages tab's notice row
 * itself with AnswersForMsgAdapter over the fetched notices, taps its avatars and follows the
 * resulting intent into the users screen. There it checks the two answerers and their mutual
 * labels. It also checks that unfollowing bob updates both the button and the store, and that
 * tapping carol's row opens her profile.
 */
package com.elberio.iblock.msg;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ListView;

import com.elberio.iblock.R;
import com.elberio.iblock.api.ApiRequests2;
import com.elberio.iblock.api.MessageRequests;
import com.elberio.iblock.ui.activity.PersonalCenterActivity;
import com.elberio.iblock.ui.activity.UnisMsgUsersActivity;
import com.elberio.iblock.ui.adapter.AnswersForMsgAdapter;
import com.elberio.iblock.ui.bean.UnitMsgList;

import org.junit.Test;
import org.robolectric.Robolectric;

import java.util.Arrays;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

/** M7: the users behind a "new answers" notice, with follow toggles. */
public class UnisMsgUsersTest extends MsgTestBase {

    @Test
    public void answerersOfAFollowedQuestionAreListedAndCanBeUnfollowed() {
        // carol answers a question alice follows: the notice now has two answerers
        as("carol", (host, cb) -> ApiRequests2.postAnswer(host, cb, 28, 103, "<p>Yes, since 2022.</p>", false, false, false));

        // on the messages tab, the notice's avatars open its users
        Activity tab = Robolectric.buildActivity(Activity.class).setup().get();
        // The adapter's first row is used below, so this notice must come first in the fetched
        // records; 74, 1 and 0 are passed as they stand.
        UnitMsgList notices = (UnitMsgList) as("alice", (host, cb) -> MessageRequests.fetchUnitMsgs(host, cb, 74, 1, 0));
        AnswersForMsgAdapter adapter = new AnswersForMsgAdapter(tab);
        adapter.setMsgs(notices.getData().getRecords());
        // With a null convertView the adapter builds a fresh row, and the FrameLayout only serves
        // as its parent.
        View notice = adapter.getView(0, null, new FrameLayout(tab));
        click(notice.findViewById(R.id.rel_img));
        // The intent is taken from the host and reused to start the users screen, so the extras
        // the row puts on it are exactly what that screen loads with.
        Intent intent = assertOpens(UnisMsgUsersActivity.class, nextStarted(tab));

        UnisMsgUsersActivity a = start(UnisMsgUsersActivity.class, intent);
        ListView list = listed(a);
        assertEquals(Arrays.asList("Bob", "Carol"), rows(list, R.id.tv_name));
        String mutual = a.getString(R.string.concern_each_other);
        assertEquals(Arrays.asList(mutual, mutual), rows(list, R.id.tv_attention));

        click(list.getChildAt(0).findViewById(R.id.tv_attention));
        waitUntil(() -> a.getString(R.string.default_35).equals(rows(list, R.id.tv_attention).get(0)));
        // Alice is user 1 and bob user 2, so the unfollow removes 2 from alice's set.
        assertFalse(server.store().follows.get(1L).contains(2L));

        // Tapping the whole row, not only the avatar, opens the profile; carol is user 3.
        click(list.getChildAt(1));
        Intent opened = assertOpens(PersonalCenterActivity.class, nextStarted(a));
        assertEquals(3, opened.getLongExtra("user_id", -1));
    }
}
