/*
 * Fills the activity's four annotated view fields from the source view and sends clicks on the
 * WeChat and password rows to the activity's onClick through debouncing listeners. The two
 * clickable views are kept in fields so that unbind can detach their listeners later. The
 * constructor runs once per binding. unbind then clears every field it set and may be called only
 * once.
 */
package com.elberio.iblock.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.elberio.iblock.R;

public class AccountAndSecurityActivity_ViewBinding implements Unbinder {
    private AccountAndSecurityActivity target;

    private View wxView;
    private View pwdView;

    @UiThread
    public AccountAndSecurityActivity_ViewBinding(AccountAndSecurityActivity target, View source) {
        this.target = target;

        target.tv_phone = Utils.findRequiredViewAsType(source, R.id.tv_phone, "field 'tv_phone'", TextView.class);
        // A single required-view lookup serves both the rel_wx field and its click listener, which
        // is why the description string names the field and the method for any missing-view error.
        View view = Utils.findRequiredView(source, R.id.rel_wx, "field 'rel_wx' and method 'onClick'");
        target.rel_wx = Utils.castView(view, R.id.rel_wx, "field 'rel_wx'", RelativeLayout.class);
        this.wxView = view;
        // The debouncing listener forwards each accepted click to the activity's onClick, passing
        // the clicked view so the handler can switch on its id.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        target.tv_wx = Utils.findRequiredViewAsType(source, R.id.tv_wx, "field 'tv_wx'", TextView.class);
        view = Utils.findRequiredView(source, R.id.rel_pwd, "field 'rel_pwd' and method 'onClick'");
        target.rel_pwd = Utils.castView(view, R.id.rel_pwd, "field 'rel_pwd'", RelativeLayout.class);
        this.pwdView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        AccountAndSecurityActivity target = this.target;
        // target acts as the "still bound" flag. Because it is nulled before anything else is
        // cleared, a second unbind call throws instead of clearing things twice.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        target.tv_phone = null;
        target.rel_wx = null;
        target.tv_wx = null;
        target.rel_pwd = null;

        // Removing the listeners drops the anonymous classes that still reference the activity, so
        // the kept views no longer hold on to it.
        this.wxView.setOnClickListener(null);
        this.wxView = null;
        this.pwdView.setOnClickListener(null);
        this.pwdView = null;
    }
}
