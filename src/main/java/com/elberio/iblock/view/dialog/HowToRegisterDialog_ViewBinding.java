/*
 * Binds a HowToRegisterDialog to its layout. The constructor looks up tv_wx and tv_know by id and
 * fails if either is missing or is not a TextView. It stores both in the dialog and sends their
 * clicks to the dialog's onClick(View). unbind may run only once; it clears both fields and
 * detaches the listeners so the views stop referencing the dialog.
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

public class HowToRegisterDialog_ViewBinding implements Unbinder {
  private HowToRegisterDialog target;

  /**
   * Held only so unbind can detach the click listeners set in the constructor.
   */
  private View tvWxView;
  private View tvKnowView;

  @UiThread
  public HowToRegisterDialog_ViewBinding(final HowToRegisterDialog target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.tv_wx, "field 'tv_wx' and method 'onClick'");
    target.tv_wx = Utils.castView(view, R.id.tv_wx, "field 'tv_wx'", TextView.class);
    tvWxView = view;
    // Both listeners pass the clicked view along, so onClick decides what happens by switching on
    // its id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_know, "field 'tv_know' and method 'onClick'");
    target.tv_know = Utils.castView(view, R.id.tv_know, "field 'tv_know'", TextView.class);
    tvKnowView = view;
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
    HowToRegisterDialog target = this.target;
    // A null target means unbind has already run, so a second call throws here rather than failing
    // later on the cleared view fields.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tv_wx = null;
    target.tv_know = null;

    tvWxView.setOnClickListener(null);
    tvWxView = null;
    tvKnowView.setOnClickListener(null);
    tvKnowView = null;
  }
}
