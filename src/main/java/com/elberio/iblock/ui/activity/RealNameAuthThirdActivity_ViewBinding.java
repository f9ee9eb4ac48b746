/*
 * Connects the views of RealNameAuthThirdActivity's layout to its fields and sends taps on tv_next
 * to the activity's no-argument onClick. unbind later reverses every step. The constructor needs a
 * source view that already holds the layout, because each required lookup throws if its id is
 * absent or the view has the wrong type.
 */
package com.elberio.iblock.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.elberio.iblock.R;

public class RealNameAuthThirdActivity_ViewBinding implements Unbinder {
  private RealNameAuthThirdActivity target;

  /**
   * Kept so that unbind can detach the click listener from the same view it was attached to.
   */
  private View nextView;

  @UiThread
  public RealNameAuthThirdActivity_ViewBinding(final RealNameAuthThirdActivity target,
      View source) {
    this.target = target;

    View view;
    target.tv_name = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tv_name'", TextView.class);
    target.tv_id = Utils.findRequiredViewAsType(source, R.id.tv_id, "field 'tv_id'", TextView.class);
    target.tv_auth_state = Utils.findRequiredViewAsType(source, R.id.tv_auth_state, "field 'tv_auth_state'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_next, "field 'tv_next' and method 'onClick'");
    target.tv_next = Utils.castView(view, R.id.tv_next, "field 'tv_next'", TextView.class);
    nextView = view;
    // DebouncingOnClickListener drops further clicks that arrive before the current one has been
    // dispatched, so a quick double tap reaches onClick once.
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
    RealNameAuthThirdActivity target = this.target;
    // target doubles as the bound flag: the first unbind sets it to null, so a second call throws
    // instead of nulling the fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tv_name = null;
    target.tv_id = null;
    target.tv_auth_state = null;
    target.tv_next = null;

    nextView.setOnClickListener(null);
    nextView = null;
  }
}
