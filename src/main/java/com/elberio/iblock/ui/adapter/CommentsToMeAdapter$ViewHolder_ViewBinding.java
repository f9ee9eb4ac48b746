/*
 * Connects a CommentsToMeAdapter row holder to the views of its inflated row. The constructor
 * looks up each view by id in the source view, stores it in the holder's fields, and attaches a
 * debounced click listener on rel_img that calls the holder's onClick. unbind reverses this
 * exactly once: it nulls every field and removes that listener, and a second call throws.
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

public class CommentsToMeAdapter$ViewHolder_ViewBinding implements Unbinder {
  private CommentsToMeAdapter.ViewHolder target;

  /**
   * Kept so unbind can still detach the click listener after the holder's rel_img field has been
   * cleared.
   */
  private View relImgView;

  @UiThread
  public CommentsToMeAdapter$ViewHolder_ViewBinding(final CommentsToMeAdapter.ViewHolder target,
      View source) {
    this.target = target;

    View view;
    // Each lookup throws if the id is absent from source or the view is not of the given class,
    // and the quoted text names the field in that error.
    target.lin_item = Utils.findRequiredViewAsType(source, R.id.lin_item, "field 'lin_item'", LinearLayout.class);
    // The lookup and the cast are separate steps so that the same view reference can be stored in
    // the field, kept in relImgView and given the listener.
    view = Utils.findRequiredView(source, R.id.rel_img, "field 'rel_img' and method 'onClick'");
    target.rel_img = Utils.castView(view, R.id.rel_img, "field 'rel_img'", RelativeLayout.class);
    relImgView = view;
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
    CommentsToMeAdapter.ViewHolder target = this.target;
    // target is cleared before the fields, so a repeated unbind fails here rather than running
    // twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.lin_item = null;
    target.rel_img = null;
    target.img_head_photo = null;
    target.img_vip = null;
    target.tv_time = null;
    target.tv_content = null;

    relImgView.setOnClickListener(null);
    relImgView = null;
  }
}
