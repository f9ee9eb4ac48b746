/*
 * Looks up the five views of a ranked question row by id and stores them in
 * HottestAdapter.ViewHolder. Those views are the rank, title, image, follow count and answer
 * count. unbind sets the fields back to null. The constructor must run before the holder's fields
 * are used, and unbind may run only once.
 */
package com.elberio.iblock.ui.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.elberio.iblock.R;

public class HottestAdapter$ViewHolder_ViewBinding implements Unbinder {
  /**
   * Cleared on unbind. A second unbind finds it null and throws.
   */
  private HottestAdapter.ViewHolder target;

  @UiThread
  public HottestAdapter$ViewHolder_ViewBinding(HottestAdapter.ViewHolder target, View source) {
    this.target = target;

    // Throws if the layout lacks this id or the view is not a TextView.
    target.tv_order = Utils.findRequiredViewAsType(source, R.id.tv_order, "field 'tv_order'", TextView.class);
    target.tv_title = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tv_title'", TextView.class);
    target.img_photo = Utils.findRequiredViewAsType(source, R.id.img_photo, "field 'img_photo'", ImageView.class);
    target.tv_count_concern = Utils.findRequiredViewAsType(source, R.id.tv_count_concern, "field 'tv_count_concern'", TextView.class);
    target.tv_count_answer = Utils.findRequiredViewAsType(source, R.id.tv_count_answer, "field 'tv_count_answer'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    HottestAdapter.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tv_order = null;
    target.tv_title = null;
    target.img_photo = null;
    target.tv_count_concern = null;
    target.tv_count_answer = null;
  }
}
