/*
 * Copies five views of AllRepliesActivity into its fields and sends taps on rel_close and
 * lin_input_comment to the activity's onClick. The constructor must run once on the UI thread
 * after the layout exists; unbind undoes every assignment and may run only once.
 */
package com.elberio.iblock.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.elberio.iblock.R;
import com.elberio.iblock.view.RefreshLayout;

/**
 * Binds the views of AllRepliesActivity and routes their clicks to onClick. A missing or mistyped
 * id throws at bind time.
 */
public class AllRepliesActivity_ViewBinding implements Unbinder {
  private AllRepliesActivity target;

  /**
   * Raw copies of the two clickable views, kept because unbind nulls the activity fields before it
   * removes their listeners.
   */
  private View relCloseView;
  private View linInputCommentView;

  @UiThread
  public AllRepliesActivity_ViewBinding(final AllRepliesActivity target, View source) {
    this.target = target;

    View view;
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", RefreshLayout.class);
    target.listView = Utils.findRequiredViewAsType(source, R.id.listView, "field 'listView'", ListView.class);
    // Fetched untyped first: the listener goes on the View, and the cast result goes to the
    // activity field.
    view = Utils.findRequiredView(source, R.id.rel_close, "field 'rel_close' and method 'onClick'");
    target.rel_close = Utils.castView(view, R.id.rel_close, "field 'rel_close'", RelativeLayout.class);
    relCloseView = view;
    // The anonymous listener captures target, so this view keeps the activity reachable until
    // unbind removes it; the debouncing base filters rapid repeat taps.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // Both clickable views call the same onClick, which must tell them apart by the view it
        // receives.
        target.onClick(p0);
      }
    });
    target.tv_title = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tv_title'", TextView.class);
    view = Utils.findRequiredView(source, R.id.lin_input_comment, "field 'lin_input_comment' and method 'onClick'");
    target.lin_input_comment = Utils.castView(view, R.id.lin_input_comment, "field 'lin_input_comment'", LinearLayout.class);
    linInputCommentView = view;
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
    AllRepliesActivity target = this.target;
    // target doubles as the bound flag: null means a previous unbind already ran.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.refreshLayout = null;
    target.listView = null;
    target.rel_close = null;
    target.tv_title = null;
    target.lin_input_comment = null;

    relCloseView.setOnClickListener(null);
    relCloseView = null;
    linInputCommentView.setOnClickListener(null);
    linInputCommentView = null;
  }
}
