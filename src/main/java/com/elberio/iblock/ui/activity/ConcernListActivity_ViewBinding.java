/*
 * Stores the activity's refresh layout and list view, found in the given view, into its fields. No
 * listeners are set, so this object keeps only the target, and unbind just nulls the two fields.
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

/**
 * Binds the views of ConcernListActivity. A missing or mistyped id throws at bind time.
 */
public class ConcernListActivity_ViewBinding implements Unbinder {
  private ConcernListActivity target;

  @UiThread
  public ConcernListActivity_ViewBinding(ConcernListActivity target, View source) {
    this.target = target;

    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", RefreshLayout.class);
    target.listView = Utils.findRequiredViewAsType(source, R.id.listView, "field 'listView'", ListView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ConcernListActivity target = this.target;
    // Calling unbind twice throws here; the target reference is cleared right after, so the check
    // fails on any later call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.refreshLayout = null;
    target.listView = null;
  }
}
