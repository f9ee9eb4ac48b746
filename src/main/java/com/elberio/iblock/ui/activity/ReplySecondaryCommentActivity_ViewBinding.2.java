/*
 * Binds the reply screen's comment field, post button and blank area to the matching fields of a
 * ReplySecondaryCommentActivity, and sends clicks on the button and on the blank area to its
 * single onClick method. The constructor looks up each view in source and attaches the listeners.
 * unbind undoes this by clearing the target's fields and detaching both listeners, and a second
 * call to unbind throws.
 */
package com.elberio.iblock.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.elberio.iblock.R;

public class ReplySecondaryCommentActivity_ViewBinding implements Unbinder {
  private ReplySecondaryCommentActivity target;

  private View tvPostClickView;

  private View viewBlankClickView;

  @UiThread
  public ReplySecondaryCommentActivity_ViewBinding(ReplySecondaryCommentActivity target,
      View source) {
    this.target = target;

    target.et_comment = Utils.findRequiredViewAsType(source, R.id.et_comment, "field 'et_comment'", EditText.class);
    View view;
    view = Utils.findRequiredView(source, R.id.tv_post, "field 'tv_post' and method 'onClick'");
    target.tv_post = Utils.castView(view, R.id.tv_post, "field 'tv_post'", TextView.class);
    // The clickable view is also kept here so that unbind can remove its listener after the
    // target's field has been set to null.
    tvPostClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
            target.onClick(p0);
        }
    });
    view = Utils.findRequiredView(source, R.id.view_blank, "field 'view_blank' and method 'onClick'");
    target.view_blank = view;
    viewBlankClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
            target.onClick(p0);
        }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    ReplySecondaryCommentActivity target = this.target;
    // A null target means unbind has already run, so the views and listeners below are already
    // cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.et_comment = null;
    target.tv_post = null;
    target.view_blank = null;

    tvPostClickView.setOnClickListener(null);
    tvPostClickView = null;
    viewBlankClickView.setOnClickListener(null);
    viewBlankClickView = null;
  }
}
