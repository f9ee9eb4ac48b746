/*
 * Connects a DoDailyTaskDialog to the views of its inflated layout. The constructor finds each
 * view by id in source, checks its type and stores it in the dialog's field. For the three
 * clickable ids it also sends clicks to the dialog's onClick(View). Those clickable views are kept
 * here as well, so unbind can detach their listeners; unbind may run only once and clears every
 * field it set.
 */
package com.elberio.iblock.view.dialog;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.elberio.iblock.R;

public class DoDailyTaskDialog_ViewBinding implements Unbinder {
  /**
   * Set by the constructor and cleared by unbind; null means the binding has already been
   * released.
   */
  private DoDailyTaskDialog target;

  /**
   * Kept only so unbind can remove the listeners attached in the constructor.
   */
  private View relContainerView;
  private View relContentView;
  private View tvOkView;

  @UiThread
  public DoDailyTaskDialog_ViewBinding(final DoDailyTaskDialog target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws an exception naming the field and method if the layout has no view
    // with this id. A renamed id therefore breaks the dialog at bind time, not at click time.
    view = Utils.findRequiredView(source, R.id.rel_container, "field 'rel_container' and method 'onClick'");
    target.rel_container = Utils.castView(view, R.id.rel_container, "field 'rel_container'", RelativeLayout.class);
    relContainerView = view;
    // DebouncingOnClickListener ignores a click that arrives before the main thread has run again
    // after the previous accepted click.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rel_content, "field 'rel_content' and method 'onClick'");
    target.rel_content = Utils.castView(view, R.id.rel_content, "field 'rel_content'", RelativeLayout.class);
    relContentView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // tv_toast and img_icon have no click handler, so each is looked up and type-checked in a
    // single call.
    target.tv_toast = Utils.findRequiredViewAsType(source, R.id.tv_toast, "field 'tv_toast'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_ok, "field 'tv_ok' and method 'onClick'");
    target.tv_ok = Utils.castView(view, R.id.tv_ok, "field 'tv_ok'", TextView.class);
    tvOkView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.img_icon = Utils.findRequiredViewAsType(source, R.id.img_icon, "field 'img_icon'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    // The target is copied to a local and the field is nulled first, so a second unbind call
    // throws IllegalStateException instead of touching views that were already cleared.
    DoDailyTaskDialog target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rel_container = null;
    target.rel_content = null;
    target.tv_toast = null;
    target.tv_ok = null;
    target.img_icon = null;

    // The listeners are removed so the views stop holding the anonymous listeners, which reference
    // the dialog.
    relContainerView.setOnClickListener(null);
    relContainerView = null;
    relContentView.setOnClickListener(null);
    relContentView = null;
    tvOkView.setOnClickListener(null);
    tvOkView = null;
  }
}
