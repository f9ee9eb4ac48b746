/*
 * Covers SMS-code login. A phone number is typed and formatted, a code is requested, and the code
 * the server stored is read back and entered. The test then checks the session the server
 * recorded, the saved refresh token and phone, and the loaded user info. Other cases show that
 * missing or malformed input is refused with toasts before any request is made. They also show
 * that server refusals are shown verbatim and leave the user logged out.
 */
package com.elberio.iblock.auth;

import android.view.View;
import android.widget.EditText;

import com.elberio.iblock.R;
import com.elberio.iblock.app.MyApplication;
import com.elberio.iblock.ui.activity.LoginByAuthCodeActivity;
import com.elberio.iblock.ui.activity.WebActivity;
import com.elberio.iblock.util.PreferenceStore;

import org.junit.Test;

import server.Store;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

public class LoginByAuthCodeTest extends AuthTestBase {

    @Test
    public void smsCodeLoginStoresTheSessionAndCloses() {
        LoginByAuthCodeActivity login = start(LoginByAuthCodeActivity.class);
        EditText et_phone = login.findViewById(R.id.et_phone);
        type(et_phone, "13800000001");
        // The field regroups eleven digits as 3-4-4 with spaces, while the server store below is
        // still keyed by the bare digits.
        assertEquals("138 0000 0001", et_phone.getText().toString());

        click(login.findViewById(R.id.tv_regain));
        // Requesting a code disables the button while a seconds countdown such as "59s" runs on
        // it.
        waitUntil(() -> !login.findViewById(R.id.tv_regain).isEnabled());
        assertTrue(text(login, R.id.tv_regain).matches("\\d+s"));
        // The code is read from the server's store because the test has no SMS channel of its own.
        String code = server.store().smsCodes.get("13800000001");

        type(login.findViewById(R.id.et_code), code);
        // The next button only turns selected once both the phone and the code are complete.
        assertTrue(login.findViewById(R.id.tv_next).isSelected());
        click(login.findViewById(R.id.tv_next));
        waitUntil(login::isFinishing);

        Store.User alice = server.store().users.get(0);
        // The token the app now holds must map, in the server's session table, to the id of the
        // first stored user, Alice.
        assertEquals(Long.valueOf(alice.id), server.store().sessions.get(MyApplication.getInstance().getToken()));
        assertEquals(alice.refreshToken, PreferenceStore.getRefreshToken(""));
        assertEquals("13800000001", PreferenceStore.getPhone(""));
        assertEquals("Alice", MyApplication.getInstance().getUserInfo().getData().getName());
        // The login is expected to raise the user-changed flag as well as store the session.
        assertTrue(MyApplication.getInstance().isUserChanged());
    }

    @Test
    public void phoneAndCodeAreCheckedBeforeAnyRequest() {
        LoginByAuthCodeActivity login = start(LoginByAuthCodeActivity.class);
        EditText et_phone = login.findViewById(R.id.et_phone);
        EditText et_code = login.findViewById(R.id.et_code);

        click(login.findViewById(R.id.tv_regain));
        // With an empty phone field, the code request stops at the default_07 toast.
        assertEquals(login.getString(R.string.default_07), lastToast());
        // These eleven digits have the right length but fail the app's own number check, so the
        // next tap gives default_08 instead.
        type(et_phone, "12345678901");
        assertEquals(View.VISIBLE, login.findViewById(R.id.img_delete).getVisibility());
        click(login.findViewById(R.id.tv_next));
        assertEquals(login.getString(R.string.default_08), lastToast());
        click(login.findViewById(R.id.img_delete));
        assertEquals("", et_phone.getText().toString());
        // Clearing the field also hides the delete icon, which is only shown while there is text.
        assertEquals(View.GONE, login.findViewById(R.id.img_delete).getVisibility());

        type(et_phone, "13800000001");
        click(login.findViewById(R.id.tv_next));
        assertEquals(login.getString(R.string.default_11), lastToast());
        // A three-digit code is too short, so the button stays unselected and the tap gives
        // default_10.
        type(et_code, "123");
        assertFalse(login.findViewById(R.id.tv_next).isSelected());
        click(login.findViewById(R.id.tv_next));
        assertEquals(login.getString(R.string.default_10), lastToast());
        click(login.findViewById(R.id.img_delete_code));
        assertEquals("", et_code.getText().toString());
        // None of these taps reached the server, because it stored no SMS code.
        assertTrue(server.store().smsCodes.isEmpty());

        click(login.findViewById(R.id.tv_how_to_register));
        assertOpens(WebActivity.class, nextStarted(login));
    }

    @Test
    public void refusedCodeShowsTheServersMessage() {
        LoginByAuthCodeActivity login = start(LoginByAuthCodeActivity.class);
        // a phone keypad also types '-', which the app's check lets through and the server refuses
        type(login.findViewById(R.id.et_phone), "138000000-1");
        click(login.findViewById(R.id.tv_regain));
        // This toast text comes from the server's reply, and the button stays enabled because no
        // countdown started.
        waitUntil(() -> "Invalid mobile number".equals(lastToast()));
        assertTrue(login.findViewById(R.id.tv_regain).isEnabled());

        click(login.findViewById(R.id.img_delete));
        type(login.findViewById(R.id.et_phone), "13800000001");
        click(login.findViewById(R.id.tv_regain));
        waitUntil(() -> server.store().smsCodes.containsKey("13800000001"));
        String code = server.store().smsCodes.get("13800000001");
        // This picks a six-digit code that is sure to differ from the real one: "111111" if the
        // stored code happens to be "000000", otherwise "000000".
        type(login.findViewById(R.id.et_code), code.equals("000000") ? "111111" : "000000");
        click(login.findViewById(R.id.tv_next));
        waitUntil(() -> "Wrong verification code".equals(lastToast()));
        assertFalse(login.isFinishing());
        // After the refused login the page stays open, no token is stored, and no other screen is
        // started.
        assertEquals("", MyApplication.getInstance().getToken());
        assertNull(nextStarted(login));
    }
}
