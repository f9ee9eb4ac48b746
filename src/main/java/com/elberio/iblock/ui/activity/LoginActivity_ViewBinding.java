/*
 * Assigns four tappable views of LoginActivity, two LinearLayouts and two TextViews, to its
 * fields. Each gets a debouncing listener that sends the tapped view to target.onClick, so that
 * one method routes all four by view id. The views are also kept in this object. unbind first
 * nulls the activity's fields, then removes each listener and drops the kept reference, and it may
 * be called only once.
 */
package com.elberio.iblock.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.elberio.iblock.R;

/**
 * Binds the views of LoginActivity and routes their clicks to onClick. A missing or mistyped id
 * throws at bind time.
 */
public class LoginActivity_ViewBinding implements Unbinder {
  private LoginActivity target;

  /**
   * Kept solely so unbind can clear the listener; the activity's own field is nulled separately.
   */
  private View linWxView;
  private View linAccountLoginView;
  private View tvCreateAccountView;
  private View tvUserAgreementView;

  @UiThread
  public LoginActivity_ViewBinding(final LoginActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView fails with a message built from the description string, so a missing lin_wx
    // id names this field and onClick in the error.
    view = Utils.findRequiredView(source, R.id.lin_wx, "field 'lin_wx' and method 'onClick'");
    target.lin_wx = Utils.castView(view, R.id.lin_wx, "field 'lin_wx'", LinearLayout.class);
    linWxView = view;
    // A click that arrives while another debounced click is still pending is ignored, so rapid
    // taps on the login options reach onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.lin_account_login, "field 'lin_account_login' and method 'onClick'");
    target.lin_account_login = Utils.castView(view, R.id.lin_account_login, "field 'lin_account_login'", LinearLayout.class);
    linAccountLoginView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_create_account, "field 'tv_create_account' and method 'onClick'");
    target.tv_create_account = Utils.castView(view, R.id.tv_create_account, "field 'tv_create_account'", TextView.class);
    tvCreateAccountView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_user_agreement, "field 'tv_user_agreement' and method 'onClick'");
    target.tv_user_agreement = Utils.castView(view, R.id.tv_user_agreement, "field 'tv_user_agreement'", TextView.class);
    tvUserAgreementView = view;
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
    LoginActivity target = this.target;
    // Guards against a double unbind; the target is nulled right after, so later calls fail this
    // check.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.lin_wx = null;
    target.lin_account_login = null;
    target.tv_create_account = null;
    target.tv_user_agreement = null;

    linWxView.setOnClickListener(null);
    linWxView = null;
    linAccountLoginView.setOnClickListener(null);
    linAccountLoginView = null;
    tvCreateAccountView.setOnClickListener(null);
    tvCreateAccountView = null;
    tvUserAgreementView.setOnClickListener(null);
    tvUserAgreementView = null;
  }
}
