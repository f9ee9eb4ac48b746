/*
 * Created by ButterKnife.bind in CustomerServiceDialog.onCreate with the window's views. It finds
 * tv_know, stores it in the dialog and forwards its debounced clicks to onClick(View), which
 * dismisses; unbind undoes both once.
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

/**
 * Binds tv_know of CustomerServiceDialog and sends its click to onClick(View).
 */
public class CustomerServiceDialog_ViewBinding implements Unbinder {
  private CustomerServiceDialog target;

  private View tvKnowView;

  @UiThread
  public CustomerServiceDialog_ViewBinding(final CustomerServiceDialog target, View source) {
    this.target = target;

    View view;
    // Throws an IllegalStateException naming the field and the method if the layout has no
    // tv_know.
    view = Utils.findRequiredView(source, R.id.tv_know, "field 'tv_know' and method 'onClick'");
    target.tv_know = Utils.castView(view, R.id.tv_know, "field 'tv_know'", TextView.class);
    tvKnowView = view;
    // The debounced listener drops a second tap that comes before the main looper runs its
    // re-enable, so a double tap calls dismiss once.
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
    CustomerServiceDialog target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared first so that a repeated unbind throws rather than calling into views already
    // nulled.
    this.target = null;

    target.tv_know = null;

    tvKnowView.setOnClickListener(null);
    tvKnowView = null;
  }
}
