/*
 * Fills the nine view fields of a ConcernListAdapter row holder from its inflated row, and clears
 * them again. The constructor looks up each view by id in the source view. unbind sets every field
 * back to null exactly once, and a second call throws. No click listeners are attached here, so
 * unbind has none to remove.
 */
package com.elberio.iblock.ui.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.elberio.iblock.R;

public class ConcernListAdapter$ViewHolder_ViewBinding implements Unbinder {
  /**
   * Null once unbind has run; while it is non-null, the holder's fields are still bound.
   */
  private ConcernListAdapter.ViewHolder target;

  @UiThread
  public ConcernListAdapter$ViewHolder_ViewBinding(ConcernListAdapter.ViewHolder target,
      View source) {
    this.target = target;

    // Each lookup throws if the id is missing from source or the view is not the given class, and
    // the quoted text names the field in that error message.
    target.rel_img = Utils.findRequiredViewAsType(source, R.id.rel_img, "field 'rel_img'", RelativeLayout.class);
    target.img_head_photo = Utils.findRequiredViewAsType(source, R.id.img_head_photo, "field 'img_head_photo'", ImageView.class);
    target.img_vip = Utils.findRequiredViewAsType(source, R.id.img_vip, "field 'img_vip'", ImageView.class);
    target.tv_name = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tv_name'", TextView.class);
    target.tv_introduction = Utils.findRequiredViewAsType(source, R.id.tv_introduction, "field 'tv_introduction'", TextView.class);
    target.tv_attention = Utils.findRequiredViewAsType(source, R.id.tv_attention, "field 'tv_attention'", TextView.class);
    target.lin_count = Utils.findRequiredViewAsType(source, R.id.lin_count, "field 'lin_count'", LinearLayout.class);
    target.tv_count_agree = Utils.findRequiredViewAsType(source, R.id.tv_count_agree, "field 'tv_count_agree'", TextView.class);
    target.tv_count_comment = Utils.findRequiredViewAsType(source, R.id.tv_count_comment, "field 'tv_count_comment'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ConcernListAdapter.ViewHolder target = this.target;
    // target is cleared before the fields, so a repeated unbind fails here instead of nulling the
    // fields twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rel_img = null;
    target.img_head_photo = null;
    target.img_vip = null;
    target.tv_name = null;
    target.tv_introduction = null;
    target.tv_attention = null;
    target.lin_count = null;
    target.tv_count_agree = null;
    target.tv_count_comment = null;
  }
}
