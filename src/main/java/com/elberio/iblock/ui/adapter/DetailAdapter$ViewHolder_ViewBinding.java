/*
 * Fills the description, time and amount text views of a wallet record row's holder and clears
 * them on unbind. All three are required TextViews.
 */
package com.elberio.iblock.ui.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.elberio.iblock.R;

/**
 * Binds DetailAdapter.ViewHolder's fields to the views with the same ids in the row.
 */
public class DetailAdapter$ViewHolder_ViewBinding implements Unbinder {
  /**
   * Null after unbind, which is how a second unbind call is detected and rejected.
   */
  private DetailAdapter.ViewHolder target;

  @UiThread
  public DetailAdapter$ViewHolder_ViewBinding(DetailAdapter.ViewHolder target, View source) {
    this.target = target;

    target.tv_des = Utils.findRequiredViewAsType(source, R.id.tv_des, "field 'tv_des'", TextView.class);
    target.tv_time = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'tv_time'", TextView.class);
    target.tv_amt = Utils.findRequiredViewAsType(source, R.id.tv_amt, "field 'tv_amt'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    DetailAdapter.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields so that the check above fails on a repeat call.
    this.target = null;

    target.tv_des = null;
    target.tv_time = null;
    target.tv_amt = null;
  }
}
