/*
 * Binds and releases the two TextViews of a SearchQuestionAdapter.ViewHolderFour, the holder for
 * rows whose question has no answers. ButterKnife.bind in the holder's constructor finds this
 * class by the holder's binary name and runs the constructor, and unbind later clears the same
 * fields.
 */
package com.elberio.iblock.ui.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.elberio.iblock.R;

public class SearchQuestionAdapter$ViewHolderFour_ViewBinding implements Unbinder {
  private SearchQuestionAdapter.ViewHolderFour target;

  @UiThread
  public SearchQuestionAdapter$ViewHolderFour_ViewBinding(SearchQuestionAdapter.ViewHolderFour target,
      View source) {
    this.target = target;

    target.tv_title = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tv_title'", TextView.class);
    target.tv_questions_count = Utils.findRequiredViewAsType(source, R.id.tv_questions_count, "field 'tv_questions_count'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SearchQuestionAdapter.ViewHolderFour target = this.target;
    // A second call finds target already null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tv_title = null;
    target.tv_questions_count = null;
  }
}
