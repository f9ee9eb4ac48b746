/*
 * Settings screen that shows the cache size and app version, opens the account-and-security screen
 * or a web page, clears the cache and signs out. Signing out only resets local state: the token
 * and refresh token become empty strings and the user info null before the screen closes. A
 * Handler field holds the delayed cache-cleared update so onDestroy can cancel it.
 */
package com.elberio.iblock.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.elberio.iblock.R;
import com.elberio.iblock.app.MyApplication;
import com.elberio.iblock.api2.BeanCallback;
import com.elberio.iblock.util.CacheUtils;
import com.elberio.iblock.util.DeviceInfo;
import com.elberio.iblock.util.PreferenceStore;
import com.elberio.iblock.util.ToastUtil;
import com.elberio.iblock.ui.bean.BaseBean;
import com.elberio.iblock.ui.bean.UserInfo;

public class SettingActivity extends BaseActivity implements BeanCallback {

    @BindView(R.id.rel_account_and_security)
    RelativeLayout rel_account_and_security;
    @BindView(R.id.rel_cache)
    RelativeLayout rel_cache;
    @BindView(R.id.rel_user_agent)
    RelativeLayout rel_user_agent;
    @BindView(R.id.tv_cache)
    TextView tv_cache;
    @BindView(R.id.tv_login_out)
    TextView tv_login_out;
    @BindView(R.id.tv_version)
    TextView tv_version;

    private Handler handler;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_setting);
        ButterKnife.bind(this);
        loadSettings();
    }

    private void loadSettings() {
        setTitleText(getString(R.string.setting));
        try {
            // If measuring the cache throws, the label shows the counting text instead of a size.
            tv_cache.setText(CacheUtils.getCacheSize(this));
        } catch (Exception e) {
            e.printStackTrace();
            tv_cache.setText(getString(R.string.counting));
        }
        tv_version.setText("V" + DeviceInfo.getVersionName());
    }

    @OnClick({
            R.id.rel_account_and_security,
            R.id.rel_user_agent,
            R.id.rel_cache,
            R.id.tv_login_out})
    void onClick(View view) {
        switch (view.getId()) {
            case R.id.rel_account_and_security:
                startActivity(new Intent(this, AccountAndSecurityActivity.class));
                break;
            case R.id.rel_user_agent:
                Intent intent = new Intent(this, WebActivity.class);
                // Passes a fixed page address to the web screen under the "link" extra.
                intent.putExtra("link", "http://app.example/protocol.html");
                startActivity(intent);
                break;
            case R.id.rel_cache:
                try {
                    // A failure here is only logged, so the row still goes through the delayed
                    // reset below.
                    CacheUtils.clearCache(SettingActivity.this);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                // Disabling the row for the one-second delay stops repeat taps. At most one
                // delayed update is then pending, and the handler field refers to it when
                // onDestroy cancels it.
                rel_cache.setEnabled(false);
                handler = new Handler();
                handler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        // The label is set to "0M" rather than measured again.
                        tv_cache.setText("0M");
                        rel_cache.setEnabled(true);
                        ToastUtil.showToast(getString(R.string.clear_success));
                    }
                }, 1000);
                break;
            case R.id.tv_login_out:
                ToastUtil.showToast(getString(R.string.exit_success));
                // Clears the in-memory token and user info and the stored refresh token; no
                // request is sent here.
                MyApplication.getInstance().setToken("");
                MyApplication.getInstance().setUserInfo((UserInfo) null);
                PreferenceStore.saveRefreshToken("");
                finish();
                break;
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (handler != null) {
            // Drops the pending cache update so it cannot touch views or show a toast after the
            // screen is gone.
            handler.removeCallbacksAndMessages(null);
        }
    }

    @Override
    public void onSucceed(int what, BaseBean obj) {
        switch (what) {
            // A reply to request code 4 runs the same local sign-out as the logout row.
            case 4:
                ToastUtil.showToast(getString(R.string.exit_success));
                MyApplication.getInstance().setToken("");
                MyApplication.getInstance().setUserInfo((UserInfo) null);
                PreferenceStore.saveRefreshToken("");
                finish();
                break;
        }
    }

    @Override
    public void onFailed(int what, BaseBean bean) {
        if (bean != null && !TextUtils.isEmpty(bean.getMsg())) {
            ToastUtil.showToast(bean.getMsg());
        }
    }
}
