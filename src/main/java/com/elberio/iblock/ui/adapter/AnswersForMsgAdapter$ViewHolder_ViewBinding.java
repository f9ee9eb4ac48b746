/*
 * Connects each view field of AnswersForMsgAdapter.ViewHolder to its child in a notification row,
 * and releases them again. The constructor stores a view for every id. unbind nulls the same
 * fourteen fields and throws if called a second time, because target is then already null. A field
 * added to the holder needs both a lookup here and a null in unbind.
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
import butterknife.internal.Utils;

import com.elberio.iblock.R;

public class AnswersForMsgAdapter$ViewHolder_ViewBinding implements Unbinder {
   /**
    * Holder being filled. unbind sets it to null, marking that the bindings are gone.
    */
   private AnswersForMsgAdapter.ViewHolder target;

   @UiThread
   public AnswersForMsgAdapter$ViewHolder_ViewBinding(AnswersForMsgAdapter.ViewHolder target, View source) {
      this.target = target;
      // Each lookup finds the child by id and casts it to the requested class. If the view is
      // missing, it fails with the quoted field name.
      target.lin_item = Utils.<LinearLayout>findRequiredViewAsType(source, R.id.lin_item, "field 'lin_item'", LinearLayout.class);
      target.rel_img = Utils.<RelativeLayout>findRequiredViewAsType(source, R.id.rel_img, "field 'rel_img'", RelativeLayout.class);
      target.img_head_photo = Utils.<ImageView>findRequiredViewAsType(source, R.id.img_head_photo, "field 'img_head_photo'", ImageView.class);
      target.img_vip = Utils.<ImageView>findRequiredViewAsType(source, R.id.img_vip, "field 'img_vip'", ImageView.class);
      target.tv_time = Utils.<TextView>findRequiredViewAsType(source, R.id.tv_time, "field 'tv_time'", TextView.class);
      target.tv_content = Utils.<TextView>findRequiredViewAsType(source, R.id.tv_content, "field 'tv_content'", TextView.class);
      target.img_red_point = Utils.<ImageView>findRequiredViewAsType(source, R.id.img_red_point, "field 'img_red_point'", ImageView.class);
      target.rel_one_answer = Utils.<RelativeLayout>findRequiredViewAsType(source, R.id.rel_one_answer, "field 'rel_one_answer'", RelativeLayout.class);
      target.rel_more_answer = Utils.<RelativeLayout>findRequiredViewAsType(source, R.id.rel_more_answer, "field 'rel_more_answer'", RelativeLayout.class);
      target.img_head_photo_latest = Utils.<ImageView>findRequiredViewAsType(source, R.id.img_head_photo_latest, "field 'img_head_photo_latest'", ImageView.class);
      target.img_vip_latest = Utils.<ImageView>findRequiredViewAsType(source, R.id.img_vip_latest, "field 'img_vip_latest'", ImageView.class);
      target.img_head_photo_latest_second = Utils.<ImageView>findRequiredViewAsType(source, R.id.img_head_photo_latest_second, "field 'img_head_photo_latest_second'", ImageView.class);
      target.img_vip_latest_second = Utils.<ImageView>findRequiredViewAsType(source, R.id.img_vip_latest_second, "field 'img_vip_latest_second'", ImageView.class);
      // view_ring is held as a plain View, so the untyped lookup is used and no cast is made.
      target.view_ring = Utils.findRequiredView(source, R.id.view_ring, "field 'view_ring'");
   }

   @Override
   @CallSuper
   public void unbind() {
      AnswersForMsgAdapter.ViewHolder target = this.target;
      if(target == null) throw new IllegalStateException("Bindings already cleared.");
      // Target is cleared first, so a later unbind call is rejected by the check above.
      this.target = null;
      target.lin_item = null;
      target.rel_img = null;
      target.img_head_photo = null;
      target.img_vip = null;
      target.tv_time = null;
      target.tv_content = null;
      target.img_red_point = null;
      target.rel_one_answer = null;
      target.rel_more_answer = null;
      target.img_head_photo_latest = null;
      target.img_vip_latest = null;
      target.img_head_photo_latest_second = null;
      target.img_vip_latest_second = null;
      target.view_ring = null;
   }
}
