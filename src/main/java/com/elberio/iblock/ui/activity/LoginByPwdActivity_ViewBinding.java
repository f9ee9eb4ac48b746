/*
 * Binds the login-by-password screen's views into fields of a LoginByPwdActivity and connects its
 * clickable views to that activity's single onClick(View) method. The constructor looks up each
 * view by id under source and casts it to its field's type. For clickable views it also keeps the
 * view in a private field here, and unbind() later uses those fields to detach the listeners. The
 * constructor must run once, on the UI thread, before any bound field is read, and unbind() may
 * run only once after that.
 */
package com.elberio.iblock.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.elberio.iblock.R;

public class LoginByPwdActivity_ViewBinding implements Unbinder {
  /**
   * Activity whose fields are filled in. unbind() sets this to null, which is how a second
   * unbind() call is detected.
   */
  private LoginByPwdActivity target;

  /**
   * Each View field below keeps one clickable view, so unbind() can still remove its listener
   * after it has cleared target's own fields.
   */
  private View relTextView;

  private View imgDeleteView;

  private View imgSeeView;

  private View imgDeletePwdView;

  private View tvRegainView;

  private View imgDeleteCodeView;

  private View tvNextView;

  private View linLoginMethodView;

  @UiThread
  public LoginByPwdActivity_ViewBinding(LoginByPwdActivity target, View source) {
    this.target = target;

    View view;
    // If the layout has no view with this id, findRequiredView throws an exception that uses the
    // description string naming the field and method. A missing view is therefore caught at bind
    // time instead of showing up later as a null field.
    view = Utils.findRequiredView(source, R.id.rel_text, "field 'rel_text' and method 'onClick'");
    target.rel_text = Utils.castView(view, R.id.rel_text, "field 'rel_text'", RelativeLayout.class);
    relTextView = view;
    // All eight clickable views share one target.onClick, so the activity must tell them apart by
    // the id of the view passed in. The debouncing listener drops rapid repeat clicks before they
    // reach it.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // Views with no click handler use findRequiredViewAsType, which does the lookup and the cast
    // in one call and keeps no extra reference here.
    target.et_phone = Utils.findRequiredViewAsType(source, R.id.et_phone, "field 'et_phone'", EditText.class);
    view = Utils.findRequiredView(source, R.id.img_delete, "field 'img_delete' and method 'onClick'");
    target.img_delete = Utils.castView(view, R.id.img_delete, "field 'img_delete'", ImageView.class);
    imgDeleteView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.et_pwd = Utils.findRequiredViewAsType(source, R.id.et_pwd, "field 'et_pwd'", EditText.class);
    view = Utils.findRequiredView(source, R.id.img_see, "field 'img_see' and method 'onClick'");
    target.img_see = Utils.castView(view, R.id.img_see, "field 'img_see'", ImageView.class);
    imgSeeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.img_delete_pwd, "field 'img_delete_pwd' and method 'onClick'");
    target.img_delete_pwd = Utils.castView(view, R.id.img_delete_pwd, "field 'img_delete_pwd'", ImageView.class);
    imgDeletePwdView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.tv_text_pwd = Utils.findRequiredViewAsType(source, R.id.tv_text_pwd, "field 'tv_text_pwd'", TextView.class);
    target.rel_pwd = Utils.findRequiredViewAsType(source, R.id.rel_pwd, "field 'rel_pwd'", RelativeLayout.class);
    target.et_code = Utils.findRequiredViewAsType(source, R.id.et_code, "field 'et_code'", EditText.class);
    view = Utils.findRequiredView(source, R.id.tv_regain, "field 'tv_regain' and method 'onClick'");
    target.tv_regain = Utils.castView(view, R.id.tv_regain, "field 'tv_regain'", TextView.class);
    tvRegainView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.img_delete_code, "field 'img_delete_code' and method 'onClick'");
    target.img_delete_code = Utils.castView(view, R.id.img_delete_code, "field 'img_delete_code'", ImageView.class);
    imgDeleteCodeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.tv_text_code = Utils.findRequiredViewAsType(source, R.id.tv_text_code, "field 'tv_text_code'", TextView.class);
    target.rel_code = Utils.findRequiredViewAsType(source, R.id.rel_code, "field 'rel_code'", RelativeLayout.class);
    view = Utils.findRequiredView(source, R.id.tv_next, "field 'tv_next' and method 'onClick'");
    target.tv_next = Utils.castView(view, R.id.tv_next, "field 'tv_next'", TextView.class);
    tvNextView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.lin_login_method, "field 'lin_login_method' and method 'onClick'");
    target.lin_login_method = Utils.castView(view, R.id.lin_login_method, "field 'lin_login_method'", LinearLayout.class);
    linLoginMethodView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.tv_login_method = Utils.findRequiredViewAsType(source, R.id.tv_login_method, "field 'tv_login_method'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    LoginByPwdActivity target = this.target;
    // A second unbind() finds target already null and throws instead of clearing twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the activity's fields lets the views be collected even while the activity object
    // itself is still alive.
    target.rel_text = null;
    target.et_phone = null;
    target.img_delete = null;
    target.et_pwd = null;
    target.img_see = null;
    target.img_delete_pwd = null;
    target.tv_text_pwd = null;
    target.rel_pwd = null;
    target.et_code = null;
    target.tv_regain = null;
    target.img_delete_code = null;
    target.tv_text_code = null;
    target.rel_code = null;
    target.tv_next = null;
    target.lin_login_method = null;
    target.tv_login_method = null;

    // The anonymous listeners capture target, so they are taken off the saved views before those
    // references are dropped. Otherwise the views would keep calling into an unbound activity.
    relTextView.setOnClickListener(null);
    relTextView = null;
    imgDeleteView.setOnClickListener(null);
    imgDeleteView = null;
    imgSeeView.setOnClickListener(null);
    imgSeeView = null;
    imgDeletePwdView.setOnClickListener(null);
    imgDeletePwdView = null;
    tvRegainView.setOnClickListener(null);
    tvRegainView = null;
    imgDeleteCodeView.setOnClickListener(null);
    imgDeleteCodeView = null;
    tvNextView.setOnClickListener(null);
    tvNextView = null;
    linLoginMethodView.setOnClickListener(null);
    linLoginMethodView = null;
  }
}
