/*
 * Looks up twenty-five views in the activity's inflated view and assigns them to
 * PersonalCenterActivity's fields. Five of them, img_back, lin_concern_me, tv_edit, lin_i_concern
 * and lin_agree, also get a debouncing listener that passes the tapped view to target.onClick,
 * which must branch on the view id. Every other view is only stored, including the count and label
 * text views, the toolbar, the app bar, the tab layout and the view pager. unbind nulls all
 * twenty-five fields, then detaches the five listeners, and can run only once.
 */
package com.elberio.iblock.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.design.widget.AppBarLayout;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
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
 * Binds the views of PersonalCenterActivity and routes their clicks to onClick. A missing or
 * mistyped id throws at bind time.
 */
public class PersonalCenterActivity_ViewBinding implements Unbinder {
  /**
   * Set in the constructor and cleared by unbind; its null state is what makes a second unbind
   * throw.
   */
  private PersonalCenterActivity target;

  /**
   * Only the five views with listeners are kept here, so that unbind can remove those listeners
   * without going through the activity's fields, which it has already nulled.
   */
  private View imgBackView;
  private View linConcernMeView;
  private View tvEditView;
  private View linIConcernView;
  private View linAgreeView;

  @UiThread
  public PersonalCenterActivity_ViewBinding(final PersonalCenterActivity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.img_back, "field 'img_back' and method 'onClick'");
    target.img_back = Utils.castView(view, R.id.img_back, "field 'img_back'", ImageView.class);
    imgBackView = view;
    // The debouncing listener drops a click made while an earlier debounced click from any view is
    // still pending, so a fast double tap on back calls onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The lookups that follow only store views; a missing id or a view of another type stops the
    // constructor at that line and leaves the later fields unassigned.
    target.img_logo = Utils.findRequiredViewAsType(source, R.id.img_logo, "field 'img_logo'", ImageView.class);
    target.img_head_photo = Utils.findRequiredViewAsType(source, R.id.img_head_photo, "field 'img_head_photo'", ImageView.class);
    target.img_vip = Utils.findRequiredViewAsType(source, R.id.img_vip, "field 'img_vip'", ImageView.class);
    target.tv_name = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tv_name'", TextView.class);
    target.tv_sign = Utils.findRequiredViewAsType(source, R.id.tv_sign, "field 'tv_sign'", TextView.class);
    target.tv_introduction = Utils.findRequiredViewAsType(source, R.id.tv_introduction, "field 'tv_introduction'", TextView.class);
    view = Utils.findRequiredView(source, R.id.lin_concern_me, "field 'lin_concern_me' and method 'onClick'");
    target.lin_concern_me = Utils.castView(view, R.id.lin_concern_me, "field 'lin_concern_me'", LinearLayout.class);
    linConcernMeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_edit, "field 'tv_edit' and method 'onClick'");
    target.tv_edit = Utils.castView(view, R.id.tv_edit, "field 'tv_edit'", TextView.class);
    tvEditView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // view_line is kept as a plain View with no cast, so any element type under that id satisfies
    // it.
    target.view_line = Utils.findRequiredView(source, R.id.view_line, "field 'view_line'");
    target.tv_count_concern_me = Utils.findRequiredViewAsType(source, R.id.tv_count_concern_me, "field 'tv_count_concern_me'", TextView.class);
    view = Utils.findRequiredView(source, R.id.lin_i_concern, "field 'lin_i_concern' and method 'onClick'");
    target.lin_i_concern = Utils.castView(view, R.id.lin_i_concern, "field 'lin_i_concern'", LinearLayout.class);
    linIConcernView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // lin_vip is bound but gets no listener, unlike the other LinearLayouts in this block.
    target.lin_vip = Utils.findRequiredViewAsType(source, R.id.lin_vip, "field 'lin_vip'", LinearLayout.class);
    target.tv_count_i_concern = Utils.findRequiredViewAsType(source, R.id.tv_count_i_concern, "field 'tv_count_i_concern'", TextView.class);
    target.tv_count_agree = Utils.findRequiredViewAsType(source, R.id.tv_count_agree, "field 'tv_count_agree'", TextView.class);
    view = Utils.findRequiredView(source, R.id.lin_agree, "field 'lin_agree' and method 'onClick'");
    target.lin_agree = Utils.castView(view, R.id.lin_agree, "field 'lin_agree'", LinearLayout.class);
    linAgreeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.viewPager = Utils.findRequiredViewAsType(source, R.id.viewPager, "field 'viewPager'", ViewPager.class);
    target.tab_layout = Utils.findRequiredViewAsType(source, R.id.tab_layout, "field 'tab_layout'", TabLayout.class);
    target.tv_toolbar_title = Utils.findRequiredViewAsType(source, R.id.tv_toolbar_title, "field 'tv_toolbar_title'", TextView.class);
    // Toolbar here is the support library's v7 widget, so the layout must use that class or a
    // subclass for the cast to pass.
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.tv_text_fans = Utils.findRequiredViewAsType(source, R.id.tv_text_fans, "field 'tv_text_fans'", TextView.class);
    target.tv_text_i_concern = Utils.findRequiredViewAsType(source, R.id.tv_text_i_concern, "field 'tv_text_i_concern'", TextView.class);
    target.tv_text_agree = Utils.findRequiredViewAsType(source, R.id.tv_text_agree, "field 'tv_text_agree'", TextView.class);
    target.appBarLayout = Utils.findRequiredViewAsType(source, R.id.appBarLayout, "field 'appBarLayout'", AppBarLayout.class);
    target.lin_user_info = Utils.findRequiredViewAsType(source, R.id.lin_user_info, "field 'lin_user_info'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PersonalCenterActivity target = this.target;
    // Rejects a repeated call before touching any field.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // The fields are nulled first, in the same order they were bound; the views with listeners
    // stay reachable through this object's own fields for the next block.
    target.img_back = null;
    target.img_logo = null;
    target.img_head_photo = null;
    target.img_vip = null;
    target.tv_name = null;
    target.tv_sign = null;
    target.tv_introduction = null;
    target.lin_concern_me = null;
    target.tv_edit = null;
    target.view_line = null;
    target.tv_count_concern_me = null;
    target.lin_i_concern = null;
    target.lin_vip = null;
    target.tv_count_i_concern = null;
    target.tv_count_agree = null;
    target.lin_agree = null;
    target.viewPager = null;
    target.tab_layout = null;
    target.tv_toolbar_title = null;
    target.toolbar = null;
    target.tv_text_fans = null;
    target.tv_text_i_concern = null;
    target.tv_text_agree = null;
    target.appBarLayout = null;
    target.lin_user_info = null;

    // Removing each listener lets the views drop the anonymous listeners, which hold a reference
    // to the activity.
    imgBackView.setOnClickListener(null);
    imgBackView = null;
    linConcernMeView.setOnClickListener(null);
    linConcernMeView = null;
    tvEditView.setOnClickListener(null);
    tvEditView = null;
    linIConcernView.setOnClickListener(null);
    linIConcernView = null;
    linAgreeView.setOnClickListener(null);
    linAgreeView = null;
  }
}
