package com.elberio.iblock;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.Signature;
import android.os.Looper;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.AbsListView;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.elberio.iblock.api.ApiRequests2;
import com.elberio.iblock.api2.BeanCallback;
import com.elberio.iblock.app.MyApplication;
import com.elberio.iblock.http.RequestManager;
import com.elberio.iblock.ui.bean.BaseBean;
import com.elberio.iblock.ui.bean.UserInfo;
import com.elberio.iblock.util.ClickUtils;
import com.elberio.iblock.view.RefreshLayout;
import com.yanzhenjie.nohttp.rest.RequestQueue;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Field;
import java.time.Duration;
import java.util.List;
import java.util.function.BiConsumer;
import java.util.function.BooleanSupplier;

import server.Main;
import server.Store;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

/**
 * Base of the job tests: one stand-in server for the whole run, reset to its seed before each test;
 * screens are started as their callers start them and driven through the main looper.
 */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = AppTest.NullTextToast.class)
public abstract class AppTest {

    protected static Main.Handle server;

    @Before
    public void startServer() {
        if (server == null) {
            server = Main.start(0);
        }
        // each sandbox (graphics mode) has its own server: the app classes it loads next must reach this one
        System.setProperty("iblock.server", server.url());
        server.reset();
        MyApplication.loginShowing = false;
        // As StartActivity leaves it in a running app; otherwise BaseActivity restarts the app.
        MyApplication.pageIndex = 0;
        // Statics outlive a test: as a fresh app has them (no share pending, no recent click).
        MyApplication.wxShareSent = false;
        ClickUtils.isFastClick(0, 0);
    }

    /** A test's requests still in flight neither answer into the next test nor write into its reset server. */
    @After
    public void dropRequests() throws InterruptedException {
        RequestManager.getInstance().cancelAll();
        long end = System.currentTimeMillis() + 10000;
        while (requestsInFlight() && System.currentTimeMillis() < end) {
            Thread.sleep(10);
        }
    }

    /** ToastUtil makes its shared toast with null text, which a device takes and Robolectric's shadow does not. */
    @Implements(Toast.class)
    public static class NullTextToast extends ShadowToast {
        @Implementation
        protected static Toast makeText(Context context, CharSequence text, int duration) {
            return ShadowToast.makeText(context, text == null ? "" : text, duration);
        }
    }

    /** Signs in as a seeded user (alice, bob or carol), as a finished SMS login leaves it. */
    protected static void signIn(String name) {
        MyApplication.getInstance().setToken("token-" + name);
    }

    /** Signs in and keeps the user info fetched with the app's own request, as the login screen and the "mine" tab do. */
    protected static Store.User signInWithInfo(String name) {
        signIn(name);
        MyApplication.getInstance().setUserInfo((UserInfo) send((host, cb) -> ApiRequests2.fetchUserInfo(host, cb, 3, false)));
        for (Store.User u : server.store().users) if (("token-" + name).equals(u.token)) return u;
        throw new AssertionError(name);
    }

    /** Sends one of the app's requests from a bare screen as the signed-in user and returns its reply, which must not be a refusal. */
    protected static BaseBean send(BiConsumer<Activity, BeanCallback> request) {
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        BaseBean[] got = new BaseBean[1];
        String[] failed = new String[1];
        request.accept(host, new BeanCallback() {
            @Override
            public void onSucceed(int what, BaseBean bean) {
                got[0] = bean;
            }

            @Override
            public void onFailed(int what, BaseBean bean) {
                failed[0] = String.valueOf(bean.getMsg());
                got[0] = bean;
            }
        });
        waitUntil(() -> got[0] != null);
        assertNull(failed[0]);
        return got[0];
    }

    /**
     * Starts the screen and lets its first requests land. As on a device, no reply comes before the screen's
     * first layout: the server waits (requests run holding the store's lock) until the screen is visible.
     */
    protected <T extends Activity> T start(Class<T> type, Intent intent) {
        return startUnderBars(type, intent, 0);
    }

    /** As start, on a device whose system bars take that many px of the window above its content. */
    protected <T extends Activity> T startUnderBars(Class<T> type, Intent intent, int bars) {
        ActivityController<T> controller;
        synchronized (server.store()) {
            // setup() in its steps, with the bars in place before the first layout
            controller = Robolectric.buildActivity(type, intent).create();
            controller.get().getWindow().getDecorView().setPadding(0, bars, 0, 0);
            controller.start().postCreate(null).resume().visible();
        }
        settle();
        return controller.get();
    }

    protected <T extends Activity> T start(Class<T> type) {
        return start(type, intent(type));
    }

    protected static Intent intent(Class<?> type) {
        return new Intent(MyApplication.getInstance(), type);
    }

    /**
     * Stands in for the WeChat app, the host of a share, which is absent here: installed with the signature its SDK
     * checks, so that the SDK's sendReq takes the request and hands it to the app.
     */
    protected static void installWeChat() {
        try {
            Field f = Class.forName("com.tencent.mm.opensdk.openapi.WXApiImplComm").getDeclaredField("WX_APP_SIGNATURE");
            f.setAccessible(true);
            PackageInfo weChat = new PackageInfo();
            weChat.packageName = "com.tencent.mm";
            weChat.signatures = new Signature[]{new Signature((String) f.get(null))};
            shadowOf(MyApplication.getInstance().getPackageManager()).installPackage(weChat);
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
    }

    protected static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Lets the main looper's clock run on (postDelayed work, layout passes, scrolling). */
    protected static void later(long millis) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
    }

    /** Runs the main looper until the condition holds (responses arrive from the queue threads). */
    protected static void waitUntil(BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 10000;
        while (true) {
            idle();
            if (condition.getAsBoolean()) {
                return;
            }
            if (System.currentTimeMillis() > end) {
                fail("condition not reached in 10 s");
            }
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new RuntimeException(e);
            }
        }
    }

    /** Runs the main looper until no request is in flight and every reply has landed. */
    protected static void settle() {
        waitUntil(() -> {
            if (requestsInFlight()) {
                return false;
            }
            // a reply is posted before its request leaves the queue: land the last ones (they may send more)
            idle();
            return !requestsInFlight();
        });
    }

    /** Whether the app's request queue holds a request not yet answered (its reply is posted before it leaves). */
    private static boolean requestsInFlight() {
        try {
            Field queue = RequestManager.class.getDeclaredField("requestQueue");
            Field requests = RequestQueue.class.getDeclaredField("requests");
            queue.setAccessible(true);
            requests.setAccessible(true);
            List<?> list = (List<?>) requests.get(queue.get(RequestManager.getInstance()));
            synchronized (list) {
                return !list.isEmpty();
            }
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
    }

    protected static void click(View view) {
        idle();
        view.performClick();
        idle();
    }

    protected static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    protected static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    protected static String lastToast() {
        return ShadowToast.getTextOfLatestToast();
    }

    /** The activity the given one started last. */
    protected static Intent nextStarted(Activity activity) {
        return shadowOf(activity).getNextStartedActivity();
    }

    /** Checks that the intent is for the given screen (or service) and hands it on. */
    protected static Intent assertOpens(Class<?> screen, Intent intent) {
        assertEquals(screen.getName(), intent.getComponent().getClassName());
        return intent;
    }

    /** The view with the id in the dialog shown last. */
    protected static View dialogView(int id) {
        return ShadowDialog.getLatestDialog().findViewById(id);
    }

    /** Confirms the dialog that is showing. */
    protected static void confirmDialog() {
        click(dialogView(R.id.tv_ensure));
    }

    /** The user pulls the list down: the layout shows its spinner and tells its listener. */
    protected static void pull(SwipeRefreshLayout layout) {
        try {
            Field f = SwipeRefreshLayout.class.getDeclaredField("mListener");
            f.setAccessible(true);
            layout.setRefreshing(true);
            ((SwipeRefreshLayout.OnRefreshListener) f.get(layout)).onRefresh();
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
    }

    /** The user scrolls to the last row and lets go: the layout loads the next page. */
    protected static void scrollToEnd(RefreshLayout refresh, ListView list) {
        list.setSelection(list.getAdapter().getCount() - 1);
        idle();
        refresh.onScrollStateChanged(list, AbsListView.OnScrollListener.SCROLL_STATE_IDLE);
        waitUntil(() -> !refresh.isLoading());
    }

    /** Flings the list to its end, which asks for the next page. */
    protected static void scrollToEnd(RecyclerView list) {
        list.smoothScrollToPosition(list.getAdapter().getItemCount() - 1);
        later(3000);
    }

    protected static Store.Question question(long id) {
        for (Store.Question q : server.store().questions) if (q.id == id) return q;
        return null;
    }

    protected static Store.Answer answer(long id) {
        for (Store.Answer a : server.store().answers) if (a.id == id) return a;
        return null;
    }
}
