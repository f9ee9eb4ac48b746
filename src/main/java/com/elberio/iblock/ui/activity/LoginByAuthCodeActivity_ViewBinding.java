/*
 * Connects LoginByAuthCodeActivity's view fields to the views with matching ids in source, and
 * sends clicks on six of them to the activity's onClick. The two EditText fields are only looked
 * up. Each clickable view is also kept in its own field so unbind can remove its listener. unbind
 * clears every field and listener and may run once; a second call throws IllegalStateException.
 */
package com.elberio.iblock.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.elberio.iblock.R;

public class LoginByAuthCodeActivity_ViewBinding implements Unbinder {
  private LoginByAuthCodeActivity target;

  /**
   * This and the other view fields below exist only so unbind can detach each click listener.
   */
  private View viewImgFinish;

  private View viewImgDelete;

  private View viewTvRegain;

  private View viewImgDeleteCode;

  private View viewTvNext;

  private View viewTvHowToRegister;

  @UiThread
  public LoginByAuthCodeActivity_ViewBinding(LoginByAuthCodeActivity target, View source) {
    this.target = target;

    View view;
    // One lookup serves both the field and the listener. The description names both, so an error
    // for a missing view says which member needed it.
    view = Utils.findRequiredView(source, R.id.img_finish, "field 'img_finish' and method 'onClick'");
    // castView checks the view's type, so a layout with the wrong widget fails when binding rather
    // than at first use.
    target.img_finish = Utils.castView(view, R.id.img_finish, "field 'img_finish'", ImageView.class);
    viewImgFinish = view;
    // ButterKnife's debouncing listener drops repeat clicks that fire in quick succession before
    // passing one on to doClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // All six listeners pass the same clicked view, and the activity's switch picks the action
        // by its id.
        target.onClick(p0);
      }
    });
    // Bound without a listener, because the activity attaches its own text watchers.
    target.et_phone = Utils.findRequiredViewAsType(source, R.id.et_phone, "field 'et_phone'", EditText.class);
    view = Utils.findRequiredView(source, R.id.img_delete, "field 'img_delete' and method 'onClick'");
    target.img_delete = Utils.castView(view, R.id.img_delete, "field 'img_delete'", ImageView.class);
    viewImgDelete = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.et_code = Utils.findRequiredViewAsType(source, R.id.et_code, "field 'et_code'", EditText.class);
    view = Utils.findRequiredView(source, R.id.tv_regain, "field 'tv_regain' and method 'onClick'");
    target.tv_regain = Utils.castView(view, R.id.tv_regain, "field 'tv_regain'", TextView.class);
    viewTvRegain = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.img_delete_code, "field 'img_delete_code' and method 'onClick'");
    target.img_delete_code = Utils.castView(view, R.id.img_delete_code, "field 'img_delete_code'", ImageView.class);
    viewImgDeleteCode = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_next, "field 'tv_next' and method 'onClick'");
    target.tv_next = Utils.castView(view, R.id.tv_next, "field 'tv_next'", TextView.class);
    viewTvNext = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_how_to_register, "field 'tv_how_to_register' and method 'onClick'");
    target.tv_how_to_register = Utils.castView(view, R.id.tv_how_to_register, "field 'tv_how_to_register'", TextView.class);
    viewTvHowToRegister = view;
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
    LoginByAuthCodeActivity target = this.target;
    // target is cleared before the fields, so any repeat call fails at this check.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.img_finish = null;
    target.et_phone = null;
    target.img_delete = null;
    target.et_code = null;
    target.tv_regain = null;
    target.img_delete_code = null;
    target.tv_next = null;
    target.tv_how_to_register = null;

    // Removing the listeners means the views no longer call into the activity after unbind.
    viewImgFinish.setOnClickListener(null);
    viewImgFinish = null;
    viewImgDelete.setOnClickListener(null);
    viewImgDelete = null;
    viewTvRegain.setOnClickListener(null);
    viewTvRegain = null;
    viewImgDeleteCode.setOnClickListener(null);
    viewImgDeleteCode = null;
    viewTvNext.setOnClickListener(null);
    viewTvNext = null;
    viewTvHowToRegister.setOnClickListener(null);
    viewTvHowToRegister = null;
  }
}
