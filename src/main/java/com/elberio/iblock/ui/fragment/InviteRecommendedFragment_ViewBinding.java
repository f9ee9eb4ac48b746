/*
 * Binds the fragment's refresh layout and list view from the inflated layout by id and type, and
 * fails if either is missing. unbind nulls both fields, which lets later callbacks see that the
 * view is gone; a second unbind throws IllegalStateException. Each binding serves one target and
 * is meant for the UI thread.
 */
package com.elberio.iblock.ui.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ListView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.elberio.iblock.R;
import com.elberio.iblock.view.RefreshLayout;

public class InviteRecommendedFragment_ViewBinding implements Unbinder {
  private InviteRecommendedFragment target;

  @UiThread
  public InviteRecommendedFragment_ViewBinding(InviteRecommendedFragment target, View source) {
    this.target = target;

    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", RefreshLayout.class);
    target.listView = Utils.findRequiredViewAsType(source, R.id.listView, "field 'listView'", ListView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    InviteRecommendedFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.refreshLayout = null;
    target.listView = null;
  }
}
