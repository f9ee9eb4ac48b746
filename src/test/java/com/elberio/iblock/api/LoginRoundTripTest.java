package com.elberio.iblock.api;

import com.elberio.iblock.AppTest;
import com.elberio.iblock.api2.BeanCallback;
import com.elberio.iblock.app.MyApplication;
import com.elberio.iblock.ui.activity.StartActivity;
import com.elberio.iblock.ui.bean.BaseBean;
import com.elberio.iblock.ui.bean.Login;

import org.junit.Test;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

public class LoginRoundTripTest extends AppTest {

    BaseBean result;
    boolean failed;

    @Test
    public void refreshTokenLoginReturnsTokens() {
        StartActivity activity = start(StartActivity.class);
        ApiRequests2.login(activity, new BeanCallback() {
            @Override
            public void onSucceed(int what, BaseBean bean) {
                result = bean;
            }

            @Override
            public void onFailed(int what, BaseBean bean) {
                failed = true;
                result = bean;
            }
        }, 2, null, null, "refresh_token", "refresh-alice", false);
        waitUntil(() -> result != null);
        assertEquals(false, failed);
        assertNotNull(((Login) result).getData().getAccess_token());
    }
}
