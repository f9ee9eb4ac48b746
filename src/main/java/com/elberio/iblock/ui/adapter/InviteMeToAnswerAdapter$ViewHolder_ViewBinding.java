/*
 * Butter Knife binding for the row holder of InviteMeToAnswerAdapter. The constructor finds six
 * child views by id in the row view and stores them on the holder, and unbind clears them again.
 * unbind may run only once for each binding.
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

public class InviteMeToAnswerAdapter$ViewHolder_ViewBinding implements Unbinder {
  private InviteMeToAnswerAdapter.ViewHolder target;

  @UiThread
  public InviteMeToAnswerAdapter$ViewHolder_ViewBinding(InviteMeToAnswerAdapter.ViewHolder target,
      View source) {
    // The holder is kept so unbind knows what to clear, and it also marks whether the binding is
    // still active.
    this.target = target;

    // Each lookup throws if the id is missing or the view has a different type, and the message
    // names the field.
    target.lin_item = Utils.findRequiredViewAsType(source, R.id.lin_item, "field 'lin_item'", LinearLayout.class);
    target.rel_img = Utils.findRequiredViewAsType(source, R.id.rel_img, "field 'rel_img'", RelativeLayout.class);
    target.img_head_photo = Utils.findRequiredViewAsType(source, R.id.img_head_photo, "field 'img_head_photo'", ImageView.class);
    target.img_vip = Utils.findRequiredViewAsType(source, R.id.img_vip, "field 'img_vip'", ImageView.class);
    target.tv_time = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'tv_time'", TextView.class);
    target.tv_content = Utils.findRequiredViewAsType(source, R.id.tv_content, "field 'tv_content'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    InviteMeToAnswerAdapter.ViewHolder target = this.target;
    // A second call finds target null and throws instead of clearing twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.lin_item = null;
    target.rel_img = null;
    target.img_head_photo = null;
    target.img_vip = null;
    target.tv_time = null;
    target.tv_content = null;
  }
}
