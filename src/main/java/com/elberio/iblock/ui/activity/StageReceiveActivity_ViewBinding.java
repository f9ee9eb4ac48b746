/*
 * Binds the thirteen labels of StageReceiveActivity by id, casts each to TextView, and clears them
 * again on unbind. No click listeners are set, so unbind only has the activity's fields to null.
 */
package com.elberio.iblock.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.elberio.iblock.R;

public class StageReceiveActivity_ViewBinding implements Unbinder {
  /**
   * Held only until unbind. Its null state is how unbind detects that the bindings were already
   * cleared.
   */
  private StageReceiveActivity target;

  @UiThread
  public StageReceiveActivity_ViewBinding(StageReceiveActivity target, View source) {
    this.target = target;

    // Each lookup is required: a missing id or a view that is not a TextView fails with an
    // exception naming the field before the activity can use it.
    target.tv_wait_receive_count = Utils.findRequiredViewAsType(source, R.id.tv_wait_receive_count, "field 'tv_wait_receive_count'", TextView.class);
    target.tv_already_received_count = Utils.findRequiredViewAsType(source, R.id.tv_already_received_count, "field 'tv_already_received_count'", TextView.class);
    target.tv_all_money = Utils.findRequiredViewAsType(source, R.id.tv_all_money, "field 'tv_all_money'", TextView.class);
    target.tv_total_real_name = Utils.findRequiredViewAsType(source, R.id.tv_total_real_name, "field 'tv_total_real_name'", TextView.class);
    target.tv_already_received_real_name = Utils.findRequiredViewAsType(source, R.id.tv_already_received_real_name, "field 'tv_already_received_real_name'", TextView.class);
    target.tv_rest_real_name = Utils.findRequiredViewAsType(source, R.id.tv_rest_real_name, "field 'tv_rest_real_name'", TextView.class);
    target.tv_invited_people_count = Utils.findRequiredViewAsType(source, R.id.tv_invited_people_count, "field 'tv_invited_people_count'", TextView.class);
    target.tv_total_invite = Utils.findRequiredViewAsType(source, R.id.tv_total_invite, "field 'tv_total_invite'", TextView.class);
    target.tv_already_received_invite = Utils.findRequiredViewAsType(source, R.id.tv_already_received_invite, "field 'tv_already_received_invite'", TextView.class);
    target.tv_rest_invite = Utils.findRequiredViewAsType(source, R.id.tv_rest_invite, "field 'tv_rest_invite'", TextView.class);
    target.tv_total_register = Utils.findRequiredViewAsType(source, R.id.tv_total_register, "field 'tv_total_register'", TextView.class);
    target.tv_already_received_register = Utils.findRequiredViewAsType(source, R.id.tv_already_received_register, "field 'tv_already_received_register'", TextView.class);
    target.tv_rest_register = Utils.findRequiredViewAsType(source, R.id.tv_rest_register, "field 'tv_rest_register'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    StageReceiveActivity target = this.target;
    // A second unbind throws IllegalStateException, because the first call set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Target is cleared before the fields so the guard above trips on any later call, even if
    // clearing the fields were interrupted.
    this.target = null;

    // Nulling each field drops the activity's references into the bound view hierarchy.
    target.tv_wait_receive_count = null;
    target.tv_already_received_count = null;
    target.tv_all_money = null;
    target.tv_total_real_name = null;
    target.tv_already_received_real_name = null;
    target.tv_rest_real_name = null;
    target.tv_invited_people_count = null;
    target.tv_total_invite = null;
    target.tv_already_received_invite = null;
    target.tv_rest_invite = null;
    target.tv_total_register = null;
    target.tv_already_received_register = null;
    target.tv_rest_register = null;
  }
}
