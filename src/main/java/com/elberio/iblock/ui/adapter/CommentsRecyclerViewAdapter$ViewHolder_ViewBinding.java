/*
 * Copies each view of a comment row into the matching field of a
 * CommentsRecyclerViewAdapter.ViewHolder, finding every one by its resource id in the row's root
 * view, and later clears those fields again. The constructor does all lookups at once, so the
 * holder's fields are filled before the adapter binds any data. unbind drops the references and
 * may run only once per binding.
 */
package com.elberio.iblock.ui.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.elberio.iblock.R;

public class CommentsRecyclerViewAdapter$ViewHolder_ViewBinding implements Unbinder {
  /**
   * The holder whose fields this binding fills. unbind sets it to null, which is how a second
   * unbind call is detected.
   */
  private CommentsRecyclerViewAdapter.ViewHolder target;

  /**
   * Runs on the UI thread, with source being the inflated comment row. findRequiredViewAsType
   * fails with an exception when an id is absent from that row or its view is of another type, so
   * the row layout must contain all seventeen ids.
   */
  @UiThread
  public CommentsRecyclerViewAdapter$ViewHolder_ViewBinding(CommentsRecyclerViewAdapter.ViewHolder target, View source) {
    this.target = target;
    // The string argument only names the field in the error message; it does not affect the
    // lookup.
    target.rel_img = Utils.findRequiredViewAsType(source, R.id.rel_img, "field 'rel_img'", RelativeLayout.class);
    target.img_head_photo = Utils.findRequiredViewAsType(source, R.id.img_head_photo, "field 'img_head_photo'", ImageView.class);
    target.img_vip = Utils.findRequiredViewAsType(source, R.id.img_vip, "field 'img_vip'", ImageView.class);
    target.tv_time = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'tv_time'", TextView.class);
    target.tv_name = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tv_name'", TextView.class);
    target.tv_content = Utils.findRequiredViewAsType(source, R.id.tv_content, "field 'tv_content'", TextView.class);
    target.img_like = Utils.findRequiredViewAsType(source, R.id.img_like, "field 'img_like'", ImageView.class);
    target.tv_like = Utils.findRequiredViewAsType(source, R.id.tv_like, "field 'tv_like'", TextView.class);
    target.tv_reply = Utils.findRequiredViewAsType(source, R.id.tv_reply, "field 'tv_reply'", TextView.class);
    target.tv_delete = Utils.findRequiredViewAsType(source, R.id.tv_delete, "field 'tv_delete'", TextView.class);
    target.lin_second_comments = Utils.findRequiredViewAsType(source, R.id.lin_second_comments, "field 'lin_second_comments'", LinearLayout.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    target.lin_count = Utils.findRequiredViewAsType(source, R.id.lin_count, "field 'lin_count'", LinearLayout.class);
    target.tv_count = Utils.findRequiredViewAsType(source, R.id.tv_count, "field 'tv_count'", TextView.class);
    target.img_more = Utils.findRequiredViewAsType(source, R.id.img_more, "field 'img_more'", ImageView.class);
    target.line_right = Utils.findRequiredViewAsType(source, R.id.line_right, "field 'line_right'", LinearLayout.class);
    target.tv_author = Utils.findRequiredViewAsType(source, R.id.tv_author, "field 'tv_author'", TextView.class);
  }

  /**
   * Releases the holder's view references; a subclass overriding it must call through, as
   * CallSuper requires.
   */
  @Override
  @CallSuper
  public void unbind() {
    CommentsRecyclerViewAdapter.ViewHolder target = this.target;
    // A cleared target means unbind already ran, so a repeated call fails at once.
    if(target == null) {
      throw new IllegalStateException("Bindings already cleared.");
    } else {
      // The target reference is dropped first, so any later unbind call takes the error branch
      // above.
      this.target = null;
      target.rel_img = null;
      target.img_head_photo = null;
      target.img_vip = null;
      target.tv_time = null;
      target.tv_name = null;
      target.tv_content = null;
      target.img_like = null;
      target.tv_like = null;
      target.tv_reply = null;
      target.tv_delete = null;
      target.lin_second_comments = null;
      target.recyclerView = null;
      target.lin_count = null;
      target.tv_count = null;
      target.img_more = null;
      target.line_right = null;
      target.tv_author = null;
    }
  }
}
