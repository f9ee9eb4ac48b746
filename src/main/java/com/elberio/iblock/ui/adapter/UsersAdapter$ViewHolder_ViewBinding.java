/*
 * Attaches the eight views of a user row to a UsersAdapter.ViewHolder and clears them again. The
 * constructor looks up the avatar, VIP badge, name, introduction, follow button, count container
 * and the two count texts by id under the given root and stores each one in the holder. unbind
 * sets every one of those fields back to null. The binding can be cleared only once.
 */
package com.elberio.iblock.ui.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.elberio.iblock.R;

public class UsersAdapter$ViewHolder_ViewBinding implements Unbinder {
  private UsersAdapter.ViewHolder target;

  @UiThread
  public UsersAdapter$ViewHolder_ViewBinding(UsersAdapter.ViewHolder target, View source) {
    this.target = target;

    // Every lookup is required. If any of these ids is missing from the inflated layout, or has
    // another view type, building the holder fails at once.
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
    UsersAdapter.ViewHolder target = this.target;
    // A second unbind finds target already null and throws, so a holder is never cleared twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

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
