/*
 * Looks up the refresh layout and grid of a BoardsFragment layout by id and assigns them to its
 * fields. findRequiredViewAsType fails if either is missing or of another type. unbind sets both
 * fields to null and clears its own target, so a second call throws.
 */
package com.elberio.iblock.ui.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.elberio.iblock.R;
import com.elberio.iblock.view.RefreshLayoutForGridRV;

public class BoardsFragment_ViewBinding implements Unbinder {
  private BoardsFragment target;

  @UiThread
  public BoardsFragment_ViewBinding(BoardsFragment target, View source) {
    this.target = target;

    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", RefreshLayoutForGridRV.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    BoardsFragment target = this.target;
    // A null target means unbind already ran once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.refreshLayout = null;
    target.recyclerView = null;
  }
}
