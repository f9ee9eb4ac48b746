/*
 * Wires AvailableBalanceActivity's four views into its fields and routes taps on tv_transform to
 * its onClick through a debouncing listener. unbind undoes both. The source view must contain all
 * four ids, since the findRequired calls fail when one is missing. unbind works once and throws
 * IllegalStateException on a second call.
 */
package com.elberio.iblock.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.SeekBar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.elberio.iblock.R;

public class AvailableBalanceActivity_ViewBinding implements Unbinder {
    /**
     * Becomes null on unbind, which marks the bindings as cleared.
     */
    private AvailableBalanceActivity activity;

    /**
     * Kept so unbind can remove the click listener it set.
     */
    private View transformView;

    @UiThread
    public AvailableBalanceActivity_ViewBinding(final AvailableBalanceActivity target, View source) {
        activity = target;

        target.tv_total_count = Utils.findRequiredViewAsType(source, R.id.tv_total_count, "field 'tv_total_count'", TextView.class);
        target.seekBar = Utils.findRequiredViewAsType(source, R.id.seekBar, "field 'seekBar'", SeekBar.class);
        target.tv_choose = Utils.findRequiredViewAsType(source, R.id.tv_choose, "field 'tv_choose'", TextView.class);
        // One lookup serves both the field and the click listener. The description string names
        // both for the error message.
        View view = Utils.findRequiredView(source, R.id.tv_transform, "field 'tv_transform' and method 'onClick'");
        target.tv_transform = Utils.castView(view, R.id.tv_transform, "field 'tv_transform'", TextView.class);
        transformView = view;
        // The debouncing listener ignores rapid repeat taps before calling the activity's onClick.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick();
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        AvailableBalanceActivity target = activity;
        // A second unbind fails here, because the first one nulled activity.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        activity = null;

        target.tv_total_count = null;
        target.seekBar = null;
        target.tv_choose = null;
        target.tv_transform = null;

        transformView.setOnClickListener(null);
        transformView = null;
    }
}
