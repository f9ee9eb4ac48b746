/*
 * Fills TopicFirstFragment's list field and its empty-state field from the inflated root, and
 * clears them again. No listeners are attached, so unbind only nulls the two fields after checking
 * that it has not already run.
 */
package com.elberio.iblock.ui.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.elberio.iblock.R;

/**
 * Binds the views of TopicFirstFragment. A missing or mistyped id throws at bind time.
 */
public class TopicFirstFragment_ViewBinding implements Unbinder {
  private TopicFirstFragment target;

  @UiThread
  public TopicFirstFragment_ViewBinding(TopicFirstFragment target, View source) {
    this.target = target;

    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    target.lin_none = Utils.findRequiredViewAsType(source, R.id.lin_none, "field 'lin_none'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    TopicFirstFragment target = this.target;
    // A second unbind throws, because the first one nulled target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerView = null;
    target.lin_none = null;
  }
}
