package com.elberio.iblock.personal;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.elberio.iblock.AppTest;
import com.elberio.iblock.R;
import com.elberio.iblock.api.ApiRequests2;
import com.elberio.iblock.api2.BeanCallback;
import com.elberio.iblock.app.MyApplication;
import com.elberio.iblock.ui.bean.BaseBean;
import com.elberio.iblock.ui.bean.UserInfo;

import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.List;

import server.Store;

import static org.junit.Assert.assertEquals;

/** Signed-in screens of the personal area, with lookups of rows by their text. */
public abstract class PersonalTestBase extends AppTest {

    protected static final String MINING = "Miners repeat a hash until it falls below a target; the first to find one adds the next block.";
    /** Question 103 as its owner sees it once it did not pass. */
    protected static final String NOT_PASSED = " Not passed   Is Ethereum proof of stake now?";

    /** Signs in and caches the user's info from the server, as the login screen and MineFragment do. */
    protected void login(String name) {
        signIn(name);
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        BaseBean[] got = new BaseBean[1];
        ApiRequests2.fetchUserInfo(host, new BeanCallback() {
            @Override
            public void onSucceed(int what, BaseBean bean) {
                got[0] = bean;
            }

            @Override
            public void onFailed(int what, BaseBean bean) {
                throw new AssertionError(bean.getMsg());
            }
        }, 3, false);
        waitUntil(() -> got[0] != null);
        MyApplication.getInstance().setUserInfo((UserInfo) got[0]);
    }

    protected static Intent intent(Class<?> type) {
        return new Intent(MyApplication.getInstance(), type);
    }

    protected static Store.Answer answer(long id) {
        return server.store().answers.stream().filter(x -> x.id == id).findFirst().orElse(null);
    }

    protected static Store.Question question(long id) {
        return server.store().questions.stream().filter(x -> x.id == id).findFirst().orElse(null);
    }

    /** Checks a started screen and its id extra. */
    protected static void assertStarted(Intent started, Class<?> type, String extra, long id) {
        assertEquals(type.getName(), started.getComponent().getClassName());
        assertEquals(id, started.getLongExtra(extra, 0));
    }

    /** The shown views under root with the given id and text. */
    protected static List<View> rows(View root, int id, String text) {
        List<View> out = new ArrayList<>();
        if (root.getId() == id && root.isShown() && text.contentEquals(((TextView) root).getText())) out.add(root);
        for (int i = 0; root instanceof ViewGroup && i < ((ViewGroup) root).getChildCount(); i++) {
            out.addAll(rows(((ViewGroup) root).getChildAt(i), id, text));
        }
        return out;
    }

    /** The list row under root that shows text in the view with the given id (waits for it). */
    protected static View row(View root, int id, String text) {
        waitUntil(() -> !rows(root, id, text).isEmpty());
        View v = rows(root, id, text).get(0);
        while (!(v.getParent() instanceof android.widget.AbsListView)
                && !(v.getParent() instanceof android.support.v7.widget.RecyclerView)) {
            v = (View) v.getParent();
        }
        return v;
    }

    /** Confirms the dialog that is showing. */
    protected static void confirmDialog() {
        click(ShadowDialog.getLatestDialog().findViewById(R.id.tv_ensure));
    }
}
