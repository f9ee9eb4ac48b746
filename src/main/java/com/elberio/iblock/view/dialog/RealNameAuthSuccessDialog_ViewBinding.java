/*
 * Binds a RealNameAuthSuccessDialog to its layout by storing the tv_account and tv_ok TextViews in
 * its fields; it fails if either id is missing or has another type. A click on tv_ok calls the
 * target's onClick with no argument. unbind may run only once; it clears both fields and removes
 * the listener from tv_ok.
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

public class RealNameAuthSuccessDialog_ViewBinding implements Unbinder {
  private RealNameAuthSuccessDialog target;

  private View tvOkView;

  @UiThread
  public RealNameAuthSuccessDialog_ViewBinding(final RealNameAuthSuccessDialog target, View source) {
    this.target = target;

    View view;
    // tv_account gets no listener, so it is only looked up and type-checked.
    target.tv_account = Utils.findRequiredViewAsType(source, R.id.tv_account, "field 'tv_account'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_ok, "field 'tv_ok' and method 'onClick'");
    target.tv_ok = Utils.castView(view, R.id.tv_ok, "field 'tv_ok'", TextView.class);
    tvOkView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    RealNameAuthSuccessDialog target = this.target;
    // A null target means the binding was already released, and a repeat call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tv_account = null;
    target.tv_ok = null;

    tvOkView.setOnClickListener(null);
    tvOkView = null;
  }
}
