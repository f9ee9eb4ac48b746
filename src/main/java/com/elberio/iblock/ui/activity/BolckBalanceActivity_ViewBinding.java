/*
 * Butter Knife binding for BolckBalanceActivity: it fills the activity's four view fields from the
 * source view and sends tv_transform clicks to the activity's onClick through a debouncing
 * listener. unbind reverses this, and it may run only once.
 */
package com.elberio.iblock.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.SeekBar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.elberio.iblock.R;

public class BolckBalanceActivity_ViewBinding implements Unbinder {
  private BolckBalanceActivity target;

  /**
   * The tv_transform view is kept here so unbind can still remove its listener after the
   * activity's field has been set to null.
   */
  private View tvTransformView;

  @UiThread
  public BolckBalanceActivity_ViewBinding(final BolckBalanceActivity target, View source) {
    this.target = target;

    View view;
    target.tv_total_count = Utils.findRequiredViewAsType(source, R.id.tv_total_count, "field 'tv_total_count'", TextView.class);
    target.seekBar = Utils.findRequiredViewAsType(source, R.id.seekBar, "field 'seekBar'", SeekBar.class);
    target.tv_choose = Utils.findRequiredViewAsType(source, R.id.tv_choose, "field 'tv_choose'", TextView.class);
    // findRequiredView fails if the id is missing from the layout; the description string names
    // both the field and the click method for that error message.
    view = Utils.findRequiredView(source, R.id.tv_transform, "field 'tv_transform' and method 'onClick'");
    target.tv_transform = Utils.castView(view, R.id.tv_transform, "field 'tv_transform'", TextView.class);
    tvTransformView = view;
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
    BolckBalanceActivity target = this.target;
    // target is set to null after the first call, so a second unbind throws instead of clearing
    // the bindings twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tv_total_count = null;
    target.seekBar = null;
    target.tv_choose = null;
    target.tv_transform = null;

    // The listener is removed through the saved reference because target.tv_transform has already
    // been set to null above.
    tvTransformView.setOnClickListener(null);
    tvTransformView = null;
  }
}
