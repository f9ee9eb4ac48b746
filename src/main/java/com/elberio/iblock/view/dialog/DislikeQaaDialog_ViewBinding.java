/*
 * Finds container, tv_report and tv_cancel of DislikeQaaDialog in the view it is given, stores
 * them on the dialog and sends each debounced click to its onClick(View). It keeps its own view
 * references so unbind can remove the listeners, and unbind may run only once.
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
 * Binds the menu rows of DislikeQaaDialog and sends every click to its onClick(View).
 */
public class DislikeQaaDialog_ViewBinding implements Unbinder {
  private DislikeQaaDialog target;

  /**
   * Held only for unbind, which removes the listeners after the dialog's fields are cleared.
   */
  private View containerView;
  private View tvReportView;
  private View tvCancelView;

  @UiThread
  public DislikeQaaDialog_ViewBinding(final DislikeQaaDialog target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.container, "field 'container' and method 'onClick'");
    // castView throws, naming the field, if the view under container is not a RelativeLayout.
    target.container = Utils.castView(view, R.id.container, "field 'container'", RelativeLayout.class);
    containerView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_report, "field 'tv_report' and method 'onClick'");
    target.tv_report = Utils.castView(view, R.id.tv_report, "field 'tv_report'", TextView.class);
    tvReportView = view;
    // Same debounced routing as the other two views: a second tap before the main looper
    // re-enables clicks is ignored.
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
    DislikeQaaDialog target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Nulled first, so a second unbind fails the check instead of touching cleared views.
    this.target = null;

    target.container = null;
    target.tv_report = null;
    target.tv_cancel = null;

    // The listeners are taken off the views so a late tap cannot reach a dialog whose fields are
    // already null.
    containerView.setOnClickListener(null);
    containerView = null;
    tvReportView.setOnClickListener(null);
    tvReportView = null;
    tvCancelView.setOnClickListener(null);
    tvCancelView = null;
  }
}
