/*
 * Binds ForgetPwdFirstActivity's clear icon, phone field and next button, throwing if any id is
 * missing or has the wrong type. Clicks on the icon and on the button both go to target.onClick
 * through ButterKnife's DebouncingOnClickListener, which drops rapid repeat clicks. unbind nulls
 * the three fields, detaches both listeners and drops the activity, and throws if called twice.
 */
package com.elberio.iblock.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.elberio.iblock.R;

public class ForgetPwdFirstActivity_ViewBinding implements Unbinder {
    private ForgetPwdFirstActivity target;

    /**
     * The raw clickable views are kept so that unbind can detach their listeners after the typed
     * fields are nulled.
     */
    private View imgDeleteView;
    private View tvNextView;

    @UiThread
    public ForgetPwdFirstActivity_ViewBinding(final ForgetPwdFirstActivity target, View source) {
        this.target = target;

        // One local is reused for both clickable views; each one is stored in its own field before
        // being reassigned.
        View view;
        view = Utils.findRequiredView(source, R.id.img_delete, "field 'img_delete' and method 'onClick'");
        target.img_delete = Utils.castView(view, R.id.img_delete, "field 'img_delete'", ImageView.class);
        imgDeleteView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        target.et_phone = Utils.findRequiredViewAsType(source, R.id.et_phone, "field 'et_phone'", EditText.class);
        view = Utils.findRequiredView(source, R.id.tv_next, "field 'tv_next' and method 'onClick'");
        target.tv_next = Utils.castView(view, R.id.tv_next, "field 'tv_next'", TextView.class);
        tvNextView = view;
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
        ForgetPwdFirstActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Clearing target first makes any repeat unbind fail the check above.
        this.target = null;

        target.img_delete = null;
        target.et_phone = null;
        target.tv_next = null;

        // Detaching the listeners releases the activity reference each anonymous listener
        // captured.
        imgDeleteView.setOnClickListener(null);
        imgDeleteView = null;
        tvNextView.setOnClickListener(null);
        tvNextView = null;
    }
}
