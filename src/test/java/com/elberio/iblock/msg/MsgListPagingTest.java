/*
 * Seeds the store with ten extra messages of every kind, then opens each message list in turn and
 * drives its paging. The first load must show 10 rows and a load-more at the end appends the rest.
 * Further load-mores only add one end footer, and a pull removes the footer and goes back to the
 * first 10. Each list then checks that a pull made while a load-more is running does not cancel
 * it. The last step checks how a system notice with a description is shown.
 */
package com.elberio.iblock.msg;

import android.app.Activity;
import android.widget.AbsListView;
import android.widget.ListView;

import com.elberio.iblock.R;
import com.elberio.iblock.ui.activity.CommentsToMeActivity;
import com.elberio.iblock.ui.activity.ConcernMeMsgActivity;
import com.elberio.iblock.ui.activity.InviteMeToAnswerActivity;
import com.elberio.iblock.ui.activity.LikeForMeActivity;
import com.elberio.iblock.ui.activity.RewardsForMeActivity;
import com.elberio.iblock.ui.activity.SysMsgActivity;
import com.elberio.iblock.ui.activity.UnisMsgUsersActivity;
import com.elberio.iblock.view.RefreshLayout;

import org.junit.Test;

import java.util.LinkedHashMap;
import java.util.Map;

import server.Store;

import static org.junit.Assert.assertEquals;

/** Every message list shows 10 a page, appends the next on load-more and starts again on a pull. */
public class MsgListPagingTest extends MsgTestBase {

    @Test
    public void eachListAppendsTheNextPageAndAPullReplacesIt() {
        Store s = server.store();
        // All seeded rows share the current time as their creation time; the test counts rows and
        // never checks their order among themselves.
        long now = System.currentTimeMillis();
        for (int i = 0; i < 10; i++) {
            // One Msg of each type 1 to 3 per pass gives each of those types ten new messages for
            // toUserId 1.
            for (int type = 1; type <= 3; type++) {
                Store.Msg m = new Store.Msg();
                m.id = s.nextId++;
                m.toUserId = 1;
                m.fromUserId = 4;
                m.type = type;
                m.eventType = type;
                m.eventId = 104;
                m.questionTitle = "Which wallet should a beginner use?";
                m.createTime = now;
                s.msgs.add(m);
            }
            Store.FollowMsg f = new Store.FollowMsg();
            f.id = s.nextId++;
            f.toUserId = 1;
            f.followerId = 2;
            f.createTime = now;
            s.followMsgs.add(f);
            Store.PobMsg p = new Store.PobMsg();
            p.id = s.nextId++;
            p.toUserId = 1;
            p.content = "Daily task: reading";
            p.createTime = now;
            s.pobMsgs.add(p);
            Store.SysMsg y = new Store.SysMsg();
            y.id = s.nextId++;
            y.eventType = 104;
            y.content = "Your answer was folded";
            y.eventDes = "Reported as off topic";
            y.createTime = now;
            s.sysMsgs.add(y);
            // Each new user is also added to the first unit notice's userIds, so the users list
            // gets ten more rows as well.
            Store.User u = new Store.User();
            u.id = s.nextId++;
            u.name = "User " + i;
            s.users.add(u);
            s.unitMsgs.get(0).userIds.add(u.id);
        }
        // the seed's messages of each kind come on page 2
        Map<Class<? extends Activity>, Integer> lists = new LinkedHashMap<>();
        // Each value is the count after one load-more, that is the ten seeded rows plus what the
        // list already had; for example 12 means the store held 2 comments, so page 1 shows 10 and
        // page 2 adds 2.
        lists.put(CommentsToMeActivity.class, 12);
        lists.put(InviteMeToAnswerActivity.class, 11);
        lists.put(LikeForMeActivity.class, 11);
        lists.put(ConcernMeMsgActivity.class, 11);
        lists.put(RewardsForMeActivity.class, 11);
        lists.put(SysMsgActivity.class, 13);
        lists.put(UnisMsgUsersActivity.class, 11);
        for (Map.Entry<Class<? extends Activity>, Integer> e : lists.entrySet()) {
            // the users list reads the notice's id; the others take no extras
            Activity a = start(e.getKey(), intent(e.getKey()).putExtra("id", 521L));
            ListView list = listed(a);
            assertEquals(e.getKey().getSimpleName(), 10, list.getAdapter().getCount());
            scrollToEnd(a);
            assertEquals(e.getKey().getSimpleName(), (int) e.getValue(), list.getAdapter().getCount());
            // nothing more: the end footer, once
            scrollToEnd(a);
            scrollToEnd(a);
            // Two more load-mores past the end must still leave a single footer, so repeated
            // end-of-list events do not stack footers.
            assertEquals(e.getKey().getSimpleName(), 1, list.getFooterViewsCount());
            pull(a);
            // The pull removes the end footer and reloads page 1, so the count drops back to 10.
            assertEquals(e.getKey().getSimpleName(), 0, list.getFooterViewsCount());
            assertEquals(e.getKey().getSimpleName(), 10, list.getAdapter().getCount());
            // a pull while the next page loads is dropped, and that page is still appended
            RefreshLayout layout = a.findViewById(R.id.refreshLayout);
            // Selecting row 9 and then sending an idle scroll state to the layout starts the
            // load-more by hand; idle() runs pending work so the selection applies before the
            // scroll event.
            list.setSelection(9);
            idle();
            layout.onScrollStateChanged(list, AbsListView.OnScrollListener.SCROLL_STATE_IDLE);
            pull(layout);
            settle();
            // Getting the full total after settling shows the appended page survived the dropped
            // pull instead of being replaced by page 1.
            assertEquals(e.getKey().getSimpleName(), (int) e.getValue(), list.getAdapter().getCount());
        }
        // a notice with a description shows it after its text
        SysMsgActivity a = start(SysMsgActivity.class);
        listed(a);
        assertEquals("Your answer was folded : Reported as off topic", rows(a).get(0));
    }
}
