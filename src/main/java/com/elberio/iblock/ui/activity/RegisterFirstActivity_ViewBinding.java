/*
 * Binds img_delete, et_phone and tv_next of RegisterFirstActivity, and forwards taps on the delete
 * and next views to the activity's onClick(View), which tells them apart by id. unbind clears the
 * three fields and detaches both listeners, and it may be called only once.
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

public class RegisterFirstActivity_ViewBinding implements Unbinder {
  private RegisterFirstActivity target;

  /**
   * deleteView and nextView hold the two clickable views so that unbind can remove their
   * listeners.
   */
  private View deleteView;

  private View nextView;

  @UiThread
  public RegisterFirstActivity_ViewBinding(final RegisterFirstActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView followed by castView is used where one view needs both a field and a click
    // handler. A missing id or a wrong type throws an exception that names the quoted description.
    view = Utils.findRequiredView(source, R.id.img_delete, "field 'img_delete' and method 'onClick'");
    target.img_delete = Utils.castView(view, R.id.img_delete, "field 'img_delete'", ImageView.class);
    deleteView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // The tapped view is passed through so that onClick can switch on its id.
        target.onClick(p0);
      }
    });
    target.et_phone = Utils.findRequiredViewAsType(source, R.id.et_phone, "field 'et_phone'", EditText.class);
    view = Utils.findRequiredView(source, R.id.tv_next, "field 'tv_next' and method 'onClick'");
    target.tv_next = Utils.castView(view, R.id.tv_next, "field 'tv_next'", TextView.class);
    nextView = view;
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
    RegisterFirstActivity target = this.target;
    // A null target means unbind has already run.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.img_delete = null;
    target.et_phone = null;
    target.tv_next = null;

    deleteView.setOnClickListener(null);
    deleteView = null;
    nextView.setOnClickListener(null);
    nextView = null;
  }
}
