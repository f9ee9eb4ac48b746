/*
 * Looks up the list, refresh layout and banner text view of a HottestFragment layout by id and
 * assigns them to its fields. findRequiredViewAsType fails if a view is missing or of another
 * type. unbind sets the three fields to null, which the fragment's null checks rely on for late
 * responses and delayed tasks, and it throws if called again.
 */
package com.elberio.iblock.ui.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.elberio.iblock.R;
import com.elberio.iblock.view.RefreshLayout;

public class HottestFragment_ViewBinding implements Unbinder {
  private HottestFragment target;

  @UiThread
  public HottestFragment_ViewBinding(HottestFragment target, View source) {
    this.target = target;

    target.listView = Utils.findRequiredViewAsType(source, R.id.listView, "field 'listView'", ListView.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", RefreshLayout.class);
    target.tv_new_content_toast = Utils.findRequiredViewAsType(source, R.id.tv_new_content_toast, "field 'tv_new_content_toast'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    HottestFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.listView = null;
    target.refreshLayout = null;
    target.tv_new_content_toast = null;
  }
}
