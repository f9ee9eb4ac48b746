/*
 * Connects TaskSuccessDialog's bound fields and its onClick method to real views found under a
 * source view, and reverses this in unbind. The constructor looks up each required id, casts the
 * view to the field's type and stores it on the dialog. For the four clickable views it also keeps
 * a private reference and installs a listener that forwards to target.onClick. unbind may run only
 * once: it nulls the dialog's fields, detaches every listener and drops the saved views.
 */
package com.elberio.iblock.view.dialog;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.elberio.iblock.R;

public class TaskSuccessDialog_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind. Null afterwards marks the bindings as cleared.
   */
  private TaskSuccessDialog dialog;

  /**
   * These copies exist only so that unbind can reach each view again to remove its listener. The
   * local variable in the constructor is reused and keeps only the last view.
   */
  private View okView;
  private View iconView;
  private View containerView;
  private View contentView;

  @UiThread
  public TaskSuccessDialog_ViewBinding(final TaskSuccessDialog target, View source) {
    dialog = target;

    // tv_account needs no listener, so it is looked up and cast in one step and no reference is
    // kept. The quoted description names the field in the error raised when the view is missing.
    target.tv_account = Utils.findRequiredViewAsType(source, R.id.tv_account, "field 'tv_account'", TextView.class);
    // The description mentions both the field and onClick, so a missing tv_ok is reported for both
    // uses.
    View view = Utils.findRequiredView(source, R.id.tv_ok, "field 'tv_ok' and method 'onClick'");
    target.tv_ok = Utils.castView(view, R.id.tv_ok, "field 'tv_ok'", TextView.class);
    okView = view;
    // DebouncingOnClickListener passes a click to doClick only when an earlier click isn't still
    // being handled, so a quick double tap triggers onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.img_icon, "field 'img_icon' and method 'onClick'");
    target.img_icon = Utils.castView(view, R.id.img_icon, "field 'img_icon'", ImageView.class);
    iconView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // rel_container is bound like the other clickable views, and TaskSuccessDialog.onClick
    // dismisses the dialog for its id.
    view = Utils.findRequiredView(source, R.id.rel_container, "field 'rel_container' and method 'onClick'");
    target.rel_container = Utils.castView(view, R.id.rel_container, "field 'rel_container'", RelativeLayout.class);
    containerView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rel_content, "field 'rel_content' and method 'onClick'");
    target.rel_content = Utils.castView(view, R.id.rel_content, "field 'rel_content'", RelativeLayout.class);
    contentView = view;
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
    TaskSuccessDialog target = dialog;
    // A second unbind fails loudly here instead of clearing fields that are already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    dialog = null;

    // Clearing the fields stops the dialog from holding views after unbind.
    target.tv_account = null;
    target.tv_ok = null;
    target.img_icon = null;
    target.rel_container = null;
    target.rel_content = null;

    // The listeners are anonymous classes that capture target. Removing them stops the views from
    // keeping the dialog reachable.
    okView.setOnClickListener(null);
    okView = null;
    iconView.setOnClickListener(null);
    iconView = null;
    containerView.setOnClickListener(null);
    containerView = null;
    contentView.setOnClickListener(null);
    contentView = null;
  }
}
