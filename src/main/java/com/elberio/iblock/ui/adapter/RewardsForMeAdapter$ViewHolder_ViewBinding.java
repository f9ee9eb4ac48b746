/*
 * Looks up the row's lin_item, tv_content and tv_time views in the given source view and writes
 * them into the target ViewHolder. unbind later clears those fields and the target reference.
 * unbind may run only once: a second call finds a null target and throws IllegalStateException.
 */
package com.elberio.iblock.ui.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.elberio.iblock.R;

/**
 * Binds RewardsForMeAdapter.ViewHolder's fields to the views with the same ids in the row.
 */
public class RewardsForMeAdapter$ViewHolder_ViewBinding implements Unbinder {
  private RewardsForMeAdapter.ViewHolder target;

  @UiThread
  public RewardsForMeAdapter$ViewHolder_ViewBinding(RewardsForMeAdapter.ViewHolder target, View source) {
    this.target = target;

    // findRequiredViewAsType throws, naming the field, when the id is missing from the row or the
    // view has another type.
    target.lin_item = Utils.findRequiredViewAsType(source, R.id.lin_item, "field 'lin_item'", LinearLayout.class);
    target.tv_content = Utils.findRequiredViewAsType(source, R.id.tv_content, "field 'tv_content'", TextView.class);
    target.tv_time = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'tv_time'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    RewardsForMeAdapter.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.lin_item = null;
    target.tv_content = null;
    target.tv_time = null;
  }
}
