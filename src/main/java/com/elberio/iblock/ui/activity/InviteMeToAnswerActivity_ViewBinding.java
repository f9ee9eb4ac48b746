/*
 * Fills InviteMeToAnswerActivity's refresh layout and list view fields from the inflated layout,
 * and nulls them again on unbind. There are no click handlers to wire or detach.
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

public class InviteMeToAnswerActivity_ViewBinding implements Unbinder {
  private InviteMeToAnswerActivity target;

  @UiThread
  public InviteMeToAnswerActivity_ViewBinding(InviteMeToAnswerActivity target, View source) {
    this.target = target;

    // A missing id or a view of the wrong type throws, and the quoted description identifies the
    // field in that error.
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", RefreshLayout.class);
    target.listView = Utils.findRequiredViewAsType(source, R.id.listView, "field 'listView'", ListView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    InviteMeToAnswerActivity target = this.target;
    // Clearing target before the fields makes a second unbind call throw rather than run twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.refreshLayout = null;
    target.listView = null;
  }
}
