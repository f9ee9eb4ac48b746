/*
 * Assigns CommentsToMeActivity's refreshLayout and listView fields from views found by id under
 * the given root, and nulls them again on unbind. Utils.findRequiredViewAsType throws when a view
 * is missing or has the wrong type.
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

public class CommentsToMeActivity_ViewBinding implements Unbinder {
  private CommentsToMeActivity target;

  @UiThread
  public CommentsToMeActivity_ViewBinding(CommentsToMeActivity target, View source) {
    this.target = target;

    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", RefreshLayout.class);
    target.listView = Utils.findRequiredViewAsType(source, R.id.listView, "field 'listView'", ListView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CommentsToMeActivity target = this.target;
    // A second unbind throws, because the first one clears target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.refreshLayout = null;
    target.listView = null;
  }
}
