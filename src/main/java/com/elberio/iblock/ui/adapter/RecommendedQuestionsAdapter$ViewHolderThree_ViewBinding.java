/*
 * Binds the fifteen view fields of a ViewHolderThree to widgets found by id in the inflated row,
 * and releases them in unbind. ViewHolderThree is the adapter's holder for answer rows that have
 * pictures but an empty excerpt. It differs from the ViewHolderOne binding only in having no
 * tv_content lookup, so this row's layout need not define that id. Unbind may run once; it forgets
 * the holder and nulls each field it set.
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
import com.elberio.iblock.view.RoundImageView;

public class RecommendedQuestionsAdapter$ViewHolderThree_ViewBinding implements Unbinder {
  /**
   * Holder being filled; null after unbind, which marks the binding as used up.
   */
  private RecommendedQuestionsAdapter.ViewHolderThree target;

  @UiThread
  public RecommendedQuestionsAdapter$ViewHolderThree_ViewBinding(
      RecommendedQuestionsAdapter.ViewHolderThree target, View source) {
    this.target = target;

    // Any id missing from source, or bound to a widget of the wrong class, makes the lookup throw
    // with the quoted field name in its message.
    target.tv_title = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tv_title'", TextView.class);
    target.tv_questions_count = Utils.findRequiredViewAsType(source, R.id.tv_questions_count, "field 'tv_questions_count'", TextView.class);
    target.lin_person = Utils.findRequiredViewAsType(source, R.id.lin_person, "field 'lin_person'", LinearLayout.class);
    target.img_head_photo = Utils.findRequiredViewAsType(source, R.id.img_head_photo, "field 'img_head_photo'", ImageView.class);
    target.img_vip = Utils.findRequiredViewAsType(source, R.id.img_vip, "field 'img_vip'", ImageView.class);
    target.tv_name = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tv_name'", TextView.class);
    // The picture slot must be a RoundImageView, because the cast is checked at bind time.
    target.img_first_picture = Utils.findRequiredViewAsType(source, R.id.img_first_picture, "field 'img_first_picture'", RoundImageView.class);
    target.tv_money = Utils.findRequiredViewAsType(source, R.id.tv_money, "field 'tv_money'", TextView.class);
    target.img_like = Utils.findRequiredViewAsType(source, R.id.img_like, "field 'img_like'", ImageView.class);
    target.tv_like = Utils.findRequiredViewAsType(source, R.id.tv_like, "field 'tv_like'", TextView.class);
    target.tv_comment = Utils.findRequiredViewAsType(source, R.id.tv_comment, "field 'tv_comment'", TextView.class);
    target.img_delete = Utils.findRequiredViewAsType(source, R.id.img_delete, "field 'img_delete'", ImageView.class);
    // Plain View field, so only the id's presence is checked, not its class.
    target.view_margin_bottom = Utils.findRequiredView(source, R.id.view_margin_bottom, "field 'view_margin_bottom'");
    target.tv_refresh = Utils.findRequiredViewAsType(source, R.id.tv_refresh, "field 'tv_refresh'", TextView.class);
    target.rel_title = Utils.findRequiredViewAsType(source, R.id.rel_title, "field 'rel_title'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    RecommendedQuestionsAdapter.ViewHolderThree target = this.target;
    // Second unbind on the same binding throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tv_title = null;
    target.tv_questions_count = null;
    target.lin_person = null;
    target.img_head_photo = null;
    target.img_vip = null;
    target.tv_name = null;
    target.img_first_picture = null;
    target.tv_money = null;
    target.img_like = null;
    target.tv_like = null;
    target.tv_comment = null;
    target.img_delete = null;
    target.view_margin_bottom = null;
    target.tv_refresh = null;
    target.rel_title = null;
  }
}
