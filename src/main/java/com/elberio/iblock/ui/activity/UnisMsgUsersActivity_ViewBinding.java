/*
 * Gives the activity its ListView and RefreshLayout from the root view and nulls both again on
 * unbind. No view gets a listener, so the binding keeps no view references of its own, and unbind
 * only clears fields.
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
 * Binds the views of UnisMsgUsersActivity. A missing or mistyped id throws at bind time.
 */
public class UnisMsgUsersActivity_ViewBinding implements Unbinder {
  private UnisMsgUsersActivity target;

  @UiThread
  public UnisMsgUsersActivity_ViewBinding(UnisMsgUsersActivity target, View source) {
    this.target = target;

    // Both lookups throw if their id is missing or of another class, so the activity never
    // receives a partly typed field.
    target.listView = Utils.findRequiredViewAsType(source, R.id.listView, "field 'listView'", ListView.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", RefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    UnisMsgUsersActivity target = this.target;
    // Checking and clearing target first makes unbind usable once; a second call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.listView = null;
    target.refreshLayout = null;
  }
}
