/*
 * Wires up the topic screen: a collapsing app bar with toolbar, logo, title and counts; a tab
 * strip over a pager; a swipe refresh container; and four tappable views that all report to the
 * activity's onClick. The constructor stores sixteen views in the activity and keeps its own
 * references to the four tappable ones. unbind is valid once: it nulls all sixteen activity fields
 * and then strips the four listeners using those references.
 */
package com.elberio.iblock.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.design.widget.AppBarLayout;
import android.support.design.widget.CollapsingToolbarLayout;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.elberio.iblock.R;

/**
 * Binds the views of TopicActivity and routes their clicks to onClick. A missing or mistyped id
 * throws at bind time.
 */
public class TopicActivity_ViewBinding implements Unbinder {
  /**
   * Null after unbind; the null check there turns a second call into an IllegalStateException.
   */
  private TopicActivity target;

  /**
   * Only views that carry a listener are kept here; the other twelve need nothing beyond nulling
   * in unbind.
   */
  private View tvConcernView;
  private View tvCreateQaaView;
  private View imgBackView;
  private View tvPeopleCountView;

  @UiThread
  public TopicActivity_ViewBinding(final TopicActivity target, View source) {
    this.target = target;

    View view;
    // Lookups run in this order, and the first missing or mistyped id stops the constructor,
    // leaving later fields unset and earlier listeners attached.
    target.lin_content = Utils.findRequiredViewAsType(source, R.id.lin_content, "field 'lin_content'", LinearLayout.class);
    target.appBarLayout = Utils.findRequiredViewAsType(source, R.id.appBarLayout, "field 'appBarLayout'", AppBarLayout.class);
    view = Utils.findRequiredView(source, R.id.tv_concern, "field 'tv_concern' and method 'onClick'");
    target.tv_concern = Utils.castView(view, R.id.tv_concern, "field 'tv_concern'", TextView.class);
    tvConcernView = view;
    // Debounced: a tap that lands before the previous click's re-enable step runs is dropped.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_create_qaa, "field 'tv_create_qaa' and method 'onClick'");
    target.tv_create_qaa = Utils.castView(view, R.id.tv_create_qaa, "field 'tv_create_qaa'", TextView.class);
    tvCreateQaaView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // img_back goes through the same onClick as the other three, so the handler must match on the
    // view it receives.
    view = Utils.findRequiredView(source, R.id.img_back, "field 'img_back' and method 'onClick'");
    target.img_back = Utils.castView(view, R.id.img_back, "field 'img_back'", ImageView.class);
    imgBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // From here on, views without a handler are resolved and type-checked in a single call.
    target.img_logo = Utils.findRequiredViewAsType(source, R.id.img_logo, "field 'img_logo'", ImageView.class);
    target.tv_title = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tv_title'", TextView.class);
    target.viewPager = Utils.findRequiredViewAsType(source, R.id.viewPager, "field 'viewPager'", ViewPager.class);
    target.tab_layout = Utils.findRequiredViewAsType(source, R.id.tab_layout, "field 'tab_layout'", TabLayout.class);
    target.swipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.swipeRefreshLayout, "field 'swipeRefreshLayout'", SwipeRefreshLayout.class);
    target.collapsing = Utils.findRequiredViewAsType(source, R.id.collapsing, "field 'collapsing'", CollapsingToolbarLayout.class);
    target.tv_name = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tv_name'", TextView.class);
    target.tv_introduction = Utils.findRequiredViewAsType(source, R.id.tv_introduction, "field 'tv_introduction'", TextView.class);
    // tv_people_count is the last view given a listener; it sits between two TextViews that are
    // bound without listeners.
    view = Utils.findRequiredView(source, R.id.tv_people_count, "field 'tv_people_count' and method 'onClick'");
    target.tv_people_count = Utils.castView(view, R.id.tv_people_count, "field 'tv_people_count'", TextView.class);
    tvPeopleCountView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.tv_questions_count = Utils.findRequiredViewAsType(source, R.id.tv_questions_count, "field 'tv_questions_count'", TextView.class);
    // toolbar is bound as an appcompat Toolbar, so the activity field must accept
    // android.support.v7.widget.Toolbar.
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    TopicActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // All sixteen activity fields are nulled before any listener is removed; the stored view
    // fields make that order possible.
    target.lin_content = null;
    target.appBarLayout = null;
    target.tv_concern = null;
    target.tv_create_qaa = null;
    target.img_back = null;
    target.img_logo = null;
    target.tv_title = null;
    target.viewPager = null;
    target.tab_layout = null;
    target.swipeRefreshLayout = null;
    target.collapsing = null;
    target.tv_name = null;
    target.tv_introduction = null;
    target.tv_people_count = null;
    target.tv_questions_count = null;
    target.toolbar = null;

    // Clearing the listeners drops the references the anonymous listeners hold to the activity.
    tvConcernView.setOnClickListener(null);
    tvConcernView = null;
    tvCreateQaaView.setOnClickListener(null);
    tvCreateQaaView = null;
    imgBackView.setOnClickListener(null);
    imgBackView = null;
    tvPeopleCountView.setOnClickListener(null);
    tvPeopleCountView = null;
  }
}
