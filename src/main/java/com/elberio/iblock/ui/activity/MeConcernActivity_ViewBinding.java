/*
 * Binds the three view fields of MeConcernActivity from a root view and clears them again. The
 * constructor looks up each id with findRequiredViewAsType, which throws if the view is missing or
 * has another type. unbind nulls the fields, and a second call throws because target is already
 * cleared.
 */
package com.elberio.iblock.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.elberio.iblock.R;
import com.elberio.iblock.view.RefreshLayout;

public class MeConcernActivity_ViewBinding implements Unbinder {
  private MeConcernActivity target;

  @UiThread
  public MeConcernActivity_ViewBinding(MeConcernActivity target, View source) {
    this.target = target;

    target.listView = Utils.findRequiredViewAsType(source, R.id.listView, "field 'listView'", ListView.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", RefreshLayout.class);
    target.lin_none = Utils.findRequiredViewAsType(source, R.id.lin_none, "field 'lin_none'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MeConcernActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target first makes any later unbind fail the check above.
    this.target = null;

    target.listView = null;
    target.refreshLayout = null;
    target.lin_none = null;
  }
}
