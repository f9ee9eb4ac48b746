/*
 * Exercises the login, registration, forgotten-password and change-password screens with input
 * that their local checks refuse or accept. Each screen is started fresh by class. Results are
 * read from the newest toast, the next button's selected state and view visibility. Typed text
 * goes through the base class's type helper, which appends: the phone field shows the grouping the
 * screens apply, e.g. "13800000001" as "138 0000 0001". No request reaches the server, which the
 * empty smsCodes list confirms after a resend tap.
 */
package com.elberio.iblock.auth;

import android.app.Activity;
import android.app.Dialog;
import android.text.method.PasswordTransformationMethod;
import android.view.View;
import android.widget.EditText;

import com.elberio.iblock.R;
import com.elberio.iblock.ui.activity.ChangePwdFirstActivity;
import com.elberio.iblock.ui.activity.ChangePwdSecondActivity;
import com.elberio.iblock.ui.activity.ForgetPwdFirstActivity;
import com.elberio.iblock.ui.activity.ForgetPwdSecondActivity;
import com.elberio.iblock.ui.activity.ForgetPwdThirdActivity;
import com.elberio.iblock.ui.activity.LoginActivity;
import com.elberio.iblock.ui.activity.LoginByPwdActivity;
import com.elberio.iblock.ui.activity.RegisterFirstActivity;
import com.elberio.iblock.ui.activity.RegisterSecondActivity;
import com.elberio.iblock.ui.activity.RegisterThirdActivity;
import com.elberio.iblock.util.PreferenceStore;
import com.elberio.iblock.view.dialog.HowToRegisterDialog;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

/** Login by password, register, forgot and change password: local checks only, no request. */
public class PasswordScreensTest extends AuthTestBase {

    /**
     * Clicks the view and compares the newest toast with the screen's own string resource.
     */
    private static void assertToast(Activity a, int id, int string) {
        click(a.findViewById(id));
        assertEquals(a.getString(string), lastToast());
    }

    /**
     * A resend button counts as counting down when it is disabled and its text is digits followed
     * by s, e.g. "59s". An enabled button, or text such as a label, fails.
     */
    private static boolean counting(Activity a) {
        return !a.findViewById(R.id.tv_regain).isEnabled() && text(a, R.id.tv_regain).matches("\\d+s");
    }

    /**
     * The landing screen's create-account link must start the first register step.
     */
    @Test
    public void loginScreensSwitchModesCheckInputAndOpenTheirLinks() {
        LoginActivity landing = start(LoginActivity.class);
        click(landing.findViewById(R.id.tv_create_account));
        assertOpens(RegisterFirstActivity.class, nextStarted(landing));

        LoginByPwdActivity pwd = start(LoginByPwdActivity.class);
        assertEquals(pwd.getString(R.string.forget_password), text(pwd, R.id.tv_text));
        // Next with nothing typed gives the empty-phone toast. Once the phone is typed, the same
        // button gives the empty-password toast.
        assertToast(pwd, R.id.tv_next, R.string.default_07);
        type(pwd.findViewById(R.id.et_phone), "13800000001");
        assertEquals("138 0000 0001", text(pwd, R.id.et_phone));
        assertToast(pwd, R.id.tv_next, R.string.default_15);
        EditText et_pwd = pwd.findViewById(R.id.et_pwd);
        // With a password typed, next turns selected and the eye appears. The eye toggles the
        // transformation method off and back on, and delete clears the field.
        type(et_pwd, "secret1");
        assertTrue(pwd.findViewById(R.id.tv_next).isSelected());
        assertEquals(View.VISIBLE, pwd.findViewById(R.id.img_see).getVisibility());
        click(pwd.findViewById(R.id.img_see));
        assertFalse(et_pwd.getTransformationMethod() instanceof PasswordTransformationMethod);
        click(pwd.findViewById(R.id.img_see));
        assertTrue(et_pwd.getTransformationMethod() instanceof PasswordTransformationMethod);
        click(pwd.findViewById(R.id.img_delete_pwd));
        assertEquals("", et_pwd.getText().toString());

        // Switching to code login hides the password row, shows the code row and relabels the
        // switch. An empty code and a five-digit code each get their own toast. Resend starts the
        // countdown locally without any SMS code reaching the store.
        click(pwd.findViewById(R.id.lin_login_method));
        assertEquals(View.GONE, pwd.findViewById(R.id.rel_pwd).getVisibility());
        assertEquals(View.VISIBLE, pwd.findViewById(R.id.rel_code).getVisibility());
        assertEquals(pwd.getString(R.string.login_by_password), text(pwd, R.id.tv_login_method));
        assertToast(pwd, R.id.tv_next, R.string.default_11);
        type(pwd.findViewById(R.id.et_code), "12345");
        assertToast(pwd, R.id.tv_next, R.string.default_10);
        click(pwd.findViewById(R.id.tv_regain));
        assertTrue(counting(pwd));
        assertTrue(server.store().smsCodes.isEmpty());
    }

    @Test
    public void registerAndForgetStepsCheckPhoneCodeAndPassword() {
        // Both first steps take the same checks, so one loop runs them on each screen.
        for (Class<? extends Activity> first : java.util.Arrays.asList(RegisterFirstActivity.class, ForgetPwdFirstActivity.class)) {
            Activity a = start(first);
            assertToast(a, R.id.tv_next, R.string.default_07);
            // Ten digits leave next unselected. The appended eleventh digit gives "123 4567 8901"
            // and selects next, yet next still shows a toast and starts no screen.
            type(a.findViewById(R.id.et_phone), "1234567890");
            assertFalse(a.findViewById(R.id.tv_next).isSelected());
            type(a.findViewById(R.id.et_phone), "1");
            assertEquals("123 4567 8901", text(a, R.id.et_phone));
            assertTrue(a.findViewById(R.id.tv_next).isSelected());
            assertToast(a, R.id.tv_next, R.string.default_08);
            click(a.findViewById(R.id.img_delete));
            assertEquals("", text(a, R.id.et_phone));
            assertNull(nextStarted(a));
        }

        // Second steps start counting down as soon as they open. An empty code and a three-digit
        // code get different toasts. The customer-service line opens a dialog that its button
        // closes.
        for (Class<? extends Activity> second : java.util.Arrays.asList(RegisterSecondActivity.class, ForgetPwdSecondActivity.class)) {
            Activity a = start(second);
            assertTrue(counting(a));
            assertToast(a, R.id.tv_next, R.string.default_11);
            type(a.findViewById(R.id.et_code), "123");
            assertToast(a, R.id.tv_next, R.string.default_12);
            assertEquals(View.VISIBLE, a.findViewById(R.id.img_delete).getVisibility());
            assertEquals(a.getString(R.string.contact_customer_service), text(a, R.id.tv_text));
            click(a.findViewById(R.id.rel_text));
            Dialog dialog = ShadowDialog.getLatestDialog();
            assertTrue(dialog.isShowing());
            click(dialog.findViewById(R.id.tv_know));
            assertFalse(dialog.isShowing());
        }

        // The last register step labels its button as complete. A six-digit password selects next
        // but is still refused with a toast.
        RegisterThirdActivity third = start(RegisterThirdActivity.class);
        assertEquals(third.getString(R.string.complete), text(third, R.id.tv_next));
        assertToast(third, R.id.tv_next, R.string.default_14);
        type(third.findViewById(R.id.et_pwd), "123456");
        assertTrue(third.findViewById(R.id.tv_next).isSelected());
        assertToast(third, R.id.tv_next, R.string.default_13);

        // The eye appears once the password has text and hides again when delete empties it.
        ForgetPwdThirdActivity forget = start(ForgetPwdThirdActivity.class);
        type(forget.findViewById(R.id.et_pwd), "abc");
        assertEquals(View.VISIBLE, forget.findViewById(R.id.img_see).getVisibility());
        click(forget.findViewById(R.id.img_delete));
        assertEquals(View.GONE, forget.findViewById(R.id.img_see).getVisibility());

        // The help dialog is built directly on a screen to check that its button dismisses it.
        HowToRegisterDialog help = new HowToRegisterDialog(forget);
        help.show();
        click(help.findViewById(R.id.tv_know));
        assertFalse(help.isShowing());
    }

    @Test
    public void changePasswordNamesTheStoredPhoneAndChecksInput() {
        // The phone is stored before the screen starts so the code hint can name it masked to its
        // first three and last four digits, 138****0001.
        PreferenceStore.savePhone("13800000001");
        ChangePwdFirstActivity first = start(ChangePwdFirstActivity.class);
        assertEquals(first.getString(R.string.default_64), text(first, R.id.title));
        assertEquals(first.getString(R.string.default_65) + "138****0001" + first.getString(R.string.default_66),
                ((EditText) first.findViewById(R.id.et_code)).getHint().toString());
        assertTrue(counting(first));
        assertToast(first, R.id.tv_next, R.string.default_11);
        type(first.findViewById(R.id.et_code), "12");
        assertToast(first, R.id.tv_next, R.string.default_12);

        // The second step's button reads confirm. A seven-digit password is refused with the same
        // toast as on the register step.
        ChangePwdSecondActivity second = start(ChangePwdSecondActivity.class);
        assertEquals(second.getString(R.string.confirm), text(second, R.id.tv_next));
        assertToast(second, R.id.tv_next, R.string.default_14);
        type(second.findViewById(R.id.et_pwd), "1234567");
        assertToast(second, R.id.tv_next, R.string.default_13);
    }
}
