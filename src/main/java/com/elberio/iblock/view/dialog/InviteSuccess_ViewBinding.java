/*
 * Binds an InviteSuccess to its layout by storing the tv_account and tv_ok TextViews in its
 * fields; it fails if either id is missing or belongs to another view type. A click on tv_ok calls
 * the target's onClick with no argument. unbind may be called only once; it clears both fields and
 * the listener.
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

public class InviteSuccess_ViewBinding implements Unbinder {
  private InviteSuccess target;

  private View tvOkView;

  @UiThread
  public InviteSuccess_ViewBinding(final InviteSuccess target, View source) {
    this.target = target;

    View view;
    // tv_account has no click handler, so it is only looked up and type-checked.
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
    InviteSuccess target = this.target;
    // A second unbind call throws before any field is touched.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tv_account = null;
    target.tv_ok = null;

    tvOkView.setOnClickListener(null);
    tvOkView = null;
  }
}
