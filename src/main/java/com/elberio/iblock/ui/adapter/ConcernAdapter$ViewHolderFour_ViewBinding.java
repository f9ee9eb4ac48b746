/*
 * Fills the nine view fields of ConcernAdapter's fourth row holder and clears them on unbind.
 * Unlike the other three holders, it binds tv_answer and tv_questions_count and has no content,
 * picture, money, like or comment views, so its layout differs from theirs. Every lookup throws
 * when the id is missing or has another view type, and unbind may run only once.
 */
package com.elberio.iblock.ui.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.elberio.iblock.R;

public class ConcernAdapter$ViewHolderFour_ViewBinding implements Unbinder {
  /**
   * Set in the constructor and nulled by unbind; a null value means the binding was released.
   */
  private ConcernAdapter.ViewHolderFour target;

  @UiThread
  public ConcernAdapter$ViewHolderFour_ViewBinding(ConcernAdapter.ViewHolderFour target,
      View source) {
    this.target = target;

    target.img_head_photo = Utils.findRequiredViewAsType(source, R.id.img_head_photo, "field 'img_head_photo'", ImageView.class);
    target.img_vip = Utils.findRequiredViewAsType(source, R.id.img_vip, "field 'img_vip'", ImageView.class);
    target.tv_name = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tv_name'", TextView.class);
    target.tv_time = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'tv_time'", TextView.class);
    target.tv_title = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tv_title'", TextView.class);
    target.tv_answer = Utils.findRequiredViewAsType(source, R.id.tv_answer, "field 'tv_answer'", TextView.class);
    target.tv_questions_count = Utils.findRequiredViewAsType(source, R.id.tv_questions_count, "field 'tv_questions_count'", TextView.class);
    // img_delete and rel_img are looked up by the same ids the other three holders use.
    target.img_delete = Utils.findRequiredViewAsType(source, R.id.img_delete, "field 'img_delete'", ImageView.class);
    target.rel_img = Utils.findRequiredViewAsType(source, R.id.rel_img, "field 'rel_img'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ConcernAdapter.ViewHolderFour target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Nulled before the fields so that a repeated unbind throws above.
    this.target = null;

    target.img_head_photo = null;
    target.img_vip = null;
    target.tv_name = null;
    target.tv_time = null;
    target.tv_title = null;
    target.tv_answer = null;
    target.tv_questions_count = null;
    target.img_delete = null;
    target.rel_img = null;
  }
}
