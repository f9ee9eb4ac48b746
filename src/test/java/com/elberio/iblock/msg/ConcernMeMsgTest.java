/*
 * Checks the list of users who followed alice after carol unfollows and follows her again. It
 * asserts the follow unread count, the rows and their follow-button labels. Alice then toggles a
 * follow of dave twice, and once more after dave is removed from the store. Follow state is read
 * both from the button text and from server.store().follows, whose key is the follower's id and
 * whose set holds the followed ids.
 */
package com.elberio.iblock.msg;

import android.content.Intent;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.elberio.iblock.R;
import com.elberio.iblock.api.ApiRequests2;
import com.elberio.iblock.ui.activity.ConcernMeMsgActivity;
import com.elberio.iblock.ui.activity.PersonalCenterActivity;

import org.junit.Test;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/** M3: users who followed alice, each with a follow-back button. */
public class ConcernMeMsgTest extends MsgTestBase {

    @Test
    public void newFollowerIsListedAndCanBeFollowedBack() {
        // carol follows alice again; alice follows carol, so they follow each other
        as("carol", (host, cb) -> ApiRequests2.setUserFollow(host, cb, 25, "1", false));
        as("carol", (host, cb) -> ApiRequests2.setUserFollow(host, cb, 25, "1", true));
        assertEquals(2, redPoint().getFollow());

        ConcernMeMsgActivity a = start(ConcernMeMsgActivity.class);
        ListView list = listed(a);
        assertEquals("Carol" + a.getString(R.string.default_138), rows(a).get(0));
        assertEquals("Dave" + a.getString(R.string.default_138), rows(a).get(1));
        // Carol and alice follow each other, so carol's button shows the mutual label instead of a
        // follow prompt.
        assertEquals(a.getString(R.string.concern_each_other), rows(list, R.id.tv_attention).get(0));
        waitUntil(() -> redPoint().getFollow() == 0);

        // alice follows dave back, then changes her mind
        TextView follow = list.getChildAt(1).findViewById(R.id.tv_attention);
        assertEquals(a.getString(R.string.default_35), follow.getText().toString());
        click(follow);
        // The follow request completes asynchronously, so the test waits on the button text before
        // checking that alice (1) now holds dave (4) in the store.
        waitUntil(() -> a.getString(R.string.has_concerned).equals(rows(list, R.id.tv_attention).get(1)));
        assertTrue(server.store().follows.get(1L).contains(4L));
        // The followed state is also drawn by selecting the button, and the next click on it
        // unfollows.
        assertTrue(list.getChildAt(1).findViewById(R.id.tv_attention).isSelected());
        click(list.getChildAt(1).findViewById(R.id.tv_attention));
        waitUntil(() -> a.getString(R.string.default_35).equals(rows(list, R.id.tv_attention).get(1)));
        assertFalse(server.store().follows.get(1L).contains(4L));
        // dave's account is gone: the server refuses, the row stays as it was
        server.store().users.removeIf(u -> u.id == 4);
        click(list.getChildAt(1).findViewById(R.id.tv_attention));
        waitUntil(() -> "User not found".equals(lastToast()));
        assertEquals(a.getString(R.string.default_35), rows(list, R.id.tv_attention).get(1));

        // The avatar still carries dave's id 4 from the loaded row, even though his user was
        // removed from the store.
        View avatar = list.getChildAt(1).findViewById(R.id.rel_img);
        click(avatar);
        Intent opened = assertOpens(PersonalCenterActivity.class, nextStarted(a));
        assertEquals(4, opened.getLongExtra("user_id", -1));
    }
}
