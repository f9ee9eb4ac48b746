/*
 * Finds the password field and three tappable views in the activity's inflated view and stores
 * them in its fields. img_see, tv_next and img_delete each get a debouncing listener that hands
 * the view to target.onCLick, which must tell them apart by id. This object keeps those three
 * views so that unbind, after nulling the activity's fields, can remove the listeners. A binding
 * can be unbound only once.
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

/**
 * Binds the views of ForgetPwdThirdActivity and routes their clicks to onCLick. A missing or
 * mistyped id throws at bind time.
 */
public class ForgetPwdThirdActivity_ViewBinding implements Unbinder {
  private ForgetPwdThirdActivity target;

  /**
   * Held only for unbind; these references are nulled there after their listeners are removed.
   */
  private View imgSeeView;
  private View tvNextView;
  private View imgDeleteView;

  @UiThread
  public ForgetPwdThirdActivity_ViewBinding(final ForgetPwdThirdActivity target, View source) {
    this.target = target;

    View view;
    target.et_pwd = Utils.findRequiredViewAsType(source, R.id.et_pwd, "field 'et_pwd'", EditText.class);
    view = Utils.findRequiredView(source, R.id.img_see, "field 'img_see' and method 'onCLick'");
    target.img_see = Utils.castView(view, R.id.img_see, "field 'img_see'", ImageView.class);
    imgSeeView = view;
    // The listener ignores a tap that arrives while another debounced tap from any view is still
    // pending, so a quick double tap on img_see calls onCLick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onCLick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_next, "field 'tv_next' and method 'onCLick'");
    target.tv_next = Utils.castView(view, R.id.tv_next, "field 'tv_next'", TextView.class);
    tvNextView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onCLick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.img_delete, "field 'img_delete' and method 'onCLick'");
    target.img_delete = Utils.castView(view, R.id.img_delete, "field 'img_delete'", ImageView.class);
    imgDeleteView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onCLick(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    ForgetPwdThirdActivity target = this.target;
    // Throws if unbind already ran, since this.target is nulled just below.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.et_pwd = null;
    target.img_see = null;
    target.tv_next = null;
    target.img_delete = null;

    imgSeeView.setOnClickListener(null);
    imgSeeView = null;
    tvNextView.setOnClickListener(null);
    tvNextView = null;
    imgDeleteView.setOnClickListener(null);
    imgDeleteView = null;
  }
}
