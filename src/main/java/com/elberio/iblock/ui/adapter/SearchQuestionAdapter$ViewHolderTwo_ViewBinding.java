/*
 * Fills the twelve view fields of a SearchQuestionAdapter.ViewHolderTwo from a row inflated from
 * adapter_search_question_02, and clears them on unbind. ButterKnife.bind in the holder's
 * constructor locates this class by the holder's binary name and runs the constructor. This row is
 * used when the first answer has no images, so there is no img_first_picture field, while
 * tv_content for the excerpt is kept.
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

public class SearchQuestionAdapter$ViewHolderTwo_ViewBinding implements Unbinder {
  /**
   * Holder being filled; null after unbind, which makes a second unbind throw.
   */
  private SearchQuestionAdapter.ViewHolderTwo target;

  @UiThread
  public SearchQuestionAdapter$ViewHolderTwo_ViewBinding(SearchQuestionAdapter.ViewHolderTwo target,
      View source) {
    this.target = target;

    // Each lookup throws, with the description string in its message, if the row lacks the id or
    // the view there has another class, so a layout mismatch fails when the holder is created.
    target.tv_title = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tv_title'", TextView.class);
    target.tv_questions_count = Utils.findRequiredViewAsType(source, R.id.tv_questions_count, "field 'tv_questions_count'", TextView.class);
    target.lin_person = Utils.findRequiredViewAsType(source, R.id.lin_person, "field 'lin_person'", LinearLayout.class);
    target.img_head_photo = Utils.findRequiredViewAsType(source, R.id.img_head_photo, "field 'img_head_photo'", ImageView.class);
    target.img_vip = Utils.findRequiredViewAsType(source, R.id.img_vip, "field 'img_vip'", ImageView.class);
    target.tv_name = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tv_name'", TextView.class);
    target.tv_content = Utils.findRequiredViewAsType(source, R.id.tv_content, "field 'tv_content'", TextView.class);
    target.tv_money = Utils.findRequiredViewAsType(source, R.id.tv_money, "field 'tv_money'", TextView.class);
    target.img_like = Utils.findRequiredViewAsType(source, R.id.img_like, "field 'img_like'", ImageView.class);
    target.tv_like = Utils.findRequiredViewAsType(source, R.id.tv_like, "field 'tv_like'", TextView.class);
    target.tv_comment = Utils.findRequiredViewAsType(source, R.id.tv_comment, "field 'tv_comment'", TextView.class);
    target.rel_title = Utils.findRequiredViewAsType(source, R.id.rel_title, "field 'rel_title'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SearchQuestionAdapter.ViewHolderTwo target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields so the guard rejects any later call.
    this.target = null;

    // Drops the holder's references to the row's views.
    target.tv_title = null;
    target.tv_questions_count = null;
    target.lin_person = null;
    target.img_head_photo = null;
    target.img_vip = null;
    target.tv_name = null;
    target.tv_content = null;
    target.tv_money = null;
    target.img_like = null;
    target.tv_like = null;
    target.tv_comment = null;
    target.rel_title = null;
  }
}
