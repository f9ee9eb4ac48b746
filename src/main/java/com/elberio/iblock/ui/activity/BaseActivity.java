/*
 * Base for the app's activities, built on SwipeBackActivity. On create it may apply an immersive
 * status-bar colour, registers the instance with ActivityStackHelper, and restarts from the
 * launcher when MyApplication.pageIndex is -1 outside StartActivity. On destroy it unregisters the
 * instance and cancels its network requests. The title-bar helpers look views up by id and do
 * nothing when the layout lacks them. checkLogin and logout handle the login state.
 */
package com.elberio.iblock.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.elberio.iblock.R;
import com.elberio.iblock.app.MyApplication;
import com.elberio.iblock.http.RequestManager;
import com.elberio.iblock.ui.bean.UserInfo;
import com.elberio.iblock.util.ActivityStackHelper;
import com.elberio.iblock.util.ImmersionUtils;
import com.elberio.iblock.util.PreferenceStore;
import com.elberio.iblock.util.ViewUtils;

import me.imid.swipebacklayout.lib.SwipeBackLayout;
import me.imid.swipebacklayout.lib.app.SwipeBackActivity;

public class BaseActivity extends SwipeBackActivity {

    private SwipeBackLayout swipeBackLayout;
    private View statusBarView;
    /**
     * Defaults to true. A subclass turns it off with setUseImmersion before calling
     * super.onCreate.
     */
    private boolean useImmersion = true;

    /**
     * Inflated on first request and reused after that.
     */
    public View getStatusBarView() {
        if (statusBarView == null)
            statusBarView = ViewUtils.inflateContent(this);
        return statusBarView;
    }

    public void setUseImmersion(boolean use) {
        this.useImmersion = use;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The flag is read only here, so a setUseImmersion call after super.onCreate has no
        // effect.
        if (useImmersion)
            ImmersionUtils.applyImmersion(this, ImmersionUtils.getStatusBarColor(this));
        swipeBackLayout = this.getSwipeBackLayout();
        ActivityStackHelper.getInstance().push(this);
        // Runs after the push, so a restart finishes an activity that is already registered, and
        // its onDestroy then removes it.
        restartIfKilled();
    }

    @Override
    protected void onDestroy() {
        ActivityStackHelper.getInstance().removeActivity(this);
        // Cancels only the requests tied to this activity.
        RequestManager.getInstance().cancel(this);
        super.onDestroy();
    }

    // Relaunches the app from its launcher activity when the process was restored after being killed
    protected void restartIfKilled() {
        // Pending requests are all cancelled before the launcher intent starts with CLEAR_TOP, and
        // then this activity finishes.
        if (!(this instanceof StartActivity) && MyApplication.pageIndex == -1) {
            RequestManager.getInstance().cancelAll();
            Intent i = getBaseContext().getPackageManager().getLaunchIntentForPackage(getBaseContext().getPackageName());
            i.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            startActivity(i);
            this.finish();
        }
    }

    public void setTitleText(String title) {
        TextView tvTitle = (TextView) findViewById(R.id.title);
        if (tvTitle != null)
            tvTitle.setText(title);
    }

    public void setTitleTextColor(int color) {
        TextView tvTitle = (TextView) findViewById(R.id.title);
        if (tvTitle != null)
            tvTitle.setTextColor(color);
    }

    public void setBackClickListener(View.OnClickListener clickListener) {
        RelativeLayout rel_back = (RelativeLayout) findViewById(R.id.rel_back);
        if (rel_back != null)
            rel_back.setOnClickListener(clickListener);
    }

    /**
     * Hides the soft keyboard for any view passed in. Only rel_back has an action, which finishes
     * the activity.
     */
    public void viewOnClick(View v) {
        ActivityStackHelper.hideSoftInput(v);
        switch (v.getId()) {
            case R.id.rel_back:
                finish();
                break;
        }
    }

    public void setRightTextVisibility(int visibility) {
        RelativeLayout rel_text = (RelativeLayout) findViewById(R.id.rel_text);
        if (rel_text != null)
            rel_text.setVisibility(visibility);
    }

    public void setRightText(String text) {
        TextView tv_text = (TextView) findViewById(R.id.tv_text);
        if (tv_text != null)
            tv_text.setText(text);
    }

    public void setRightTextColor(int color) {
        TextView tv_text = (TextView) findViewById(R.id.tv_text);
        if (tv_text != null)
            tv_text.setTextColor(color);
    }

    public void setRightTextClickListener(View.OnClickListener clickListener) {
        RelativeLayout rel_text = (RelativeLayout) findViewById(R.id.rel_text);
        // A null listener is ignored, so this cannot clear an existing listener.
        if (rel_text != null && clickListener != null)
            rel_text.setOnClickListener(clickListener);
    }

    public void setShareVisibility(int visibility) {
        RelativeLayout rel_share = (RelativeLayout) findViewById(R.id.rel_share);
        if (rel_share != null)
            rel_share.setVisibility(visibility);
    }

    public void setTitleBarColor(int color) {
        View view_status_bar = findViewById(R.id.view_status_bar);
        RelativeLayout rel_title = (RelativeLayout) findViewById(R.id.rel_title);
        // The colour is applied only when both views exist. If either is missing, neither changes.
        if (view_status_bar != null && rel_title != null) {
            view_status_bar.setBackgroundColor(color);
            rel_title.setBackgroundColor(color);
        }
    }

    public void setBackIcon(int drawable) {
        ImageView ib_back = (ImageView) findViewById(R.id.ib_back);
        if (ib_back != null) {
            // Loads the drawable resource id into the back icon through Glide.
            Glide.with(this).load(drawable).into(ib_back);
        }
    }

    public void setTitleTheme(boolean b) {
        // Only toggles swipe-back: true enables it.
        setSwipeBackEnable(b);
    }

    public boolean checkLogin() {
        // A null or empty token counts as logged out. logout runs and false is returned, leaving
        // the caller to stop.
        if (TextUtils.isEmpty(MyApplication.getInstance().getToken())) {
            logout();
            return false;
        }
        return true;
    }

    /**
     * Clears the token, user info and saved refresh token, sets loginShowing, and opens the login
     * screen. The current activity is not finished here.
     */
    public void logout() {
        MyApplication.getInstance().setToken("");
        MyApplication.getInstance().setUserInfo((UserInfo) null);
        PreferenceStore.saveRefreshToken("");
        MyApplication.loginShowing = true;
        startActivity(new Intent(this, LoginByAuthCodeActivity.class));
    }
}
