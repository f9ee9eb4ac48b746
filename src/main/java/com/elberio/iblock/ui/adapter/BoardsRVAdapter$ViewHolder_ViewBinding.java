/*
 * Connects a BoardsRVAdapter.ViewHolder to the views of one inflated topic row. The constructor
 * looks up five child views by id inside the source view and stores them in the holder's fields,
 * and unbind clears those fields again.
 */
package com.elberio.iblock.ui.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.elberio.iblock.R;
import com.elberio.iblock.view.RoundImageView;

public class BoardsRVAdapter$ViewHolder_ViewBinding implements Unbinder {
  private BoardsRVAdapter.ViewHolder target;

  @UiThread
  public BoardsRVAdapter$ViewHolder_ViewBinding(BoardsRVAdapter.ViewHolder target, View source) {
    this.target = target;

    // findRequiredViewAsType fails when an id is missing or the found view is not of the given
    // class, so the row layout must contain all five ids with these types.
    target.rel_topic = Utils.findRequiredViewAsType(source, R.id.rel_topic, "field 'rel_topic'", RelativeLayout.class);
    target.img_logo = Utils.findRequiredViewAsType(source, R.id.img_logo, "field 'img_logo'", RoundImageView.class);
    target.tv_name = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tv_name'", TextView.class);
    target.tv_question = Utils.findRequiredViewAsType(source, R.id.tv_question, "field 'tv_question'", TextView.class);
    target.tv_concern = Utils.findRequiredViewAsType(source, R.id.tv_concern, "field 'tv_concern'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    BoardsRVAdapter.ViewHolder target = this.target;
    // The holder reference is nulled before the fields are cleared, so a second unbind on the same
    // binding throws instead of running twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rel_topic = null;
    target.img_logo = null;
    target.tv_name = null;
    target.tv_question = null;
    target.tv_concern = null;
  }
}
