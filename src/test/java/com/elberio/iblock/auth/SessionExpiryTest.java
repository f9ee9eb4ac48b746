/*
 * Shows how the app reacts to an expired session. On start, the first 401 clears the token, the
 * refresh token and the user info without opening any screen. A 401 on the Mine tab clears the
 * session and opens the code login once, and raises MyApplication.loginShowing. While that page is
 * open, later 401s neither log out nor open another page, so the expired token survives. After the
 * page is destroyed, a 401 logs out again.
 */
package com.elberio.iblock.auth;

import android.content.Intent;

import com.elberio.iblock.R;
import com.elberio.iblock.app.MyApplication;
import com.elberio.iblock.ui.activity.LoginByAuthCodeActivity;
import com.elberio.iblock.ui.activity.MainActivity;
import com.elberio.iblock.util.PreferenceStore;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

/** A 401 from the server: the following feed (what 6) drops the session quietly, other requests log out once. */
public class SessionExpiryTest extends AuthTestBase {

    /**
     * Plants tokens that the server will refuse, so that the next authenticated request returns
     * 401.
     */
    private static void expiredSession() {
        MyApplication.getInstance().setToken("token-expired");
        PreferenceStore.saveRefreshToken("refresh-expired");
    }

    @Test
    public void unauthorizedClearsTheSessionAndOpensLoginOnce() {
        expiredSession();
        MainActivity main = start(MainActivity.class);
        waitUntil(() -> MyApplication.getInstance().getToken().isEmpty());
        assertEquals("", PreferenceStore.getRefreshToken(""));
        assertNull(MyApplication.getInstance().getUserInfo());
        // This first logout is silent, so no activity is started from main.
        assertNull(nextStarted(main));

        // the Mine tab's user info (what 3) logs out
        expiredSession();
        click(main.findViewById(R.id.lin_mine));
        waitUntil(() -> MyApplication.loginShowing);
        Intent login = assertOpens(LoginByAuthCodeActivity.class, nextStarted(main));
        assertEquals("", MyApplication.getInstance().getToken());
        assertEquals("", PreferenceStore.getRefreshToken(""));

        // while that login page is open another 401 opens no second one
        expiredSession();
        // Leaving and re-entering the Mine tab triggers its user-info request again.
        click(main.findViewById(R.id.lin_qaa));
        click(main.findViewById(R.id.lin_mine));
        settle();
        assertNull(nextStarted(main));
        // The expired token is still set, which shows this 401 was ignored instead of logging out
        // a second time.
        assertEquals("token-expired", MyApplication.getInstance().getToken());

        // once it is closed, the next 401 logs out again
        ActivityController<LoginByAuthCodeActivity> page = Robolectric.buildActivity(LoginByAuthCodeActivity.class, login).setup();
        // Running the login page through a full lifecycle to destroy lets its teardown clear the
        // flag that blocked the second login.
        page.pause().stop().destroy();
        expiredSession();
        click(main.findViewById(R.id.lin_qaa));
        click(main.findViewById(R.id.lin_mine));
        waitUntil(() -> MyApplication.loginShowing);
        assertOpens(LoginByAuthCodeActivity.class, nextStarted(main));
    }
}
