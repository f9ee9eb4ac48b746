/*
 * Fills SecondCommentsAdapter.ViewHolder's tv_name and tv_content with the matching TextViews of
 * the row view; unbind nulls them again. The first unbind clears the target, so calling unbind
 * twice throws IllegalStateException.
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
 * Binds SecondCommentsAdapter.ViewHolder's fields to the views with the same ids in the row.
 */
public class SecondCommentsAdapter$ViewHolder_ViewBinding implements Unbinder {
  private SecondCommentsAdapter.ViewHolder target;

  @UiThread
  public SecondCommentsAdapter$ViewHolder_ViewBinding(SecondCommentsAdapter.ViewHolder target, View source) {
    this.target = target;

    // Each lookup throws, naming the field, if the id is absent from the row or its view is not a
    // TextView.
    target.tv_name = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tv_name'", TextView.class);
    target.tv_content = Utils.findRequiredViewAsType(source, R.id.tv_content, "field 'tv_content'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SecondCommentsAdapter.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tv_name = null;
    target.tv_content = null;
  }
}
