/*
 * Connects the search screen's input, result container, tab strip, pager and LoadListView to the
 * activity, and routes taps on img_delete and tv_cancel to its onClick. Only those two views get
 * listeners, so only they are also kept here for unbind. The constructor must finish before the
 * activity touches any of these fields. unbind is allowed once and leaves all seven activity
 * fields null.
 */
package com.elberio.iblock.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.elberio.iblock.R;
import com.elberio.iblock.view.LoadListView;

/**
 * Binds the views of SearchActivity and routes their clicks to onClick. A missing or mistyped id
 * throws at bind time.
 */
public class SearchActivity_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind; that is how a second unbind is caught.
   */
  private SearchActivity target;

  private View imgDeleteView;
  private View tvCancelView;

  @UiThread
  public SearchActivity_ViewBinding(final SearchActivity target, View source) {
    this.target = target;

    View view;
    // Views without listeners are bound first, so if any of them is missing, the exception comes
    // before either listener is attached.
    target.et_question = Utils.findRequiredViewAsType(source, R.id.et_question, "field 'et_question'", EditText.class);
    target.lin_search_content = Utils.findRequiredViewAsType(source, R.id.lin_search_content, "field 'lin_search_content'", LinearLayout.class);
    target.tab_layout = Utils.findRequiredViewAsType(source, R.id.tab_layout, "field 'tab_layout'", TabLayout.class);
    target.viewPager = Utils.findRequiredViewAsType(source, R.id.viewPager, "field 'viewPager'", ViewPager.class);
    // The listView field receives a LoadListView, so its declared type must accept that class.
    target.listView = Utils.findRequiredViewAsType(source, R.id.listView, "field 'listView'", LoadListView.class);
    view = Utils.findRequiredView(source, R.id.img_delete, "field 'img_delete' and method 'onClick'");
    target.img_delete = Utils.castView(view, R.id.img_delete, "field 'img_delete'", ImageView.class);
    imgDeleteView = view;
    // The debouncing listener drops a tap that arrives before its re-enable step runs on the main
    // thread.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_cancel, "field 'tv_cancel' and method 'onClick'");
    target.tv_cancel = Utils.castView(view, R.id.tv_cancel, "field 'tv_cancel'", TextView.class);
    tvCancelView = view;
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
    SearchActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.et_question = null;
    target.lin_search_content = null;
    target.tab_layout = null;
    target.viewPager = null;
    target.listView = null;
    target.img_delete = null;
    target.tv_cancel = null;

    // Only the two views that got listeners need detaching; the others are just nulled above.
    imgDeleteView.setOnClickListener(null);
    imgDeleteView = null;
    tvCancelView.setOnClickListener(null);
    tvCancelView = null;
  }
}
