/*
 * Connects CommentsActivity's five view fields to the layout and sends clicks on tv_post, through
 * a debouncing listener, to target.onClick. unbind clears those fields and that listener, and it
 * fails if called a second time.
 */
package com.elberio.iblock.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.elberio.iblock.R;
import com.elberio.iblock.view.RefreshLayout;

public class CommentsActivity_ViewBinding implements Unbinder {
    private CommentsActivity target;

    /**
     * The only view that gets a listener, kept so unbind can detach it.
     */
    private View postView;

    @UiThread
    public CommentsActivity_ViewBinding(final CommentsActivity target, View source) {
        this.target = target;

        View view;
        view = Utils.findRequiredView(source, R.id.tv_post, "field 'tv_post' and method 'onClick'");
        target.tv_post = Utils.castView(view, R.id.tv_post, "field 'tv_post'", TextView.class);
        postView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        // The other four views are looked up and cast with no handler. A missing id or wrong type
        // stops binding with an error naming the field.
        target.et_comment = Utils.findRequiredViewAsType(source, R.id.et_comment, "field 'et_comment'", EditText.class);
        target.listView = Utils.findRequiredViewAsType(source, R.id.listView, "field 'listView'", ListView.class);
        target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", RefreshLayout.class);
        target.lin_none = Utils.findRequiredViewAsType(source, R.id.lin_none, "field 'lin_none'", LinearLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        CommentsActivity target = this.target;
        // target doubles as the bound flag, so null means unbind has already run.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tv_post = null;
        target.et_comment = null;
        target.listView = null;
        target.refreshLayout = null;
        target.lin_none = null;

        postView.setOnClickListener(null);
        postView = null;
    }
}
