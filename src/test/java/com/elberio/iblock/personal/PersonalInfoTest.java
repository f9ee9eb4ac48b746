/*
 * Exercises the profile edit screen: choosing and uploading an avatar, refusing permissions, and
 * changing the nickname and signature in their own screens. Child screens are started from the
 * intents that PersonalInfoActivity fires, and their results are handed back with receiveResult to
 * mimic returning. After each change the test checks both the server store and the user info that
 * MyApplication holds.
 */
package com.elberio.iblock.personal;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.provider.Settings;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.elberio.iblock.R;
import com.elberio.iblock.app.MyApplication;
import com.elberio.iblock.ui.activity.NickNameActivity;
import com.elberio.iblock.ui.activity.PersonalInfoActivity;
import com.elberio.iblock.ui.activity.SignActivity;
import com.elberio.iblock.ui.bean.UserInfo;
import com.yongchun.library.view.ImageSelectorActivity;

import org.junit.Test;
import org.robolectric.shadows.ShadowActivity;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.net.URL;
import java.util.ArrayList;
import java.util.Arrays;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

public class PersonalInfoTest extends PersonalTestBase {

    /**
     * Reads the user detail the app keeps after sign-in. Comparing it with server.store() shows
     * that a change was both sent and kept locally.
     */
    private static UserInfo.UserInfoDetail cached() {
        return MyApplication.getInstance().getUserInfo().getData();
    }

    @Test
    public void chosenAvatarIsUploadedServedAndShown() throws Exception {
        signInWithInfo("alice");
        // Granting up front lets the tap open the image selector straight away, instead of the
        // permission request with code 4 seen in the next test.
        shadowOf(MyApplication.getInstance()).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE,
                Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.CAMERA);
        PersonalInfoActivity a = start(PersonalInfoActivity.class);
        click(a.findViewById(R.id.rel_head_photo));
        ShadowActivity.IntentForResult selector = shadowOf(a).getNextStartedActivityForResult();
        assertOpens(ImageSelectorActivity.class, selector.intent);

        // the selector hands back the path of a picture on the device
        File file = new File(a.getCacheDir(), "photo.png");
        // A real 300x200 PNG gives the upload actual bytes to compare against what the server
        // later serves.
        try (FileOutputStream out = new FileOutputStream(file)) {
            Bitmap.createBitmap(300, 200, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        ImageView shown = a.findViewById(R.id.img_head_photo);
        // Starting with no drawable proves that the image shown at the end comes from the upload.
        assertNull(shown.getDrawable());
        ArrayList<String> paths = new ArrayList<>(Arrays.asList(file.getPath()));
        shadowOf(a).receiveResult(selector.intent, Activity.RESULT_OK, new Intent().putExtra("outputList", paths));

        // Alice is users index 0 in the store, so her stored avatarUrl must match the cached one.
        waitUntil(() -> !cached().getAvatarUrl().isEmpty());
        assertEquals(server.store().users.get(0).avatarUrl, cached().getAvatarUrl());
        // Fetching the URL must return exactly the bytes of the single stored upload, so the app
        // saved a URL that the server really serves.
        try (InputStream in = new URL(cached().getAvatarUrl()).openStream()) {
            assertArrayEquals(server.store().uploads.values().iterator().next().bytes, in.readAllBytes());
        }
        waitUntil(() -> shown.getDrawable() != null);
    }

    @Test
    public void deniedPermissionsLeadToTheSettingsAndBack() {
        signInWithInfo("alice");
        PersonalInfoActivity a = start(PersonalInfoActivity.class);
        click(a.findViewById(R.id.rel_head_photo));
        // No permissions were granted here, so the tap requests them with request code 4 instead
        // of opening the selector.
        ShadowActivity.PermissionsRequest asked = shadowOf(a).getLastRequestedPermission();
        assertEquals(4, asked.requestCode);
        int[] denied = new int[asked.requestedPermissions.length];
        Arrays.fill(denied, PackageManager.PERMISSION_DENIED);
        // The callback is called directly with every permission denied, the same as the user
        // refusing all of them.
        a.onRequestPermissionsResult(4, asked.requestedPermissions, denied);
        idle();
        assertEquals("Storage and camera permissions are needed",
                ((TextView) dialogView(R.id.tv_content)).getText().toString());
        // Confirming the dialog opens the app details settings for a result. Coming back
        // cancelled, with still no permission, ends in the failure toast.
        confirmDialog();
        ShadowActivity.IntentForResult settings = shadowOf(a).getNextStartedActivityForResult();
        assertEquals(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, settings.intent.getAction());
        shadowOf(a).receiveResult(settings.intent, Activity.RESULT_CANCELED, null);
        assertEquals("Permission application failed", lastToast());
    }

    @Test
    public void nicknameAndSignAreSavedAndShownBack() {
        signInWithInfo("alice");
        PersonalInfoActivity a = start(PersonalInfoActivity.class);
        assertEquals("Alice", text(a, R.id.tv_nick_name));

        click(a.findViewById(R.id.rel_nick_name));
        ShadowActivity.IntentForResult nickStart = shadowOf(a).getNextStartedActivityForResult();
        NickNameActivity nick = start(NickNameActivity.class, nickStart.intent);
        EditText nickText = nick.findViewById(R.id.et_nick_name);
        // A nickname of only spaces is refused with a toast. " Alicia " is trimmed to "Alicia"
        // both on the server and in the cache.
        nickText.setText("   ");
        click(nick.findViewById(R.id.tv_next));
        assertEquals("Please enter a nickname", lastToast());
        nickText.setText(" Alicia ");
        click(nick.findViewById(R.id.tv_next));
        waitUntil(nick::isFinishing);
        assertEquals("Change success", lastToast());
        assertEquals("Alicia", server.store().users.get(0).name);
        assertEquals("Alicia", cached().getName());
        // The result is RESULT_CANCELED, yet the label shows the new name on return. So the screen
        // redraws from the cached info rather than from the result.
        shadowOf(a).receiveResult(nickStart.intent, Activity.RESULT_CANCELED, null);
        assertEquals("Alicia", text(a, R.id.tv_nick_name));

        click(a.findViewById(R.id.rel_sign));
        ShadowActivity.IntentForResult signStart = shadowOf(a).getNextStartedActivityForResult();
        SignActivity sign = start(SignActivity.class, signStart.intent);
        EditText signText = sign.findViewById(R.id.et_sign);
        // The signature screen opens prefilled with the current description from the cache.
        assertEquals("Ledger enthusiast", signText.getText().toString());
        signText.setText("Reads every block");
        click(sign.findViewById(R.id.tv_next));
        waitUntil(sign::isFinishing);
        assertEquals("Reads every block", server.store().users.get(0).description);
        assertEquals("Reads every block", cached().getDescription());
        shadowOf(a).receiveResult(signStart.intent, Activity.RESULT_CANCELED, null);
        assertEquals("Reads every block", text(a, R.id.tv_sign));
    }
}
