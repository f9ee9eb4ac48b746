/*
 * Binds FeedBackActivity's two edit fields, their two count labels and the tv_next button,
 * throwing if any id is missing or the view has the wrong type. Clicks on tv_next reach
 * target.onClick through ButterKnife's DebouncingOnClickListener, which drops rapid repeat clicks.
 * unbind nulls the fields, detaches the click listener and drops the activity, and throws if
 * called twice.
 */
package com.elberio.iblock.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.elberio.iblock.R;

public class FeedBackActivity_ViewBinding implements Unbinder {
    private FeedBackActivity target;

    /**
     * The raw button view is kept so that unbind can still detach its listener after
     * target.tv_next is nulled.
     */
    private View tvNextView;

    @UiThread
    public FeedBackActivity_ViewBinding(final FeedBackActivity target, View source) {
        this.target = target;

        target.et_content = Utils.findRequiredViewAsType(source, R.id.et_content, "field 'et_content'", EditText.class);
        target.tv_rest_count_content = Utils.findRequiredViewAsType(source, R.id.tv_rest_count_content, "field 'tv_rest_count_content'", TextView.class);
        target.et_email = Utils.findRequiredViewAsType(source, R.id.et_email, "field 'et_email'", EditText.class);
        target.tv_rest_count_email = Utils.findRequiredViewAsType(source, R.id.tv_rest_count_email, "field 'tv_rest_count_email'", TextView.class);
        // Found as a plain view first because the same view is needed both for the cast field and
        // for the listener.
        View view = Utils.findRequiredView(source, R.id.tv_next, "field 'tv_next' and method 'onClick'");
        target.tv_next = Utils.castView(view, R.id.tv_next, "field 'tv_next'", TextView.class);
        tvNextView = view;
        // The anonymous listener captures the final target, so it holds the activity until it is
        // removed in unbind.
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
        FeedBackActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Clearing target first makes any repeat unbind fail the check above.
        this.target = null;

        target.et_content = null;
        target.tv_rest_count_content = null;
        target.et_email = null;
        target.tv_rest_count_email = null;
        target.tv_next = null;

        // Detaching the listener releases the activity reference it captured.
        tvNextView.setOnClickListener(null);
        tvNextView = null;
    }
}
