/*
 * Connects InputCommentActivity's text field, post button and blank area to layout views. It
 * routes taps on both clickable views to the activity's single onClick(View), which tells them
 * apart by id. It keeps both clickable views so unbind can detach their listeners.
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

public class InputCommentActivity_ViewBinding implements Unbinder {
  private InputCommentActivity target;

  private View viewPost;

  private View viewBlank;

  @UiThread
  public InputCommentActivity_ViewBinding(final InputCommentActivity target, View source) {
    this.target = target;

    View view;
    target.et_comment = Utils.findRequiredViewAsType(source, R.id.et_comment, "field 'et_comment'", EditText.class);
    // The description names both the field and the method, because this view serves as the bound
    // field and as the click source.
    view = Utils.findRequiredView(source, R.id.tv_post, "field 'tv_post' and method 'onClick'");
    target.tv_post = Utils.castView(view, R.id.tv_post, "field 'tv_post'", TextView.class);
    viewPost = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // The clicked view is passed through so that the switch on its id in onClick can pick post
        // or close.
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.view_blank, "field 'view_blank' and method 'onClick'");
    target.view_blank = view;
    viewBlank = view;
    // Same debounced routing for the blank area. A quick double tap cannot both close the screen
    // and do other work.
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
    InputCommentActivity target = this.target;
    // Clearing target first makes a repeated unbind throw instead of acting on fields that are
    // already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.et_comment = null;
    target.tv_post = null;
    target.view_blank = null;

    // Each listener is detached so the views stop referencing the activity after unbinding.
    viewPost.setOnClickListener(null);
    viewPost = null;
    viewBlank.setOnClickListener(null);
    viewBlank = null;
  }
}
