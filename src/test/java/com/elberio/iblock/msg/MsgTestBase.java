/*
 * Shared helpers for the message-screen tests, built on AppTest. Every test starts signed in as
 * alice, and as() runs one request as another user and then restores alice. redPoint() reads the
 * unread counts through that same path, and the list helpers read and drive the listView and
 * refreshLayout that each message screen uses. Because as() always ends by signing alice in, tests
 * can mix other users' actions with checks on alice's screens.
 */
package com.elberio.iblock.msg;

import android.app.Activity;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.elberio.iblock.AppTest;
import com.elberio.iblock.R;
import com.elberio.iblock.api.MessageRequests;
import com.elberio.iblock.api2.BeanCallback;
import com.elberio.iblock.ui.bean.BaseBean;
import com.elberio.iblock.ui.bean.MsgInfo;
import com.elberio.iblock.ui.bean.MsgRedPoint;
import com.elberio.iblock.view.RefreshLayout;

import org.junit.Before;

import java.util.ArrayList;
import java.util.List;
import java.util.function.BiConsumer;

/**
 * The message screens are opened from the messages tab, signed in as alice; what other users do is
 * sent through the app's own requests.
 */
public abstract class MsgTestBase extends AppTest {

    @Before
    public void signedIn() {
        signIn("alice");
    }

    /** Sends one of the app's requests as another user, waits for its reply, then signs alice back in. */
    protected static BaseBean as(String name, BiConsumer<Activity, BeanCallback> request) {
        signIn(name);
        // The reply is returned as the base type, so callers cast it to the bean of the request
        // they sent, as redPoint() does with MsgRedPoint.
        BaseBean got = send(request);
        // send() has already waited for the reply, so the request went out under the other user's
        // sign-in before alice is restored.
        signIn("alice");
        return got;
    }

    /** The unread counts of the messages tab, as MsgFragment fetches them. */
    protected static MsgInfo redPoint() {
        // Routing through as() keeps the fetch on the same send-and-wait path as other requests;
        // 34 is passed as it stands.
        return ((MsgRedPoint) as("alice", (host, cb) -> MessageRequests.fetchRedPoint(host, cb, 34)))
                .getData().getMsgInfo();
    }

    /** The text of each shown row's view with the given id. */
    protected static List<String> rows(ListView list, int id) {
        List<String> out = new ArrayList<>();
        // Only rows laid out as children are read, so rows scrolled away or not yet drawn are
        // missing; children without the id, such as a footer, are skipped by the null check.
        for (int i = 0; i < list.getChildCount(); i++) {
            View v = list.getChildAt(i).findViewById(id);
            if (v != null) out.add(((TextView) v).getText().toString());
        }
        return out;
    }

    protected static List<String> rows(Activity a) {
        // Most message rows put their main text in tv_content, so this is the text the tests
        // compare by default.
        return rows((ListView) a.findViewById(R.id.listView), R.id.tv_content);
    }

    /** Waits until the list shows rows. */
    protected static ListView listed(Activity a) {
        ListView list = a.findViewById(R.id.listView);
        // It waits on children rather than the adapter count because rows() can only read laid-out
        // views.
        waitUntil(() -> list.getChildCount() > 0);
        return list;
    }

    /** The user pulls the list down and the screen's reload lands. */
    protected static void pull(Activity a) {
        RefreshLayout layout = a.findViewById(R.id.refreshLayout);
        pull(layout);
        // Waiting until refreshing stops makes sure the reload's reply has been applied before the
        // caller asserts.
        waitUntil(() -> !layout.isRefreshing());
    }

    protected static void scrollToEnd(Activity a) {
        // Hands the screen's own refresh layout and list to the AppTest overload, which needs
        // both.
        scrollToEnd(a.findViewById(R.id.refreshLayout), a.findViewById(R.id.listView));
    }
}
