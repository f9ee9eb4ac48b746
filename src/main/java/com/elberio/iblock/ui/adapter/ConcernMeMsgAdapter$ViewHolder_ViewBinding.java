/*
 * Looks up the seven views of one follow-notification row by resource id and stores them in the
 * fields of ConcernMeMsgAdapter.ViewHolder. The constructor does this once per inflated row, and
 * unbind sets the same fields back to null. unbind may run only once, because it clears target on
 * its first call.
 */
package com.elberio.iblock.ui.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.elberio.iblock.R;

public class ConcernMeMsgAdapter$ViewHolder_ViewBinding implements Unbinder {
  /**
   * Holds the holder so that unbind can reach it. It becomes null after unbind, which is how a
   * second unbind is detected.
   */
  private ConcernMeMsgAdapter.ViewHolder target;

  @UiThread
  public ConcernMeMsgAdapter$ViewHolder_ViewBinding(ConcernMeMsgAdapter.ViewHolder target,
      View source) {
    this.target = target;

    // Each lookup throws if the row layout lacks the id or holds a view of another type, so the
    // layout and these fields must agree.
    target.rel_item = Utils.findRequiredViewAsType(source, R.id.rel_item, "field 'rel_item'", RelativeLayout.class);
    target.rel_img = Utils.findRequiredViewAsType(source, R.id.rel_img, "field 'rel_img'", RelativeLayout.class);
    target.img_head_photo = Utils.findRequiredViewAsType(source, R.id.img_head_photo, "field 'img_head_photo'", ImageView.class);
    target.img_vip = Utils.findRequiredViewAsType(source, R.id.img_vip, "field 'img_vip'", ImageView.class);
    target.tv_time = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'tv_time'", TextView.class);
    target.tv_content = Utils.findRequiredViewAsType(source, R.id.tv_content, "field 'tv_content'", TextView.class);
    target.tv_attention = Utils.findRequiredViewAsType(source, R.id.tv_attention, "field 'tv_attention'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ConcernMeMsgAdapter.ViewHolder target = this.target;
    // A repeated unbind fails here instead of running a second time.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rel_item = null;
    target.rel_img = null;
    target.img_head_photo = null;
    target.img_vip = null;
    target.tv_time = null;
    target.tv_content = null;
    target.tv_attention = null;
  }
}
