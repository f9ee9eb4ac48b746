/*
 * Stores the tab layout and view pager found in the given view into MyConcernActivity's fields. No
 * listeners are set, so unbind only has to null those two fields and the target reference.
 */
package com.elberio.iblock.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.elberio.iblock.R;

/**
 * Binds the views of MyConcernActivity. A missing or mistyped id throws at bind time.
 */
public class MyConcernActivity_ViewBinding implements Unbinder {
  private MyConcernActivity target;

  @UiThread
  public MyConcernActivity_ViewBinding(MyConcernActivity target, View source) {
    this.target = target;

    // tab_layout is looked up first, so if both ids are absent the error names it.
    target.tab_layout = Utils.findRequiredViewAsType(source, R.id.tab_layout, "field 'tab_layout'", TabLayout.class);
    target.viewPager = Utils.findRequiredViewAsType(source, R.id.viewPager, "field 'viewPager'", ViewPager.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MyConcernActivity target = this.target;
    // A repeated unbind throws here, because the first call already cleared the target reference.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tab_layout = null;
    target.viewPager = null;
  }
}
