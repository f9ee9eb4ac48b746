/*
 * Connects a ShareDialo to its layout. The constructor looks up each view by id, fails if one is
 * missing or of the wrong type, and stores it in the dialog's field. For the six clickable ids it
 * also sends clicks to the dialog's onClick(View), which switches on the view id; img_three and
 * tv_three are only stored. The clickable views are kept in this object too, so unbind, which may
 * run only once, can detach every listener after clearing the dialog's fields.
 */
package com.elberio.iblock.view.dialog;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.elberio.iblock.R;

public class ShareDialo_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until the first unbind; unbind uses null to detect a repeat call.
   */
  private ShareDialo target;

  /**
   * One reference for each listener set below. They exist only so unbind can still reach the views
   * after the dialog's fields are nulled.
   */
  private View wxCircleView;
  private View wxView;
  private View deleteView;
  private View cancelView;
  private View changeView;
  private View containerView;

  @UiThread
  public ShareDialo_ViewBinding(final ShareDialo target, View source) {
    this.target = target;

    View view;
    // Lookups run in this order and the first missing id throws, so only the earliest absent view
    // is reported.
    view = Utils.findRequiredView(source, R.id.lin_wx_circle, "field 'lin_wx_circle' and method 'onClick'");
    target.lin_wx_circle = Utils.castView(view, R.id.lin_wx_circle, "field 'lin_wx_circle'", LinearLayout.class);
    wxCircleView = view;
    // Each listener passes the clicked view itself, so the switch on getId in onClick decides the
    // action. A quick second click is dropped by the debouncing base class.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.lin_wx, "field 'lin_wx' and method 'onClick'");
    target.lin_wx = Utils.castView(view, R.id.lin_wx, "field 'lin_wx'", LinearLayout.class);
    wxView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.lin_delete, "field 'lin_delete' and method 'onClick'");
    target.lin_delete = Utils.castView(view, R.id.lin_delete, "field 'lin_delete'", LinearLayout.class);
    deleteView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_cancel, "field 'tv_cancel' and method 'onClick'");
    target.tv_cancel = Utils.castView(view, R.id.tv_cancel, "field 'tv_cancel'", TextView.class);
    cancelView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // These two views show the third slot's icon and label and get no listener.
    target.img_three = Utils.findRequiredViewAsType(source, R.id.img_three, "field 'img_three'", ImageView.class);
    target.tv_three = Utils.findRequiredViewAsType(source, R.id.tv_three, "field 'tv_three'", TextView.class);
    view = Utils.findRequiredView(source, R.id.lin_change, "field 'lin_change' and method 'onClick'");
    target.lin_change = Utils.castView(view, R.id.lin_change, "field 'lin_change'", LinearLayout.class);
    changeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // container is bound last; onClick dismisses the dialog when a tap reaches it.
    view = Utils.findRequiredView(source, R.id.container, "field 'container' and method 'onClick'");
    target.container = Utils.castView(view, R.id.container, "field 'container'", RelativeLayout.class);
    containerView = view;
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
    ShareDialo target = this.target;
    // Throws on a second call before any field is changed.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // The dialog's fields are cleared first; the views kept in this object still hold the
    // references needed to detach the listeners.
    target.lin_wx_circle = null;
    target.lin_wx = null;
    target.lin_delete = null;
    target.tv_cancel = null;
    target.img_three = null;
    target.tv_three = null;
    target.lin_change = null;
    target.container = null;

    // Removing each listener drops the views' references to the anonymous listeners and, through
    // them, to the dialog.
    wxCircleView.setOnClickListener(null);
    wxCircleView = null;
    wxView.setOnClickListener(null);
    wxView = null;
    deleteView.setOnClickListener(null);
    deleteView = null;
    cancelView.setOnClickListener(null);
    cancelView = null;
    changeView.setOnClickListener(null);
    changeView = null;
    containerView.setOnClickListener(null);
    containerView = null;
  }
}
