/*
 * Binds the comment field, post button and blank area of ReplyRootCommentActivity, and sends taps
 * on the button and the blank area to the activity's onClick(View). unbind nulls the three fields
 * and removes both listeners, and it throws if called a second time.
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

public class ReplyRootCommentActivity_ViewBinding implements Unbinder {
  private ReplyRootCommentActivity target;

  /**
   * Both clickable views are held here so that unbind can detach their listeners.
   */
  private View postView;

  private View blankView;

  @UiThread
  public ReplyRootCommentActivity_ViewBinding(final ReplyRootCommentActivity target, View source) {
    this.target = target;

    View view;
    // et_comment has no click handler, so findRequiredViewAsType finds it and checks its type in
    // one step.
    target.et_comment = Utils.findRequiredViewAsType(source, R.id.et_comment, "field 'et_comment'", EditText.class);
    view = Utils.findRequiredView(source, R.id.tv_post, "field 'tv_post' and method 'onClick'");
    target.tv_post = Utils.castView(view, R.id.tv_post, "field 'tv_post'", TextView.class);
    postView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.view_blank, "field 'view_blank' and method 'onClick'");
    // view_blank is declared as a plain View, so no cast is needed.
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
    ReplyRootCommentActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.et_comment = null;
    target.tv_post = null;
    target.view_blank = null;

    // Removing the listeners stops the views from holding the activity through the anonymous
    // listener classes.
    postView.setOnClickListener(null);
    postView = null;
    blankView.setOnClickListener(null);
    blankView = null;
  }
}
