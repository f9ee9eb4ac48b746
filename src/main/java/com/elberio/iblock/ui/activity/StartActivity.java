/*
 * Launch screen that saves any deep-link Uri from the starting intent on the application object
 * and asks for phone-state, storage and camera permissions. It then tries a silent login with the
 * saved refresh token before opening MainActivity. The permission request and the login share code
 * 2. The permission result and every login outcome lead to goToMain, which waits 1.5 seconds and
 * then replaces this screen, whether login succeeded, failed or was skipped.
 */
package com.elberio.iblock.ui.activity;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;

import butterknife.ButterKnife;

import com.elberio.iblock.R;
import com.elberio.iblock.api.ApiRequests2;
import com.elberio.iblock.api2.BeanCallback;
import com.elberio.iblock.app.MyApplication;
import com.elberio.iblock.myenum.EnumPermission;
import com.elberio.iblock.ui.bean.BaseBean;
import com.elberio.iblock.ui.bean.Login;
import com.elberio.iblock.util.LogUtil;
import com.elberio.iblock.util.PermissionUtil;
import com.elberio.iblock.util.PreferenceStore;

import java.util.HashMap;

public class StartActivity extends BaseActivity implements BeanCallback {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_start);
        ButterKnife.bind(this);
        Uri uri = getIntent().getData();
        if (uri != null) {
            LogUtil.logDebug("Uri :" + uri.toString());
            MyApplication.getInstance().setLinkUri(uri);
        }
        init();
    }

    private void init() {
        MyApplication.pageIndex = 0;
        setTitleTheme(false);
        requestPermissions();
    }

    private void requestPermissions() {
        HashMap<String, String> permissionMap = new HashMap<>();
        permissionMap.put(EnumPermission.PHONE_STATE_READ.getPermission(), EnumPermission.PHONE_STATE_READ.getName());
        permissionMap.put(EnumPermission.STORAGE_READ.getPermission(), EnumPermission.STORAGE_READ.getName());
        permissionMap.put(EnumPermission.STORAGE_WRITE.getPermission(), EnumPermission.STORAGE_WRITE.getName());
        permissionMap.put(EnumPermission.CAMERA.getPermission(), EnumPermission.CAMERA.getName());
        // Request code 2 ties this call to the case in onRequestPermissionsResult; when the prompt
        // is shown, the login check runs from there instead.
        if (PermissionUtil.requestPermissions(this, permissionMap, 2)) {
            //如果已经授权，则直接检查登录
            checkLogin2();
        }
    }

    /**
     * Grant type "refresh_token" exchanges the saved token for new ones, and the result arrives in
     * onSucceed or onFailed as what 2. With no saved token the app opens MainActivity at once,
     * logged out.
     */
    private void checkLogin2() {
        String refreshToken = PreferenceStore.getRefreshToken("");
        if (!TextUtils.isEmpty(refreshToken)) {
            ApiRequests2.login(this, this, 2, null, null, "refresh_token", refreshToken, false);
        } else {
            goToMain();
        }
    }

    /**
     * Waits 1500 ms on a Handler tied to the calling thread's Looper, then starts MainActivity and
     * finishes this screen so Back does not return to it.
     */
    private void goToMain() {
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                startActivity(new Intent(StartActivity.this, MainActivity.class));
                finish();
            }
        }, 1500);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions,
                                           int[] grantResults) {
        // The login check runs whatever grantResults holds, so denied permissions do not block
        // startup.
        switch (requestCode) {
            case 2:
                checkLogin2();
                break;

            default:
                super.onRequestPermissionsResult(requestCode, permissions, grantResults);
                break;
        }
    }

    @Override
    public void onSucceed(int what, BaseBean bean) {
        switch (what) {
            case 2:
                // The access token is kept in memory, and the returned refresh token replaces the
                // saved one for the next launch.
                Login login = (Login) bean;
                MyApplication.getInstance().setToken(login.getData().getAccess_token());
                PreferenceStore.saveRefreshToken(login.getData().getRefresh_token());
                goToMain();
                break;
        }
    }

    @Override
    public void onFailed(int what, BaseBean bean) {
        // Any login failure still opens MainActivity and leaves the saved refresh token unchanged.
        goToMain();
    }
}
