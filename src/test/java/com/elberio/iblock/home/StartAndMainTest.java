/*
 * Covers the launch path and the main screen. On StartActivity it checks the permission request
 * and the sign-in with a saved refresh token. It also checks that deep links pass through the
 * launch screen to MainActivity, that the messages tab needs a sign-in, and how the version-check
 * dialog behaves. Server state is set in the store before startMain. link sends a view intent
 * through launch, so the result reaches main as a launch would hand it on.
 */
package com.elberio.iblock.home;

import android.app.Dialog;
import android.content.Intent;
import android.net.Uri;
import android.view.View;

import com.elberio.iblock.R;
import com.elberio.iblock.app.MyApplication;
import com.elberio.iblock.ui.activity.AnswerDetailActivity;
import com.elberio.iblock.ui.activity.LoginByAuthCodeActivity;
import com.elberio.iblock.ui.activity.MainActivity;
import com.elberio.iblock.ui.activity.QuestionDetailActivity;
import com.elberio.iblock.ui.activity.StartActivity;
import com.elberio.iblock.ui.fragment.MsgFragment;
import com.elberio.iblock.util.PreferenceStore;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** S1 the launch, S2 the main screen: its tabs and the version check. */
public class StartAndMainTest extends HomeTest {

    @Test
    public void launchAsksPermissionsThenSignsInWithTheRefreshTokenAndOpensMain() {
        // A saved refresh token makes the launch sign in without any user action.
        PreferenceStore.saveRefreshToken("refresh-alice");
        Intent launcher = assertOpens(StartActivity.class, launcherIntent());
        StartActivity start = start(StartActivity.class, launcher);
        ShadowActivity.PermissionsRequest asked = shadowOf(start).getLastRequestedPermission();
        // Request code 2 must match the code passed back to onRequestPermissionsResult below.
        assertEquals(2, asked.requestCode);
        assertEquals(PERMISSIONS.length, asked.requestedPermissions.length);
        // The permission request also queues an intent; consuming it here means the next intent
        // read is the screen the launch opens.
        shadowOf(start).getNextStartedActivity(); // the system's permission screen
        shadowOf(MyApplication.getInstance()).grantPermissions(PERMISSIONS);
        // The permissions are granted in the shadow first, and all-zero results
        // (PERMISSION_GRANTED is 0) make the callback see every permission allowed.
        start.onRequestPermissionsResult(2, asked.requestedPermissions, new int[PERMISSIONS.length]);
        waitUntil(() -> {
            later(100);
            return shadowOf(start).peekNextStartedActivity() != null;
        });
        assertOpens(MainActivity.class, shadowOf(start).getNextStartedActivity());
        // the app holds the server's new access token and keeps its new refresh token
        assertEquals(1, server.store().sessions.get(MyApplication.getInstance().getToken()).longValue());
        assertEquals(server.store().users.get(0).refreshToken, PreferenceStore.getRefreshToken(""));
        // The refresh token has been replaced: the saved token is the server's new one, not the
        // one planted at the start.
        assertFalse("refresh-alice".equals(PreferenceStore.getRefreshToken("")));
    }

    @Test
    public void refusedRefreshTokenStillOpensMainSignedOut() {
        shadowOf(MyApplication.getInstance()).grantPermissions(PERMISSIONS);
        PreferenceStore.saveRefreshToken("refresh-expired");
        assertOpens(MainActivity.class, launch(launcherIntent()));
        assertEquals("", MyApplication.getInstance().getToken());
    }

    private Intent link(String uri) {
        Intent view = new Intent(Intent.ACTION_VIEW, Uri.parse(uri));
        // the link reaches the launch screen through its manifest filter
        assertEquals(StartActivity.class.getName(), MyApplication.getInstance().getPackageManager()
                .resolveActivity(view, 0).activityInfo.name);
        // The intent is made explicit so that launch starts StartActivity from it; the check above
        // has already covered the manifest resolution.
        return launch(view.setClassName(MyApplication.getInstance(), StartActivity.class.getName()));
    }

    @Test
    public void linksOpenTheAnswerOrTheQuestionOnAStartingOrARunningMainScreen() {
        shadowOf(MyApplication.getInstance()).grantPermissions(PERMISSIONS);
        ActivityController<MainActivity> running = Robolectric.buildActivity(MainActivity.class,
                link("pob://iblcok/answerDetail?answerId=201")).setup();
        main = running.get();
        assertEquals(201, opened(AnswerDetailActivity.class).getLongExtra("answer_id", 0));
        // Once main has opened the link's target, the link the app holds is cleared.
        assertNull(MyApplication.getInstance().getLinkUri());
        // main is single-task: a later link reaches it as a new intent
        running.newIntent(link("pob://iblcok/questionDetail?questionId=102"));
        assertEquals(102, opened(QuestionDetailActivity.class).getLongExtra("question_id", 0));
        // a link without its id is ignored
        running.newIntent(link("pob://iblcok/questionDetail"));
        assertNull(nextStarted(main));
    }

    @Test
    public void messagesTabNeedsASignIn() {
        startMain();
        click(main.findViewById(R.id.lin_msg));
        opened(LoginByAuthCodeActivity.class);
        // The login screen opens and the selection stays on the Q&A tab, so the messages tab is
        // not shown while signed out.
        assertTrue(main.findViewById(R.id.lin_qaa).isSelected());
        assertFalse(main.findViewById(R.id.lin_msg).isSelected());

        signIn("alice");
        click(main.findViewById(R.id.lin_msg));
        assertTrue(main.findViewById(R.id.lin_msg).isSelected());
        MsgFragment msg = find(main.getSupportFragmentManager(), MsgFragment.class);
        // After signIn, the same click selects the tab and shows MsgFragment.
        assertTrue(msg.isAdded() && !msg.isHidden());
    }

    @Test
    public void newerServerVersionOffersTheUpdateOptionalOrForced() {
        server.store().version.version = "1.0.0";
        startMain();
        // the version check has come back (startMain lets every reply land)
        assertNull(ShadowDialog.getLatestDialog());

        server.store().version.version = "9.9.0";
        startMain();
        waitUntil(() -> ShadowDialog.getLatestDialog() != null);
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertEquals("iBlock 9.9.0", text(dialog.getWindow().getDecorView(), R.id.text_dialog_title));
        assertEquals(View.VISIBLE, dialog.findViewById(R.id.tv_remind_later).getVisibility());
        click(dialog.findViewById(R.id.btn_confirm));
        Intent browser = nextStarted(main);
        assertEquals(Intent.ACTION_VIEW, browser.getAction());
        // Confirming opens the store's download URL in a browser and closes the optional dialog.
        assertEquals(server.url() + "files/iblock-upgrade.apk", browser.getDataString());
        assertFalse(dialog.isShowing());

        // forced: no "later", and it stays up after confirming
        server.store().version.force = 1;
        startMain();
        // startMain runs again, so the wait is for a dialog other than the one already shown.
        waitUntil(() -> ShadowDialog.getLatestDialog() != dialog);
        Dialog forced = ShadowDialog.getLatestDialog();
        assertEquals(View.GONE, forced.findViewById(R.id.tv_remind_later).getVisibility());
        assertFalse(shadowOf(forced).isCancelable());
        click(forced.findViewById(R.id.btn_confirm));
        assertEquals(Intent.ACTION_VIEW, nextStarted(main).getAction());
        assertTrue(forced.isShowing());
    }
}
