/*
 * Links MyConcernThirdFragment's listView, refreshLayout and lin_none to the views with those ids
 * in the given root view, and nulls them on unbind.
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

public class MyConcernThirdFragment_ViewBinding implements Unbinder {
  private MyConcernThirdFragment target;

  @UiThread
  public MyConcernThirdFragment_ViewBinding(MyConcernThirdFragment target, View source) {
    this.target = target;

    target.listView = Utils.findRequiredViewAsType(source, R.id.listView, "field 'listView'", ListView.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", RefreshLayout.class);
    target.lin_none = Utils.findRequiredViewAsType(source, R.id.lin_none, "field 'lin_none'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MyConcernThirdFragment target = this.target;
    // Unbinding twice throws, since the first call sets target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.listView = null;
    target.refreshLayout = null;
    target.lin_none = null;
  }
}
