/*
 * Assigns the refresh layout and list of an InviteConcernFragment layout to its fields by id;
 * findRequiredViewAsType fails if either is missing or of another type. unbind, called from
 * onDestroyView, sets both fields to null, which the callbacks check before using the views, and
 * it throws if run twice.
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

public class InviteConcernFragment_ViewBinding implements Unbinder {
  private InviteConcernFragment target;

  @UiThread
  public InviteConcernFragment_ViewBinding(InviteConcernFragment target, View source) {
    this.target = target;

    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", RefreshLayout.class);
    target.listView = Utils.findRequiredViewAsType(source, R.id.listView, "field 'listView'", ListView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    InviteConcernFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.refreshLayout = null;
    target.listView = null;
  }
}
