/*
 * Looks up the nine child views of a recommended-invitation row by resource id and stores them in
 * the matching fields of that adapter's row holder, then clears them again on unbind. The
 * constructor does every lookup at once: Utils.findRequiredViewAsType fails if a view is absent or
 * of another type, and the quoted field text names the field in that error. Only one unbind call
 * is allowed per binding.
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

public class RecommendedInvitationAdapter$ViewHolder_ViewBinding implements Unbinder {
  /**
   * Holder whose fields are filled; it is set to null by unbind, and that null marks the binding
   * as cleared.
   */
  private RecommendedInvitationAdapter.ViewHolder target;

  @UiThread
  public RecommendedInvitationAdapter$ViewHolder_ViewBinding(RecommendedInvitationAdapter.ViewHolder target,
      View source) {
    this.target = target;

    // Each lookup casts to the field's declared widget type, so the row layout must give these ids
    // those exact widget classes.
    target.rel_img = Utils.findRequiredViewAsType(source, R.id.rel_img, "field 'rel_img'", RelativeLayout.class);
    target.img_head_photo = Utils.findRequiredViewAsType(source, R.id.img_head_photo, "field 'img_head_photo'", ImageView.class);
    target.img_vip = Utils.findRequiredViewAsType(source, R.id.img_vip, "field 'img_vip'", ImageView.class);
    target.tv_invite = Utils.findRequiredViewAsType(source, R.id.tv_invite, "field 'tv_invite'", TextView.class);
    target.tv_name = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tv_name'", TextView.class);
    target.tv_introduction = Utils.findRequiredViewAsType(source, R.id.tv_introduction, "field 'tv_introduction'", TextView.class);
    target.lin_count = Utils.findRequiredViewAsType(source, R.id.lin_count, "field 'lin_count'", LinearLayout.class);
    target.tv_count_agree = Utils.findRequiredViewAsType(source, R.id.tv_count_agree, "field 'tv_count_agree'", TextView.class);
    target.tv_count_comment = Utils.findRequiredViewAsType(source, R.id.tv_count_comment, "field 'tv_count_comment'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    RecommendedInvitationAdapter.ViewHolder target = this.target;
    // A second unbind finds target already null and throws instead of clearing the fields twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling each field drops the holder's references to the row's views.
    target.rel_img = null;
    target.img_head_photo = null;
    target.img_vip = null;
    target.tv_invite = null;
    target.tv_name = null;
    target.tv_introduction = null;
    target.lin_count = null;
    target.tv_count_agree = null;
    target.tv_count_comment = null;
  }
}
