/*
 * Connects a PayAttentionFragment to its layout. The constructor looks up each view by id, casts
 * it to the field's type and assigns it to the fragment; unbind reverses that. The login link's
 * click listener forwards to the fragment's onClick through a listener that drops rapid repeat
 * clicks. The clicked view is kept in a field so unbind can detach its listener after the
 * fragment's fields are cleared.
 */
package com.elberio.iblock.ui.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.elberio.iblock.R;
import com.elberio.iblock.view.RefreshLayout;

public class PayAttentionFragment_ViewBinding implements Unbinder {
  private PayAttentionFragment target;

  private View loginView;

  @UiThread
  public PayAttentionFragment_ViewBinding(final PayAttentionFragment target, View source) {
    this.target = target;

    View view;
    // A required lookup fails with a message naming the field when the id is missing or the view
    // has another type, so the layout and these fields must stay in step.
    target.lin_login = Utils.findRequiredViewAsType(source, R.id.lin_login, "field 'lin_login'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.tv_login, "field 'tv_login' and method 'onClick'");
    target.tv_login = Utils.castView(view, R.id.tv_login, "field 'tv_login'", TextView.class);
    loginView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.lin_people = Utils.findRequiredViewAsType(source, R.id.lin_people, "field 'lin_people'", LinearLayout.class);
    target.gridView = Utils.findRequiredViewAsType(source, R.id.gridView, "field 'gridView'", GridView.class);
    target.tv_all_concern = Utils.findRequiredViewAsType(source, R.id.tv_all_concern, "field 'tv_all_concern'", TextView.class);
    target.tv_another_batch = Utils.findRequiredViewAsType(source, R.id.tv_another_batch, "field 'tv_another_batch'", TextView.class);
    target.listView = Utils.findRequiredViewAsType(source, R.id.listView, "field 'listView'", ListView.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", RefreshLayout.class);
    target.tv_new_content_toast = Utils.findRequiredViewAsType(source, R.id.tv_new_content_toast, "field 'tv_new_content_toast'", TextView.class);
    target.lin_none = Utils.findRequiredViewAsType(source, R.id.lin_none, "field 'lin_none'", LinearLayout.class);
    target.rel_concern = Utils.findRequiredViewAsType(source, R.id.rel_concern, "field 'rel_concern'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PayAttentionFragment target = this.target;
    // A second unbind throws instead of doing nothing, because the target has already been
    // cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.lin_login = null;
    target.tv_login = null;
    target.lin_people = null;
    target.gridView = null;
    target.tv_all_concern = null;
    target.tv_another_batch = null;
    target.listView = null;
    target.refreshLayout = null;
    target.tv_new_content_toast = null;
    target.lin_none = null;
    target.rel_concern = null;

    // Removing the listener stops a late click from reaching a fragment whose views are already
    // null.
    loginView.setOnClickListener(null);
    loginView = null;
  }
}
