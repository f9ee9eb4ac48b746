/*
 * Connects QaaFragment's layout to its fields. Four clickable views get a debouncing listener that
 * forwards to target.onClick and are also kept here, while the tab layout and the pager are only
 * looked up. unbind nulls all six fragment fields, then removes the four listeners through the
 * kept references. It may run once per binding.
 */
package com.elberio.iblock.ui.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.elberio.iblock.R;

/**
 * Binds the views of QaaFragment and routes their clicks to onClick. A missing or mistyped id
 * throws at bind time.
 */
public class QaaFragment_ViewBinding implements Unbinder {
  private QaaFragment target;

  /**
   * Kept so unbind can detach the listeners after the fragment's own fields are nulled.
   */
  private View linSearchView;
  private View linTaskView;
  private View imgWriteView;
  private View imgIdoView;

  @UiThread
  public QaaFragment_ViewBinding(final QaaFragment target, View source) {
    this.target = target;

    View view;
    // Clickable views are bound first. Each lookup fills the fragment field and registers the
    // listener, so onClick must tell them apart by view id.
    view = Utils.findRequiredView(source, R.id.lin_search, "field 'lin_search' and method 'onClick'");
    target.lin_search = Utils.castView(view, R.id.lin_search, "field 'lin_search'", LinearLayout.class);
    linSearchView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.lin_task, "field 'lin_task' and method 'onClick'");
    target.lin_task = Utils.castView(view, R.id.lin_task, "field 'lin_task'", LinearLayout.class);
    linTaskView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.img_write, "field 'img_write' and method 'onClick'");
    target.img_write = Utils.castView(view, R.id.img_write, "field 'img_write'", ImageView.class);
    imgWriteView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.img_ido, "field 'img_ido' and method 'onClick'");
    target.img_ido = Utils.castView(view, R.id.img_ido, "field 'img_ido'", ImageView.class);
    imgIdoView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The TabLayout and the ViewPager take no clicks, so the binding keeps no reference to them,
    // and unbinding them only means nulling the fields.
    target.tab_layout = Utils.findRequiredViewAsType(source, R.id.tab_layout, "field 'tab_layout'", TabLayout.class);
    target.viewPager = Utils.findRequiredViewAsType(source, R.id.viewPager, "field 'viewPager'", ViewPager.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    QaaFragment target = this.target;
    // Throws on a second call, because the first call nulled target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.lin_search = null;
    target.lin_task = null;
    target.img_write = null;
    target.img_ido = null;
    target.tab_layout = null;
    target.viewPager = null;

    // Listeners are removed last, through references that outlive the cleared fragment fields.
    linSearchView.setOnClickListener(null);
    linSearchView = null;
    linTaskView.setOnClickListener(null);
    linTaskView = null;
    imgWriteView.setOnClickListener(null);
    imgWriteView = null;
    imgIdoView.setOnClickListener(null);
    imgIdoView = null;
  }
}
