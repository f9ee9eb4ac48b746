/*
 * Fills the seven view fields of a question row's holder and clears them on unbind. The row has an
 * item container, a title, answer and concern counts, and a change-and-delete group with its two
 * text views. Each lookup throws on a missing id or a wrong view type.
 */
package com.elberio.iblock.ui.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.elberio.iblock.R;

/**
 * Binds MyQuestionsAdapter.ViewHolder's fields to the views with the same ids in the row.
 */
public class MyQuestionsAdapter$ViewHolder_ViewBinding implements Unbinder {
  /**
   * Null after unbind; unbind relies on that to reject a second call.
   */
  private MyQuestionsAdapter.ViewHolder target;

  @UiThread
  public MyQuestionsAdapter$ViewHolder_ViewBinding(MyQuestionsAdapter.ViewHolder target, View source) {
    this.target = target;

    target.lin_item = Utils.findRequiredViewAsType(source, R.id.lin_item, "field 'lin_item'", LinearLayout.class);
    target.tv_title = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tv_title'", TextView.class);
    target.tv_count_answer = Utils.findRequiredViewAsType(source, R.id.tv_count_answer, "field 'tv_count_answer'", TextView.class);
    target.tv_count_concern = Utils.findRequiredViewAsType(source, R.id.tv_count_concern, "field 'tv_count_concern'", TextView.class);
    // The container lin_change_and_delete and the tv_change and tv_delete views are bound as three
    // separate fields.
    target.lin_change_and_delete = Utils.findRequiredViewAsType(source, R.id.lin_change_and_delete, "field 'lin_change_and_delete'", LinearLayout.class);
    target.tv_change = Utils.findRequiredViewAsType(source, R.id.tv_change, "field 'tv_change'", TextView.class);
    target.tv_delete = Utils.findRequiredViewAsType(source, R.id.tv_delete, "field 'tv_delete'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MyQuestionsAdapter.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared first so that a repeated unbind fails rather than clearing again.
    this.target = null;

    // All seven fields are released in binding order.
    target.lin_item = null;
    target.tv_title = null;
    target.tv_count_answer = null;
    target.tv_count_concern = null;
    target.lin_change_and_delete = null;
    target.tv_change = null;
    target.tv_delete = null;
  }
}
