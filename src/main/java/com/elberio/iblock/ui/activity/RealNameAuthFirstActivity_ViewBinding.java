/*
 * Fills the two text fields and the next button of the real-name screen from a root view, and
 * forwards debounced taps on the button to the activity's onClick. Only the button gets a
 * listener, so unbind has a single listener to detach after nulling the three fields. unbind may
 * run only once.
 */
package com.elberio.iblock.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.elberio.iblock.R;

/**
 * Binds the views of RealNameAuthFirstActivity and routes their clicks to onClick. A missing or
 * mistyped id throws at bind time.
 */
public class RealNameAuthFirstActivity_ViewBinding implements Unbinder {
  /**
   * Null after unbind; unbind uses that to reject a repeat call.
   */
  private RealNameAuthFirstActivity target;

  /**
   * Kept so unbind can still detach the listener after the activity's tv_next has been nulled.
   */
  private View tvNextView;

  @UiThread
  public RealNameAuthFirstActivity_ViewBinding(final RealNameAuthFirstActivity target, View source) {
    this.target = target;

    View view;
    target.et_name = Utils.findRequiredViewAsType(source, R.id.et_name, "field 'et_name'", EditText.class);
    target.et_id = Utils.findRequiredViewAsType(source, R.id.et_id, "field 'et_id'", EditText.class);
    // The button is looked up as a plain View first, so the same instance can be stored and
    // receive the listener, then cast to TextView for the activity field.
    view = Utils.findRequiredView(source, R.id.tv_next, "field 'tv_next' and method 'onClick'");
    target.tv_next = Utils.castView(view, R.id.tv_next, "field 'tv_next'", TextView.class);
    tvNextView = view;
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
    RealNameAuthFirstActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.et_name = null;
    target.et_id = null;
    target.tv_next = null;

    tvNextView.setOnClickListener(null);
    tvNextView = null;
  }
}
