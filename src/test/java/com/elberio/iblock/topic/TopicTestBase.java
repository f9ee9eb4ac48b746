package com.elberio.iblock.topic;

import android.app.Activity;

import com.elberio.iblock.AppTest;
import com.elberio.iblock.api.ApiRequests2;
import com.elberio.iblock.api2.BeanCallback;
import com.elberio.iblock.app.MyApplication;
import com.elberio.iblock.ui.bean.BaseBean;
import com.elberio.iblock.ui.bean.UserInfo;

import org.junit.Before;
import org.robolectric.Robolectric;

/**
 * The topic and search screens are opened from a running app, signed in as alice, whose info is
 * cached as the "mine" page caches it.
 */
public abstract class TopicTestBase extends AppTest {

    @Before
    public void signedIn() {
        signIn("alice");
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        BaseBean[] got = new BaseBean[1];
        ApiRequests2.fetchUserInfo(host, new BeanCallback() {
            @Override
            public void onSucceed(int what, BaseBean bean) {
                got[0] = bean;
            }

            @Override
            public void onFailed(int what, BaseBean bean) {
                got[0] = bean;
            }
        }, 3, false);
        waitUntil(() -> got[0] != null);
        MyApplication.getInstance().setUserInfo((UserInfo) got[0]);
    }
}
