/*
 * Connects NewAddedAnswersActivity's refresh layout and list view fields to the inflated layout,
 * and clears them in unbind. Neither view gets a listener here, because the activity sets its own
 * listeners.
 */
package com.elberio.iblock.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ListView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.elberio.iblock.R;
import com.elberio.iblock.view.RefreshLayout;

public class NewAddedAnswersActivity_ViewBinding implements Unbinder {
  private NewAddedAnswersActivity target;

  @UiThread
  public NewAddedAnswersActivity_ViewBinding(NewAddedAnswersActivity target, View source) {
    this.target = target;

    // Throws if either id is missing or the view has a different type, naming the field in the
    // error message.
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", RefreshLayout.class);
    target.listView = Utils.findRequiredViewAsType(source, R.id.listView, "field 'listView'", ListView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    NewAddedAnswersActivity target = this.target;
    // A second unbind throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.refreshLayout = null;
    target.listView = null;
  }
}
