/*
 * Finds the icon, name and introduction views of one topic row by id and stores them in
 * ConcernTopicAdapter.ViewHolder. unbind sets those fields back to null and may run only once,
 * because target is cleared on the first call.
 */
package com.elberio.iblock.ui.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.elberio.iblock.R;
import com.elberio.iblock.view.RoundImageView;

public class ConcernTopicAdapter$ViewHolder_ViewBinding implements Unbinder {
  private ConcernTopicAdapter.ViewHolder target;

  @UiThread
  public ConcernTopicAdapter$ViewHolder_ViewBinding(ConcernTopicAdapter.ViewHolder target,
      View source) {
    this.target = target;

    // Throws if the row layout lacks the id or holds a view of a different type.
    target.img_photo = Utils.findRequiredViewAsType(source, R.id.img_photo, "field 'img_photo'", RoundImageView.class);
    target.tv_name = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tv_name'", TextView.class);
    target.tv_introduction = Utils.findRequiredViewAsType(source, R.id.tv_introduction, "field 'tv_introduction'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ConcernTopicAdapter.ViewHolder target = this.target;
    // A second unbind throws here instead of clearing the fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.img_photo = null;
    target.tv_name = null;
    target.tv_introduction = null;
  }
}
