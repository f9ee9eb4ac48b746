/*
 * Walks through the settings screen signed in as alice. The screen shows the size of the cache
 * folder and clears it, shows the version name, opens the agreement page, and opens account
 * security with the masked phone and its change-password entry. Signing out clears the token,
 * refresh token and user info and closes the page.
 */
package com.elberio.iblock.auth;

import android.content.Intent;

import com.elberio.iblock.R;
import com.elberio.iblock.app.MyApplication;
import com.elberio.iblock.ui.activity.AccountAndSecurityActivity;
import com.elberio.iblock.ui.activity.ChangePwdFirstActivity;
import com.elberio.iblock.ui.activity.SettingActivity;
import com.elberio.iblock.ui.activity.WebActivity;
import com.elberio.iblock.util.PreferenceStore;

import org.junit.Test;
import org.robolectric.shadows.ShadowLooper;

import java.io.File;
import java.io.RandomAccessFile;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

public class SettingTest extends AuthTestBase {

    @Test
    public void settingsShowCacheAndVersionAndSignOut() throws Exception {
        signInWithInfo("alice");
        PreferenceStore.saveRefreshToken("refresh-alice");
        PreferenceStore.savePhone("13800000001");
        // Plants one file of 1536 * 1024 bytes under the cache directory. That is 1.5 MiB, which
        // the screen shows as "1.5M".
        File cached = new File(MyApplication.getInstance().getCacheDir(), "glide/photo.jpg");
        cached.getParentFile().mkdirs();
        try (RandomAccessFile f = new RandomAccessFile(cached, "rw")) {
            // setLength sizes the file without writing content, and the try block closes it before
            // the activity measures it.
            f.setLength(1536 * 1024);
        }

        SettingActivity setting = start(SettingActivity.class);
        assertEquals(setting.getString(R.string.setting), text(setting, R.id.title));
        assertEquals("1.5M", text(setting, R.id.tv_cache));
        // The version row shows "V" followed by the versionName from the package manager.
        String versionName = setting.getPackageManager().getPackageInfo(setting.getPackageName(), 0).versionName;
        assertEquals("V" + versionName, text(setting, R.id.tv_version));

        click(setting.findViewById(R.id.rel_cache));
        // The file is deleted at once, but the row stays disabled until a delayed update runs.
        assertFalse(cached.exists());
        assertFalse(setting.findViewById(R.id.rel_cache).isEnabled());
        // Advancing the main looper by one second runs that delayed update, which shows "0M",
        // enables the row again and shows the success toast.
        ShadowLooper.idleMainLooper(1, java.util.concurrent.TimeUnit.SECONDS);
        assertEquals("0M", text(setting, R.id.tv_cache));
        assertTrue(setting.findViewById(R.id.rel_cache).isEnabled());
        assertEquals(setting.getString(R.string.clear_success), lastToast());

        click(setting.findViewById(R.id.rel_user_agent));
        Intent web = assertOpens(WebActivity.class, nextStarted(setting));
        // The agreement opens in WebActivity, with its address passed in the "link" extra.
        assertEquals("http://app.example/protocol.html", web.getStringExtra("link"));

        click(setting.findViewById(R.id.rel_account_and_security));
        Intent account = nextStarted(setting);
        AccountAndSecurityActivity security = start(AccountAndSecurityActivity.class, account);
        // The stored phone 13800000001 is shown masked as 138****0001.
        assertEquals("138****0001", text(security, R.id.tv_phone));
        click(security.findViewById(R.id.rel_pwd));
        assertOpens(ChangePwdFirstActivity.class, nextStarted(security));

        // Sign-out runs on the settings page, which is still open under the pages started above.
        click(setting.findViewById(R.id.tv_login_out));
        assertEquals(setting.getString(R.string.exit_success), lastToast());
        assertTrue(setting.isFinishing());
        assertEquals("", MyApplication.getInstance().getToken());
        assertEquals("", PreferenceStore.getRefreshToken(""));
        assertNull(MyApplication.getInstance().getUserInfo());
    }
}
