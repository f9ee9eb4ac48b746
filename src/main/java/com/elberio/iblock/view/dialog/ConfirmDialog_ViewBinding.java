/*
 * Looks up ConfirmDialog's content text and two buttons in the view it is given, stores them in
 * the dialog's fields, and sends both button clicks through debounced listeners to the dialog's
 * onClick(View). unbind undoes all of this and may run only once.
 */
package com.elberio.iblock.view.dialog;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.elberio.iblock.R;

/**
 * Binds tv_content, tv_cancel and tv_ensure of ConfirmDialog, and so of its subclasses, and sends
 * both clicks to its onClick(View).
 */
public class ConfirmDialog_ViewBinding implements Unbinder {
  private ConfirmDialog target;

  private View tvCancelView;
  private View tvEnsureView;

  @UiThread
  public ConfirmDialog_ViewBinding(final ConfirmDialog target, View source) {
    this.target = target;

    View view;
    // Required lookups throw an IllegalStateException naming the field if the id is absent, so the
    // laid-out view must hold all three ids.
    target.tv_content = Utils.findRequiredViewAsType(source, R.id.tv_content, "field 'tv_content'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_cancel, "field 'tv_cancel' and method 'onClick'");
    target.tv_cancel = Utils.castView(view, R.id.tv_cancel, "field 'tv_cancel'", TextView.class);
    // Kept here so unbind can still reach the view and remove its listener after the dialog's
    // field is nulled.
    tvCancelView = view;
    // Both buttons call the same onClick(View) with the tapped view, which is how the dialog tells
    // cancel from ensure.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_ensure, "field 'tv_ensure' and method 'onClick'");
    target.tv_ensure = Utils.castView(view, R.id.tv_ensure, "field 'tv_ensure'", TextView.class);
    tvEnsureView = view;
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
    ConfirmDialog target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Nulled before any cleanup, so a second unbind fails the check above instead of touching
    // views already cleared.
    this.target = null;

    target.tv_content = null;
    target.tv_cancel = null;
    target.tv_ensure = null;

    tvCancelView.setOnClickListener(null);
    tvCancelView = null;
    tvEnsureView.setOnClickListener(null);
    tvEnsureView = null;
  }
}
