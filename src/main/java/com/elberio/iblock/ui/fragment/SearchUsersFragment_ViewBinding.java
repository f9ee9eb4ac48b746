/*
 * Binds SearchUsersFragment's list and empty-state view from its inflated root on construction and
 * nulls them in unbind, the same pattern the other search fragments' bindings follow.
 */
package com.elberio.iblock.ui.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.elberio.iblock.R;
import com.elberio.iblock.view.LoadListView;

public class SearchUsersFragment_ViewBinding implements Unbinder {
  private SearchUsersFragment target;

  @UiThread
  public SearchUsersFragment_ViewBinding(SearchUsersFragment target, View source) {
    this.target = target;

    // Required lookups: a missing id or a mismatched view type throws, naming the quoted field in
    // the error.
    target.listView = Utils.findRequiredViewAsType(source, R.id.listView, "field 'listView'", LoadListView.class);
    target.lin_none = Utils.findRequiredViewAsType(source, R.id.lin_none, "field 'lin_none'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SearchUsersFragment target = this.target;
    // Calling unbind twice throws, since the first call cleared the target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.listView = null;
    target.lin_none = null;
  }
}
