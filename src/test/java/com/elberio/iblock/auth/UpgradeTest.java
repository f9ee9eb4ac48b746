/*
 * Follows an upgrade from the version dialog to the installer. The test calls
 * UpgradeHelper.upgrade directly and answers the storage request (code 1) with a denial, which
 * sends the user to the app's settings page. Coming back with storage granted leads to the
 * install-permission request (code 15), and a denial there opens the unknown-sources settings.
 * Coming back from that page starts UpgradeService with the link. The service downloads the file
 * while its notification shows progress up to "100%", then removes the notification. The saved
 * cc.apk is opened through a FileProvider content URI.
 */
package com.elberio.iblock.auth;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.provider.Settings;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.elberio.iblock.R;
import com.elberio.iblock.app.MyApplication;
import com.elberio.iblock.ui.activity.MainActivity;
import com.elberio.iblock.util.StoragePathUtil;
import com.elberio.iblock.util.UpgradeHelper;
import com.elberio.iblock.view.service.UpgradeService;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class UpgradeTest extends AuthTestBase {

    /** The system's answer to a permission request, delivered as the framework delivers it. */
    private static void answer(Activity activity, int code, String[] permissions, int result) {
        // One result code per permission, all set to the same answer.
        int[] results = new int[permissions.length];
        java.util.Arrays.fill(results, result);
        // Permission results reach an activity as an activity result carrying these two extras.
        Intent data = new Intent()
                .putExtra("android.content.pm.extra.REQUEST_PERMISSIONS_NAMES", permissions)
                .putExtra("android.content.pm.extra.REQUEST_PERMISSIONS_RESULTS", results);
        // The request-permissions result key routes this result to onRequestPermissionsResult and
        // not to onActivityResult.
        shadowOf(activity).internalCallDispatchActivityResult("@android:requestPermissions:", code, Activity.RESULT_OK, data);
        idle();
    }

    @Test
    public void upgradeAsksForPermissionsThenDownloadsAndInstalls() throws Exception {
        Application app = MyApplication.getInstance();
        MainActivity main = start(MainActivity.class);
        // the version check finds 9.9.0 on the server and offers it
        waitUntil(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing());
        String link = server.url() + "files/iblock-upgrade.apk";

        UpgradeHelper.upgrade(main, link);
        assertEquals(1, shadowOf(main).getLastRequestedPermission().requestCode);
        String[] storage = shadowOf(main).getLastRequestedPermission().requestedPermissions;
        // A denied storage request sends the user to this app's details page in system settings.
        answer(main, 1, storage, PackageManager.PERMISSION_DENIED);
        Intent settings = nextStarted(main);
        assertEquals(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, settings.getAction());

        // back from the settings page with storage granted: the install permission (code 15) comes next
        shadowOf(app).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        // Returning from settings with storage now granted makes the helper move on to the install
        // permission.
        shadowOf(main).receiveResult(settings, Activity.RESULT_OK, null);
        assertEquals(15, shadowOf(main).getLastRequestedPermission().requestCode);
        answer(main, 15, shadowOf(main).getLastRequestedPermission().requestedPermissions, PackageManager.PERMISSION_DENIED);
        Intent unknownSources = nextStarted(main);
        assertEquals(Settings.ACTION_MANAGE_UNKNOWN_APP_SOURCES, unknownSources.getAction());
        shadowOf(app.getPackageManager()).setCanRequestPackageInstalls(true);
        // Returning from the unknown-sources page with installs now allowed leads to the download
        // service being started.
        shadowOf(main).receiveResult(unknownSources, Activity.RESULT_OK, null);

        Intent service = assertOpens(UpgradeService.class, shadowOf(app).getNextStartedService());
        assertEquals(link, service.getStringExtra("url"));

        // The service runs on a controller, which calls onCreate and then onStartCommand with
        // start id 1.
        Robolectric.buildService(UpgradeService.class, service).create().startCommand(0, 1);
        NotificationManager nm = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
        // the progress reaches the notification, then the installer opens the downloaded file
        long end = System.currentTimeMillis() + 10000;
        while (shadowOf(nm).getNotification(0) == null || !"100%".equals(rate(shadowOf(nm).getNotification(0)))) {
            assertTrue("no 100% progress in 10 s", System.currentTimeMillis() < end);
            if (shadowOf(main.getMainLooper()).isIdle()) Thread.sleep(10);
            else shadowOf(main.getMainLooper()).runOneTask();
        }
        // Notification 0 is cancelled once the download is done.
        waitUntil(() -> shadowOf(nm).getNotification(0) == null);
        assertEquals("iblock 9.9.0 upgrade package (stand-in)\n",
                new String(Files.readAllBytes(new File(StoragePathUtil.getUpgradePath(), "cc.apk").toPath()), StandardCharsets.UTF_8));
        // The installer is opened with an APK MIME type and a content URI from the app's install
        // FileProvider, whose path ends in the upgrade folder's cc.apk.
        Intent install = shadowOf(app).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, install.getAction());
        assertEquals("application/vnd.android.package-archive", install.getType());
        assertEquals("content", install.getData().getScheme());
        assertEquals(app.getPackageName() + ".fileprovider.install", install.getData().getAuthority());
        assertTrue(install.getData().getPath().endsWith("/ata/upgrade/cc.apk"));
    }

    /**
     * Notifications keep their custom layout as RemoteViews, so this inflates the layout into a
     * throwaway parent to read the progress text.
     */
    private static String rate(android.app.Notification n) {
        FrameLayout parent = new FrameLayout(MyApplication.getInstance());
        TextView rate = n.contentView.apply(MyApplication.getInstance(), parent).findViewById(R.id.notification_rate);
        return rate.getText().toString();
    }
}
