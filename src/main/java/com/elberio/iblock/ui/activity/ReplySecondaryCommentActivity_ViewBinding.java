/*
 * Connects ReplySecondaryCommentActivity's comment field, post button and blank backdrop to its
 * fields, and routes clicks on the button and the backdrop to onClick(View). unbind reverses each
 * step. It may run only once, since target is cleared on the first call.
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

  /**
   * postView and blankView keep the views that carry listeners, so that unbind can detach them.
   */
  private View postView;

  private View blankView;

  @UiThread
  public ReplySecondaryCommentActivity_ViewBinding(final ReplySecondaryCommentActivity target,
      View source) {
    this.target = target;

    View view;
    target.et_comment = Utils.findRequiredViewAsType(source, R.id.et_comment, "field 'et_comment'", EditText.class);
    view = Utils.findRequiredView(source, R.id.tv_post, "field 'tv_post' and method 'onClick'");
    target.tv_post = Utils.castView(view, R.id.tv_post, "field 'tv_post'", TextView.class);
    postView = view;
    // The listener is debounced, so a second tap that lands before the first is dispatched is
    // dropped and a double tap cannot post twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.view_blank, "field 'view_blank' and method 'onClick'");
    // The field is typed as View, so the found view is stored without castView.
    target.view_blank = view;
    blankView = view;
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
    // Guards against unbinding twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.et_comment = null;
    target.tv_post = null;
    target.view_blank = null;

    postView.setOnClickListener(null);
    postView = null;
    blankView.setOnClickListener(null);
    blankView = null;
  }
}
