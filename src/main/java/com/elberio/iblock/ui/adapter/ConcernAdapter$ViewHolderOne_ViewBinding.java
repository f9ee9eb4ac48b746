/*
 * Fills the thirteen view fields of ConcernAdapter's first row holder and clears them on unbind.
 * This is the fullest of the four holders: it carries both text content and a first picture,
 * alongside title, money, like and comment views, the author block and a delete icon. The
 * constructor binds in one pass and throws on the first id that is missing or whose view has
 * another type. unbind releases everything once.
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
import com.elberio.iblock.view.RoundImageView;

public class ConcernAdapter$ViewHolderOne_ViewBinding implements Unbinder {
  /**
   * Holds the holder only between construction and unbind; unbind uses it as its already-released
   * check.
   */
  private ConcernAdapter.ViewHolderOne target;

  @UiThread
  public ConcernAdapter$ViewHolderOne_ViewBinding(ConcernAdapter.ViewHolderOne target,
      View source) {
    this.target = target;

    target.img_head_photo = Utils.findRequiredViewAsType(source, R.id.img_head_photo, "field 'img_head_photo'", ImageView.class);
    target.img_vip = Utils.findRequiredViewAsType(source, R.id.img_vip, "field 'img_vip'", ImageView.class);
    target.tv_name = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tv_name'", TextView.class);
    target.tv_time = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'tv_time'", TextView.class);
    target.tv_title = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tv_title'", TextView.class);
    target.tv_content = Utils.findRequiredViewAsType(source, R.id.tv_content, "field 'tv_content'", TextView.class);
    // The picture must be a RoundImageView, so a plain ImageView at this id fails the type check
    // and throws.
    target.img_first_picture = Utils.findRequiredViewAsType(source, R.id.img_first_picture, "field 'img_first_picture'", RoundImageView.class);
    target.tv_money = Utils.findRequiredViewAsType(source, R.id.tv_money, "field 'tv_money'", TextView.class);
    target.img_like = Utils.findRequiredViewAsType(source, R.id.img_like, "field 'img_like'", ImageView.class);
    target.tv_like = Utils.findRequiredViewAsType(source, R.id.tv_like, "field 'tv_like'", TextView.class);
    target.tv_comment = Utils.findRequiredViewAsType(source, R.id.tv_comment, "field 'tv_comment'", TextView.class);
    target.img_delete = Utils.findRequiredViewAsType(source, R.id.img_delete, "field 'img_delete'", ImageView.class);
    target.rel_img = Utils.findRequiredViewAsType(source, R.id.rel_img, "field 'rel_img'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ConcernAdapter.ViewHolderOne target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared first so that a second unbind throws instead of running again.
    this.target = null;

    // Clears the fields in the same order they were bound, leaving the holder with no view
    // references.
    target.img_head_photo = null;
    target.img_vip = null;
    target.tv_name = null;
    target.tv_time = null;
    target.tv_title = null;
    target.tv_content = null;
    target.img_first_picture = null;
    target.tv_money = null;
    target.img_like = null;
    target.tv_like = null;
    target.tv_comment = null;
    target.img_delete = null;
    target.rel_img = null;
  }
}
