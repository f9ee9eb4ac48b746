/*
 * Binds RewardsForMeActivity's refresh layout and list view from the given source view, with no
 * click listeners. unbind sets both fields back to null and throws if it is called again.
 */
package com.elberio.iblock.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ListView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.elberio.iblock.R;
import com.elberio.iblock.view.RefreshLayout;

public class RewardsForMeActivity_ViewBinding implements Unbinder {
  private RewardsForMeActivity target;

  @UiThread
  public RewardsForMeActivity_ViewBinding(RewardsForMeActivity target, View source) {
    this.target = target;

    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", RefreshLayout.class);
    target.listView = Utils.findRequiredViewAsType(source, R.id.listView, "field 'listView'", ListView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    RewardsForMeActivity target = this.target;
    // A null target means the bindings were already cleared by an earlier call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.refreshLayout = null;
    target.listView = null;
  }
}
