/*
 * Butter Knife binding for the row holder of LikeForMeAdapter. It stores six child views from the
 * row on the holder and wires a click on rel_img to the holder's onClick. unbind clears the
 * fields, detaches that listener, and may run only once.
 */
package com.elberio.iblock.ui.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.elberio.iblock.R;

public class LikeForMeAdapter$ViewHolder_ViewBinding implements Unbinder {
  private LikeForMeAdapter.ViewHolder target;

  /**
   * Held so unbind can remove the click listener it installed.
   */
  private View relImgClickView;

  @UiThread
  public LikeForMeAdapter$ViewHolder_ViewBinding(final LikeForMeAdapter.ViewHolder target,
      View source) {
    this.target = target;

    target.lin_item = Utils.findRequiredViewAsType(source, R.id.lin_item, "field 'lin_item'", LinearLayout.class);
    View view;
    // rel_img is fetched once as a plain View, so the same reference both fills the field and
    // receives the listener.
    view = Utils.findRequiredView(source, R.id.rel_img, "field 'rel_img' and method 'onClick'");
    target.rel_img = Utils.castView(view, R.id.rel_img, "field 'rel_img'", RelativeLayout.class);
    relImgClickView = view;
    // This is a debounced listener, so Butter Knife drops clicks that arrive too close to a
    // previous one. LikeForMeAdapter.getView later calls setOnClickListener on rel_img, which
    // replaces this listener.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick();
      }
    });
    target.img_head_photo = Utils.findRequiredViewAsType(source, R.id.img_head_photo, "field 'img_head_photo'", ImageView.class);
    target.img_vip = Utils.findRequiredViewAsType(source, R.id.img_vip, "field 'img_vip'", ImageView.class);
    target.tv_time = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'tv_time'", TextView.class);
    target.tv_content = Utils.findRequiredViewAsType(source, R.id.tv_content, "field 'tv_content'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    LikeForMeAdapter.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.lin_item = null;
    target.rel_img = null;
    target.img_head_photo = null;
    target.img_vip = null;
    target.tv_time = null;
    target.tv_content = null;

    // Detaching the listener stops it from holding on to the now-unbound holder.
    relImgClickView.setOnClickListener(null);
    relImgClickView = null;
  }
}
