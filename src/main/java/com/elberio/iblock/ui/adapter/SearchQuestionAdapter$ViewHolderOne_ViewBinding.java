/*
 * Fills the thirteen view fields of a SearchQuestionAdapter.ViewHolderOne from a row inflated from
 * adapter_search_question_01, and clears them again on unbind. The holder's constructor reaches
 * this class through ButterKnife.bind, which looks it up by the holder's binary name. getView in
 * SearchQuestionAdapter then reads these fields to show a first answer that has both images and an
 * excerpt.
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

public class SearchQuestionAdapter$ViewHolderOne_ViewBinding implements Unbinder {
  /**
   * Holder being filled; set to null once unbind has run, which is how a repeated unbind is
   * detected.
   */
  private SearchQuestionAdapter.ViewHolderOne target;

  @UiThread
  public SearchQuestionAdapter$ViewHolderOne_ViewBinding(SearchQuestionAdapter.ViewHolderOne target,
      View source) {
    this.target = target;

    // Each lookup throws, with the description string in its message, if the row has no view with
    // that id or the view is not of the requested class. A layout missing any of these ids
    // therefore fails when the holder is created, not later in getView.
    target.tv_title = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tv_title'", TextView.class);
    target.tv_questions_count = Utils.findRequiredViewAsType(source, R.id.tv_questions_count, "field 'tv_questions_count'", TextView.class);
    target.lin_person = Utils.findRequiredViewAsType(source, R.id.lin_person, "field 'lin_person'", LinearLayout.class);
    target.img_head_photo = Utils.findRequiredViewAsType(source, R.id.img_head_photo, "field 'img_head_photo'", ImageView.class);
    target.img_vip = Utils.findRequiredViewAsType(source, R.id.img_vip, "field 'img_vip'", ImageView.class);
    target.tv_name = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tv_name'", TextView.class);
    target.tv_content = Utils.findRequiredViewAsType(source, R.id.tv_content, "field 'tv_content'", TextView.class);
    // Looked up as the app's RoundImageView, so the layout must declare that class at this id.
    target.img_first_picture = Utils.findRequiredViewAsType(source, R.id.img_first_picture, "field 'img_first_picture'", RoundImageView.class);
    target.tv_money = Utils.findRequiredViewAsType(source, R.id.tv_money, "field 'tv_money'", TextView.class);
    target.img_like = Utils.findRequiredViewAsType(source, R.id.img_like, "field 'img_like'", ImageView.class);
    target.tv_like = Utils.findRequiredViewAsType(source, R.id.tv_like, "field 'tv_like'", TextView.class);
    target.tv_comment = Utils.findRequiredViewAsType(source, R.id.tv_comment, "field 'tv_comment'", TextView.class);
    target.rel_title = Utils.findRequiredViewAsType(source, R.id.rel_title, "field 'rel_title'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SearchQuestionAdapter.ViewHolderOne target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the holder's fields, so the guard above rejects any later call.
    this.target = null;

    // Nulling every bound field drops the holder's references to the row's views.
    target.tv_title = null;
    target.tv_questions_count = null;
    target.lin_person = null;
    target.img_head_photo = null;
    target.img_vip = null;
    target.tv_name = null;
    target.tv_content = null;
    target.img_first_picture = null;
    target.tv_money = null;
    target.img_like = null;
    target.tv_like = null;
    target.tv_comment = null;
    target.rel_title = null;
  }
}
