/*
 * Stores the back control, the tab layout and the view pager of InviteActivity in its fields, and
 * makes only the back control tappable, forwarding its taps to target.onClick. The back control's
 * view is also kept here so unbind can clear its listener after nulling the three fields.
 */
package com.elberio.iblock.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.elberio.iblock.R;

/**
 * Binds the views of InviteActivity and routes their clicks to onClick. A missing or mistyped id
 * throws at bind time.
 */
public class InviteActivity_ViewBinding implements Unbinder {
  private InviteActivity target;

  private View relBackView;

  @UiThread
  public InviteActivity_ViewBinding(final InviteActivity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.rel_back, "field 'rel_back' and method 'onClick'");
    target.rel_back = Utils.castView(view, R.id.rel_back, "field 'rel_back'", RelativeLayout.class);
    relBackView = view;
    // Debounced: a tap that comes while another debounced tap is still pending is dropped, so
    // onClick sees a double tap once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.tab_layout = Utils.findRequiredViewAsType(source, R.id.tab_layout, "field 'tab_layout'", TabLayout.class);
    target.viewPager = Utils.findRequiredViewAsType(source, R.id.viewPager, "field 'viewPager'", ViewPager.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    InviteActivity target = this.target;
    // Throws on a repeated unbind, since the target reference is already null by then.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rel_back = null;
    target.tab_layout = null;
    target.viewPager = null;

    relBackView.setOnClickListener(null);
    relBackView = null;
  }
}
