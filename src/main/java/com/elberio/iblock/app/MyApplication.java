/*
 * Application subclass that stores itself in a static field at startup, sets up the NoHttp library
 * and crash reporting, and holds app-wide state. The login token and user info are cached in
 * fields and backed by PreferenceStore. Setters write through to storage, and getters reload from
 * it when the cached value is missing, with user info kept as Gson JSON. The other static fields
 * are plain shared values that any class can read or write.
 */
package com.elberio.iblock.app;

import android.app.Application;
import android.net.Uri;
import android.text.TextUtils;

import com.elberio.iblock.util.PreferenceStore;
import com.elberio.iblock.myenum.EnumOperatingEnvironment;
import com.elberio.iblock.ui.bean.UserInfo;
import com.google.gson.Gson;
import com.tencent.bugly.crashreport.CrashReport;
import com.yanzhenjie.nohttp.b.e;
import com.yanzhenjie.nohttp.c.d;
import com.yanzhenjie.nohttp.i;
import com.yanzhenjie.nohttp.m;
import com.yanzhenjie.nohttp.o;

public class MyApplication extends Application {
    public static int pageIndex = -1;
    public static double readingReward;
    public static double signInReward;
    public static double agreeReward;
    public static double shareReward;
    public static boolean wxShareSent;

    // True while the login page opened by logout() is showing, so a 401 does not open another.
    public static boolean loginShowing = false;
    public static EnumOperatingEnvironment environment = EnumOperatingEnvironment.FORMAL;

    private static MyApplication instance;

    private String token;
    private UserInfo userInfo;
    private boolean userChanged;
    private Uri linkUri;

    public Uri getLinkUri() {
        return linkUri;
    }

    public void setLinkUri(Uri linkUri) {
        this.linkUri = linkUri;
    }

    public boolean isUserChanged() {
        return userChanged;
    }

    public void setUserChanged(boolean hasChangeUser) {
        userChanged = hasChangeUser;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        // instance is set before any other setup, so getInstance() returns this object from here
        // on and null before onCreate runs.
        instance = this;
        initNoHttp();
        CrashReport.initCrashReport(getApplicationContext(), "YOUR_BUGLY_APP_ID", false);

    }

    /**
     * Init NoHttp.
     */
    private void initNoHttp() {
        i config = i.a(this)
            .a(
                new e(getApplicationContext())
                    .a(false))
            .a(
                new d(getApplicationContext())
                    .a(false))
            .a(30 * 1000)
            .b(30 * 1000)
            .a(new o())
            .a();
        m.a(config);
    }

    public static MyApplication getInstance() {
        return instance;
    }

    public void setToken(String token) {
        // Writes to storage before the field, so the saved token matches what getToken() returns.
        PreferenceStore.saveToken(token);
        this.token = token;
    }

    public String getToken() {
        // TextUtils.isEmpty also covers null, so a missing or blank cached token is read from
        // PreferenceStore again on each call until a non-empty one is found.
        if (TextUtils.isEmpty(token)) {
            token = PreferenceStore.getToken("");
        }
        return token;
    }

    public UserInfo getUserInfo() {
        if (userInfo == null) {
            String userInfoStr = PreferenceStore.getUserInfo("");
            // If no text is stored, userInfo stays null and the load is retried on the next call.
            if (!TextUtils.isEmpty(userInfoStr)) {
                Gson gson = new Gson();
                userInfo = gson.fromJson(userInfoStr, UserInfo.class);
            }
        }
        return userInfo;
    }

    public void setUserInfo(UserInfo userInfo) {
        this.userInfo = userInfo;
        if (userInfo != null) {
            Gson gson = new Gson();
            PreferenceStore.saveUserInfo(gson.toJson(userInfo));
        } else {
            // A null user is saved as empty text, which getUserInfo() treats as no stored user.
            PreferenceStore.saveUserInfo("");
        }

    }

}
