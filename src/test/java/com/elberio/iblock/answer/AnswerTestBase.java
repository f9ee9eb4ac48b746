package com.elberio.iblock.answer;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import com.elberio.iblock.AppTest;
import com.elberio.iblock.api.ApiRequests2;
import com.elberio.iblock.api2.BeanCallback;
import com.elberio.iblock.app.MyApplication;
import com.elberio.iblock.ui.bean.BaseBean;
import com.elberio.iblock.ui.bean.UserInfo;

import org.robolectric.Robolectric;

import java.time.Duration;

import server.Store;

import static org.robolectric.Shadows.shadowOf;

/** Signed in the way a finished login leaves the app: the token, then the user info it fetches. */
abstract class AnswerTestBase extends AppTest {

    /** Signs in and keeps the user info fetched with the app's own request. */
    protected static void signInWithInfo(String name) {
        MyApplication.getInstance().setToken("token-" + name);
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        UserInfo[] got = new UserInfo[1];
        ApiRequests2.fetchUserInfo(host, new BeanCallback() {
            @Override
            public void onSucceed(int what, BaseBean bean) {
                got[0] = (UserInfo) bean;
            }

            @Override
            public void onFailed(int what, BaseBean bean) {
            }
        }, 6, false);
        waitUntil(() -> got[0] != null);
        MyApplication.getInstance().setUserInfo(got[0]);
    }

    /** Lets the main looper's clock run on (for postDelayed work), then settles. */
    protected static void later(long millis) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
    }

    protected static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    protected static Intent intent(Class<?> type) {
        return new Intent(MyApplication.getInstance(), type);
    }

    protected static Store.Answer answer(long id) {
        for (Store.Answer a : server.store().answers) if (a.id == id) return a;
        return null;
    }

    /** Adds n comments by carol to the answer (replies when rootId is not 0), older than the seeded ones. */
    protected static void addComments(long answerId, long rootId, int n) {
        for (int i = 0; i < n; i++) {
            Store.Comment c = new Store.Comment();
            c.id = 900 + server.store().comments.size();
            c.answerId = answerId;
            c.rootId = rootId;
            c.ownerId = 3;
            c.content = "Comment " + i;
            c.createTime = System.currentTimeMillis() - 86400000L * (i + 1);
            server.store().comments.add(c);
        }
    }

    protected static Store.Comment comment(long id) {
        for (Store.Comment c : server.store().comments) if (c.id == id) return c;
        return null;
    }
}
