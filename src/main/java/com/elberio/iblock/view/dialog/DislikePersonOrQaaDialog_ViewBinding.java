/*
 * Binds the five views of DislikePersonOrQaaDialog from the view it is given and puts a debounced
 * listener on each that calls the dialog's onClick(View) with the tapped view; the dialog's switch
 * picks the action. It keeps its own reference to each view so unbind can take the listeners off
 * after the dialog's fields are nulled.
 */
package com.elberio.iblock.view.dialog;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.elberio.iblock.R;

/**
 * Binds the menu rows of DislikePersonOrQaaDialog and sends every click to its onClick(View).
 */
public class DislikePersonOrQaaDialog_ViewBinding implements Unbinder {
  private DislikePersonOrQaaDialog target;

  /**
   * One reference per bound view; only unbind reads them.
   */
  private View containerView;
  private View tvUnfollowView;
  private View tvFollowView;
  private View tvReportView;
  private View tvCancelView;

  @UiThread
  public DislikePersonOrQaaDialog_ViewBinding(final DislikePersonOrQaaDialog target, View source) {
    this.target = target;

    View view;
    // container is bound for clicks as well, so a tap on it reaches the same onClick as the rows.
    view = Utils.findRequiredView(source, R.id.container, "field 'container' and method 'onClick'");
    // castView throws, naming the field, if the view found is not a RelativeLayout.
    target.container = Utils.castView(view, R.id.container, "field 'container'", RelativeLayout.class);
    containerView = view;
    // All five listeners share ButterKnife's debounce, so a tap on a second row before the main
    // looper re-enables clicks is dropped.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_unfollow, "field 'tv_unfollow' and method 'onClick'");
    target.tv_unfollow = Utils.castView(view, R.id.tv_unfollow, "field 'tv_unfollow'", TextView.class);
    tvUnfollowView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_follow, "field 'tv_follow' and method 'onClick'");
    target.tv_follow = Utils.castView(view, R.id.tv_follow, "field 'tv_follow'", TextView.class);
    tvFollowView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_report, "field 'tv_report' and method 'onClick'");
    target.tv_report = Utils.castView(view, R.id.tv_report, "field 'tv_report'", TextView.class);
    tvReportView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_cancel, "field 'tv_cancel' and method 'onClick'");
    target.tv_cancel = Utils.castView(view, R.id.tv_cancel, "field 'tv_cancel'", TextView.class);
    tvCancelView = view;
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
    DislikePersonOrQaaDialog target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Nulled before anything else, so calling unbind twice throws rather than reaching views
    // already cleared.
    this.target = null;

    target.container = null;
    target.tv_unfollow = null;
    target.tv_follow = null;
    target.tv_report = null;
    target.tv_cancel = null;

    // Listeners are removed from the views themselves; nulling only the fields would leave them
    // calling into the dialog.
    containerView.setOnClickListener(null);
    containerView = null;
    tvUnfollowView.setOnClickListener(null);
    tvUnfollowView = null;
    tvFollowView.setOnClickListener(null);
    tvFollowView = null;
    tvReportView.setOnClickListener(null);
    tvReportView = null;
    tvCancelView.setOnClickListener(null);
    tvCancelView = null;
  }
}
