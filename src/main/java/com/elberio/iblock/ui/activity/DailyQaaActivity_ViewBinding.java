/*
 * Binds DailyQaaActivity's listView and tv_next by id, throwing if either is missing or has the
 * wrong type. It attaches a click listener to tv_next that calls target.onClick(). unbind clears
 * both fields and detaches that listener.
 */
package com.elberio.iblock.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.elberio.iblock.R;

public class DailyQaaActivity_ViewBinding implements Unbinder {
  private DailyQaaActivity target;

  /**
   * Kept so unbind can remove the click listener from the same view.
   */
  private View tvNextView;

  @UiThread
  public DailyQaaActivity_ViewBinding(final DailyQaaActivity target, View source) {
    this.target = target;

    View view;
    target.listView = Utils.findRequiredViewAsType(source, R.id.listView, "field 'listView'", ListView.class);
    view = Utils.findRequiredView(source, R.id.tv_next, "field 'tv_next' and method 'onClick'");
    target.tv_next = Utils.castView(view, R.id.tv_next, "field 'tv_next'", TextView.class);
    tvNextView = view;
    // DebouncingOnClickListener ignores further clicks that arrive in quick succession, so one tap
    // leads to one onClick call.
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
    DailyQaaActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.listView = null;
    target.tv_next = null;

    // Detaching the listener drops the view's reference to the listener, which holds target.
    tvNextView.setOnClickListener(null);
    tvNextView = null;
  }
}
