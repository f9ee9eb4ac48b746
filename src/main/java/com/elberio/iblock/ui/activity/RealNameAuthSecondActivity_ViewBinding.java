/*
 * Attaches the second real-name screen's two image views and commit button to the activity, and
 * sends a tap on any of them to one onClick, which must branch on the view it is given. All three
 * are clickable, so each is also stored here. unbind clears the target first, then nulls the three
 * activity fields and removes the three listeners.
 */
package com.elberio.iblock.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.elberio.iblock.R;

/**
 * Binds the views of RealNameAuthSecondActivity and routes their clicks to onClick. A missing or
 * mistyped id throws at bind time.
 */
public class RealNameAuthSecondActivity_ViewBinding implements Unbinder {
  /**
   * Cleared by unbind; a second unbind finds null and throws IllegalStateException.
   */
  private RealNameAuthSecondActivity target;

  /**
   * These private copies of the clickable views survive the nulling of the activity's fields, so
   * their listeners can still be removed.
   */
  private View imgFrontView;
  private View imgBackView;
  private View tvCommitView;

  @UiThread
  public RealNameAuthSecondActivity_ViewBinding(final RealNameAuthSecondActivity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.img_front, "field 'img_front' and method 'onClick'");
    target.img_front = Utils.castView(view, R.id.img_front, "field 'img_front'", ImageView.class);
    imgFrontView = view;
    // Each view gets its own listener instance, but all of them call the same target method; a
    // second tap before the main thread catches up is dropped.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.img_back, "field 'img_back' and method 'onClick'");
    target.img_back = Utils.castView(view, R.id.img_back, "field 'img_back'", ImageView.class);
    imgBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_commit, "field 'tv_commit' and method 'onClick'");
    target.tv_commit = Utils.castView(view, R.id.tv_commit, "field 'tv_commit'", TextView.class);
    tvCommitView = view;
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
    RealNameAuthSecondActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.img_front = null;
    target.img_back = null;
    target.tv_commit = null;

    // Detaching here stops the listeners, which capture target, from reaching the activity after
    // unbind.
    imgFrontView.setOnClickListener(null);
    imgFrontView = null;
    imgBackView.setOnClickListener(null);
    imgBackView = null;
    tvCommitView.setOnClickListener(null);
    tvCommitView = null;
  }
}
