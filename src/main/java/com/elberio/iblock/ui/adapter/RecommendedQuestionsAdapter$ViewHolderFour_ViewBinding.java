/*
 * Connects a ViewHolderFour's five view fields to the widgets inside an inflated row and later
 * releases them. The constructor searches source by id for each field and stores the result in the
 * holder; unbind forgets the holder and then nulls every field, so each binding can be unbound
 * only once.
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

public class RecommendedQuestionsAdapter$ViewHolderFour_ViewBinding implements Unbinder {
  /**
   * Holder being filled; set to null by the first unbind, which is how a repeated unbind is
   * detected.
   */
  private RecommendedQuestionsAdapter.ViewHolderFour target;

  @UiThread
  public RecommendedQuestionsAdapter$ViewHolderFour_ViewBinding(
      RecommendedQuestionsAdapter.ViewHolderFour target, View source) {
    this.target = target;

    // Each lookup throws an exception naming the field if the id is absent from source or the
    // widget has another class, so the row layout must contain all five ids.
    target.tv_title = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tv_title'", TextView.class);
    target.tv_questions_count = Utils.findRequiredViewAsType(source, R.id.tv_questions_count, "field 'tv_questions_count'", TextView.class);
    target.view_margin_bottom = Utils.findRequiredView(source, R.id.view_margin_bottom, "field 'view_margin_bottom'");
    target.tv_refresh = Utils.findRequiredViewAsType(source, R.id.tv_refresh, "field 'tv_refresh'", TextView.class);
    target.img_delete = Utils.findRequiredViewAsType(source, R.id.img_delete, "field 'img_delete'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    RecommendedQuestionsAdapter.ViewHolderFour target = this.target;
    // A second unbind lands here because the first one already cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tv_title = null;
    target.tv_questions_count = null;
    target.view_margin_bottom = null;
    target.tv_refresh = null;
    target.img_delete = null;
  }
}
