package com.elberio.iblock.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.elberio.iblock.R;

/**
 * Binds tv_value of CountPowerActivity. The lookup throws when the id is absent or the view is not a
 * TextView.
 */
public class EnergyActivity_ViewBinding implements Unbinder {
    private CountPowerActivity target;

    @UiThread
    public EnergyActivity_ViewBinding(CountPowerActivity target, View source) {
        this.target = target;

        target.tv_value = Utils.findRequiredViewAsType(source, R.id.tv_value, "field 'tv_value'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        CountPowerActivity target = this.target;
        // A second unbind throws because target has already been cleared.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tv_value = null;
    }
}
