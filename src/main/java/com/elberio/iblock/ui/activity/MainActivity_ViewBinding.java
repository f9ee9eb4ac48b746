/*
 * Binds MainActivity's three bottom tab containers, its fragment container and its two red-point
 * images, and routes clicks on the three tabs to the activity's onClick(View). The tab views are
 * also kept here so unbind() can remove their click listeners after clearing the activity's
 * fields. A second unbind() throws.
 */
package com.elberio.iblock.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.elberio.iblock.R;

public class MainActivity_ViewBinding implements Unbinder {
  /**
   * Cleared by unbind(), which is how a repeat call is detected.
   */
  private MainActivity target;

  private View linQaaView;

  private View linMsgView;

  private View linMineView;

  @UiThread
  public MainActivity_ViewBinding(MainActivity target, View source) {
    this.target = target;

    View view;
    // Each tab is looked up once and used three ways: cast into the activity's field, saved for
    // unbind(), and given a debouncing listener. That listener calls the shared onClick, which
    // tells the tabs apart by id.
    view = Utils.findRequiredView(source, R.id.lin_qaa, "field 'lin_qaa' and method 'onClick'");
    target.lin_qaa = Utils.castView(view, R.id.lin_qaa, "field 'lin_qaa'", LinearLayout.class);
    linQaaView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.lin_msg, "field 'lin_msg' and method 'onClick'");
    target.lin_msg = Utils.castView(view, R.id.lin_msg, "field 'lin_msg'", LinearLayout.class);
    linMsgView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.lin_mine, "field 'lin_mine' and method 'onClick'");
    target.lin_mine = Utils.castView(view, R.id.lin_mine, "field 'lin_mine'", LinearLayout.class);
    linMineView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // Views without a click handler are found and cast in one call. A missing id fails here,
    // during binding, instead of later.
    target.rel_fragment_container = Utils.findRequiredViewAsType(source, R.id.rel_fragment_container, "field 'rel_fragment_container'", RelativeLayout.class);
    target.img_red_point = Utils.findRequiredViewAsType(source, R.id.img_red_point, "field 'img_red_point'", ImageView.class);
    target.img_red_point_msg = Utils.findRequiredViewAsType(source, R.id.img_red_point_msg, "field 'img_red_point_msg'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MainActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.lin_qaa = null;
    target.lin_msg = null;
    target.lin_mine = null;
    target.rel_fragment_container = null;
    target.img_red_point = null;
    target.img_red_point_msg = null;

    // The listeners capture the activity, so they are taken off the saved tab views before those
    // references are dropped.
    linQaaView.setOnClickListener(null);
    linQaaView = null;
    linMsgView.setOnClickListener(null);
    linMsgView = null;
    linMineView.setOnClickListener(null);
    linMineView = null;
  }
}
