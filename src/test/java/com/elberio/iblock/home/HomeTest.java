/*
 * Shared helpers for the home-screen tests. launch runs StartActivity and polls in 100 ms steps
 * until it has started its next screen. startMain grants every permission first, so the launch
 * goes straight on to MainActivity, and keeps that activity in main. The other helpers read what
 * main opened, find fragments and fetch list rows, so opened and qaaPage need startMain to have
 * run.
 */
package com.elberio.iblock.home;

import android.Manifest;
import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ListView;

import com.elberio.iblock.AppTest;
import com.elberio.iblock.R;
import com.elberio.iblock.app.MyApplication;
import com.elberio.iblock.ui.activity.MainActivity;
import com.elberio.iblock.ui.activity.StartActivity;
import com.elberio.iblock.ui.fragment.QaaFragment;

import org.robolectric.shadows.ShadowActivity;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Reaches the main screen and its tabs as a user does. */
abstract class HomeTest extends AppTest {

    /**
     * The runtime permissions the launch screen asks for; StartAndMainTest checks that its request
     * has exactly this many, and granting all of them in advance skips the request.
     */
    static final String[] PERMISSIONS = {Manifest.permission.READ_PHONE_STATE,
            Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE,
            Manifest.permission.CAMERA};

    MainActivity main;

    /** Starts the launch screen with the intent, waits out the splash, returns what it opened. */
    Intent launch(Intent intent) {
        StartActivity start = start(StartActivity.class, intent);
        ShadowActivity shadow = shadowOf(start);
        waitUntil(() -> {
            // Each poll moves the clock 100 ms so the splash delay can elapse; peek leaves the
            // intent queued, so getNextStartedActivity below still consumes it.
            later(100);
            return shadow.peekNextStartedActivity() != null;
        });
        assertTrue(start.isFinishing());
        return shadow.getNextStartedActivity();
    }

    static Intent launcherIntent() {
        MyApplication app = MyApplication.getInstance();
        return app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
    }

    /** The main screen, from the launcher (permissions allowed on an earlier run). */
    MainActivity startMain() {
        shadowOf(MyApplication.getInstance()).grantPermissions(PERMISSIONS);
        main = start(MainActivity.class, launch(launcherIntent()));
        return main;
    }

    /** The screen main started last, checked to be of the type. */
    Intent opened(Class<?> type) {
        return assertOpens(type, nextStarted(main));
    }

    static <T extends Fragment> T find(FragmentManager fm, Class<T> type) {
        // Returns the first attached fragment of the type, or null when none is attached; callers
        // that call getView on the result fail immediately in that case.
        for (Fragment f : fm.getFragments()) if (type.isInstance(f)) return type.cast(f);
        return null;
    }

    /** A page of the Q&A tab, after the user selects it. */
    <T extends Fragment> T qaaPage(int index, Class<T> type) {
        QaaFragment qaa = find(main.getSupportFragmentManager(), QaaFragment.class);
        ((ViewPager) qaa.getView().findViewById(R.id.viewPager)).setCurrentItem(index);
        later(100);
        return find(qaa.getChildFragmentManager(), type);
    }

    /** The row the list shows at the position (headers included), scrolled into view. */
    static View row(ListView list, int position) {
        later(100);
        list.setSelection(position);
        later(100);
        // getChildAt counts from the first visible row, so the adapter position is shifted by
        // getFirstVisiblePosition; scrolling first makes sure that child is laid out.
        return list.getChildAt(position - list.getFirstVisiblePosition());
    }
}
