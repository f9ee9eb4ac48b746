/*
 * Assigns MyQaaSecondFragment's refreshLayout, listView and lin_none from the root view passed in,
 * and sets them back to null on unbind; it is the Unbinder that ButterKnife.bind hands the
 * fragment.
 */
package com.elberio.iblock.ui.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.elberio.iblock.R;
import com.elberio.iblock.view.RefreshLayout;

public class MyQaaSecondFragment_ViewBinding implements Unbinder {
  private MyQaaSecondFragment target;

  @UiThread
  public MyQaaSecondFragment_ViewBinding(MyQaaSecondFragment target, View source) {
    this.target = target;

    // Throws if the id is missing or the view has another type; the quoted field name goes into
    // the message.
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", RefreshLayout.class);
    target.listView = Utils.findRequiredViewAsType(source, R.id.listView, "field 'listView'", ListView.class);
    target.lin_none = Utils.findRequiredViewAsType(source, R.id.lin_none, "field 'lin_none'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MyQaaSecondFragment target = this.target;
    // Allowed once: target is cleared first, so a second call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.refreshLayout = null;
    target.listView = null;
    target.lin_none = null;
  }
}
