/*
 * Assigns CountPowerActivity's tv_value from the root view by id, throwing if it is absent or not
 * a TextView, and nulls it on unbind.
 */
package com.elberio.iblock.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.elberio.iblock.R;

public class CountPowerActivity_ViewBinding implements Unbinder {
  private CountPowerActivity target;

  @UiThread
  public CountPowerActivity_ViewBinding(CountPowerActivity target, View source) {
    this.target = target;

    target.tv_value = Utils.findRequiredViewAsType(source, R.id.tv_value, "field 'tv_value'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CountPowerActivity target = this.target;
    // Unbinding twice throws, because the first call clears target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tv_value = null;
  }
}
