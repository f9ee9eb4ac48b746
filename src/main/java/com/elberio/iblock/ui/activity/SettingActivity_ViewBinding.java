/*
 * Hooks the settings screen's views into the activity: three rows and tv_login_out report taps to
 * one onClick, while tv_cache and tv_version are bound without listeners. The four clickable views
 * are remembered here so unbind can take their listeners off after it has nulled the activity's
 * six fields. The binding is used once: unbind throws if target is already null.
 */
package com.elberio.iblock.ui.activity;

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
 * Binds the views of SettingActivity and routes their clicks to onClick. A missing or mistyped id
 * throws at bind time.
 */
public class SettingActivity_ViewBinding implements Unbinder {
  /**
   * Cleared first in unbind, so repeat calls fail instead of touching fields that are already
   * null.
   */
  private SettingActivity target;

  /**
   * Kept separate from the activity's fields, because those are nulled before the listeners are
   * removed.
   */
  private View relAccountAndSecurityView;
  private View relCacheView;
  private View relUserAgentView;
  private View tvLoginOutView;

  @UiThread
  public SettingActivity_ViewBinding(final SettingActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws with this description if the row is missing, so the message names
    // both the field and the handler that need it.
    view = Utils.findRequiredView(source, R.id.rel_account_and_security, "field 'rel_account_and_security' and method 'onClick'");
    target.rel_account_and_security = Utils.castView(view, R.id.rel_account_and_security, "field 'rel_account_and_security'", RelativeLayout.class);
    relAccountAndSecurityView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rel_cache, "field 'rel_cache' and method 'onClick'");
    target.rel_cache = Utils.castView(view, R.id.rel_cache, "field 'rel_cache'", RelativeLayout.class);
    relCacheView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rel_user_agent, "field 'rel_user_agent' and method 'onClick'");
    target.rel_user_agent = Utils.castView(view, R.id.rel_user_agent, "field 'rel_user_agent'", RelativeLayout.class);
    relUserAgentView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // tv_cache is bound between the clickable rows and the logout view; the order only decides
    // which missing id is reported first.
    target.tv_cache = Utils.findRequiredViewAsType(source, R.id.tv_cache, "field 'tv_cache'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_login_out, "field 'tv_login_out' and method 'onClick'");
    target.tv_login_out = Utils.castView(view, R.id.tv_login_out, "field 'tv_login_out'", TextView.class);
    tvLoginOutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // tv_version is the last lookup, so a missing version view fails only after all four listeners
    // are already attached.
    target.tv_version = Utils.findRequiredViewAsType(source, R.id.tv_version, "field 'tv_version'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SettingActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rel_account_and_security = null;
    target.rel_cache = null;
    target.rel_user_agent = null;
    target.tv_cache = null;
    target.tv_login_out = null;
    target.tv_version = null;

    // Each listener holds the final target parameter, so clearing it removes the view's path back
    // to the activity.
    relAccountAndSecurityView.setOnClickListener(null);
    relAccountAndSecurityView = null;
    relCacheView.setOnClickListener(null);
    relCacheView = null;
    relUserAgentView.setOnClickListener(null);
    relUserAgentView = null;
    tvLoginOutView.setOnClickListener(null);
    tvLoginOutView = null;
  }
}
