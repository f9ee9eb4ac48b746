/*
 * Connects UpdataDialog's four bound fields to views under a source view and forwards clicks on
 * the confirm and remind-later views to the dialog's onClick. unbind clears the fields and
 * listeners and can be called only once.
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

public class UpdataDialog_ViewBinding implements Unbinder {
  private UpdataDialog dialog;

  /**
   * Kept so unbind can remove the listeners. The title and content views have no listener, so they
   * are not kept.
   */
  private View confirmView;
  private View remindLaterView;

  @UiThread
  public UpdataDialog_ViewBinding(final UpdataDialog target, View source) {
    dialog = target;

    // The title and content views are only looked up and cast. A missing id or a view of the wrong
    // type fails here with the quoted field name.
    target.text_dialog_title = Utils.findRequiredViewAsType(source, R.id.text_dialog_title, "field 'text_dialog_title'", TextView.class);
    target.text_dialog_content = Utils.findRequiredViewAsType(source, R.id.text_dialog_content, "field 'text_dialog_content'", TextView.class);
    View view = Utils.findRequiredView(source, R.id.btn_confirm, "field 'btn_confirm' and method 'onClick'");
    target.btn_confirm = Utils.castView(view, R.id.btn_confirm, "field 'btn_confirm'", TextView.class);
    confirmView = view;
    // Both listeners call the same onClick, which branches on view id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_remind_later, "field 'tv_remind_later' and method 'onClick'");
    target.tv_remind_later = Utils.castView(view, R.id.tv_remind_later, "field 'tv_remind_later'", TextView.class);
    remindLaterView = view;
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
    UpdataDialog target = dialog;
    // A repeated unbind throws instead of running on cleared state.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    dialog = null;

    target.text_dialog_title = null;
    target.text_dialog_content = null;
    target.btn_confirm = null;
    target.tv_remind_later = null;

    // Detaching the listeners releases the anonymous classes, which hold a reference to the
    // dialog.
    confirmView.setOnClickListener(null);
    confirmView = null;
    remindLaterView.setOnClickListener(null);
    remindLaterView = null;
  }
}
