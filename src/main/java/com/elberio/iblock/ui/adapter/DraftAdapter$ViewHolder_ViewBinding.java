/*
 * Fills the title and delete text views of a draft row's holder and clears them on unbind. Both
 * lookups throw on a missing or mistyped id.
 */
package com.elberio.iblock.ui.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.elberio.iblock.R;

/**
 * Binds DraftAdapter.ViewHolder's fields to the views with the same ids in the row.
 */
public class DraftAdapter$ViewHolder_ViewBinding implements Unbinder {
  /**
   * Null once unbind has run, which makes a further unbind throw.
   */
  private DraftAdapter.ViewHolder target;

  @UiThread
  public DraftAdapter$ViewHolder_ViewBinding(DraftAdapter.ViewHolder target, View source) {
    this.target = target;

    target.tv_title = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tv_title'", TextView.class);
    target.tv_delete = Utils.findRequiredViewAsType(source, R.id.tv_delete, "field 'tv_delete'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    DraftAdapter.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Nulled ahead of the fields so that repeat calls fail the check above.
    this.target = null;

    target.tv_title = null;
    target.tv_delete = null;
  }
}
