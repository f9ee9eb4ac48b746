/*
 * Connects MyConcernFirstFragment's listView, refreshLayout and lin_none fields to views found by
 * id under the inflated root, and clears them on unbind. The fragment's initViews and its
 * callbacks depend on these fields being set. The lookups are required and typed, so a layout
 * without one of these ids, or with a different view class, throws during construction.
 */
package com.elberio.iblock.ui.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.elberio.iblock.R;
import com.elberio.iblock.view.RefreshLayout;

public class MyConcernFirstFragment_ViewBinding implements Unbinder {
  private MyConcernFirstFragment target;

  @UiThread
  public MyConcernFirstFragment_ViewBinding(MyConcernFirstFragment target, View source) {
    this.target = target;

    target.listView = Utils.findRequiredViewAsType(source, R.id.listView, "field 'listView'", ListView.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", RefreshLayout.class);
    target.lin_none = Utils.findRequiredViewAsType(source, R.id.lin_none, "field 'lin_none'", LinearLayout.class);
  }

  @CallSuper
  @Override
  public void unbind() {
    MyConcernFirstFragment target = this.target;
    // target becomes null after the first unbind, so repeated unbinding throws rather than passing
    // unnoticed.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing the reference before nulling the fields leaves no path from this binding back to
    // the fragment.
    this.target = null;

    target.listView = null;
    target.refreshLayout = null;
    target.lin_none = null;
  }
}
