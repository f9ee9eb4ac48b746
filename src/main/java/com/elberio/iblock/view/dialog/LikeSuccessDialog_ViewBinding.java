/*
 * Binds the single tv_rest_energy TextView of a LikeSuccessDialog and fails at construction if the
 * layout lacks it or it is another type of view. unbind may run only once and clears that field.
 * No click listeners are set, so no views are kept here for release.
 */
package com.elberio.iblock.view.dialog;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.elberio.iblock.R;

public class LikeSuccessDialog_ViewBinding implements Unbinder {
  private LikeSuccessDialog target;

  @UiThread
  public LikeSuccessDialog_ViewBinding(LikeSuccessDialog target, View source) {
    this.target = target;

    target.tv_rest_energy = Utils.findRequiredViewAsType(source, R.id.tv_rest_energy, "field 'tv_rest_energy'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    LikeSuccessDialog target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tv_rest_energy = null;
  }
}
