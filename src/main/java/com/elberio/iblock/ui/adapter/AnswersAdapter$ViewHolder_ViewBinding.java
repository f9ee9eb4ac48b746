/*
 * Connects each view field of AnswersAdapter.ViewHolder to its child in a row view, and later
 * releases them. The constructor looks up every id in the row and stores the typed view in the
 * holder. unbind sets the same fields back to null and works only once, because a second call
 * finds no target and throws. Both methods name the same fourteen fields, so a view added to the
 * holder needs a lookup here and a matching null in unbind.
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
import com.elberio.iblock.view.RoundImageView;

public class AnswersAdapter$ViewHolder_ViewBinding implements Unbinder {
   /**
    * Holder being filled. unbind sets it to null, which is how a repeated unbind is detected.
    */
   private AnswersAdapter.ViewHolder target;

   @UiThread
   public AnswersAdapter$ViewHolder_ViewBinding(AnswersAdapter.ViewHolder target, View source) {
      this.target = target;
      // Each lookup finds the child by id in source and casts it to the given class, failing
      // instead of leaving the field null. The quoted field name only feeds the error message.
      target.rel_img = Utils.<RelativeLayout>findRequiredViewAsType(source, R.id.rel_img, "field 'rel_img'", RelativeLayout.class);
      target.img_head_photo = Utils.<ImageView>findRequiredViewAsType(source, R.id.img_head_photo, "field 'img_head_photo'", ImageView.class);
      target.img_vip = Utils.<ImageView>findRequiredViewAsType(source, R.id.img_vip, "field 'img_vip'", ImageView.class);
      target.tv_name = Utils.<TextView>findRequiredViewAsType(source, R.id.tv_name, "field 'tv_name'", TextView.class);
      target.tv_time = Utils.<TextView>findRequiredViewAsType(source, R.id.tv_time, "field 'tv_time'", TextView.class);
      target.tv_content = Utils.<TextView>findRequiredViewAsType(source, R.id.tv_content, "field 'tv_content'", TextView.class);
      target.lin_img = Utils.<LinearLayout>findRequiredViewAsType(source, R.id.lin_img, "field 'lin_img'", LinearLayout.class);
      // The three picture slots must be RoundImageView in the layout, or the typed lookup fails.
      target.img_01 = Utils.<RoundImageView>findRequiredViewAsType(source, R.id.img_01, "field 'img_01'", RoundImageView.class);
      target.img_02 = Utils.<RoundImageView>findRequiredViewAsType(source, R.id.img_02, "field 'img_02'", RoundImageView.class);
      target.img_03 = Utils.<RoundImageView>findRequiredViewAsType(source, R.id.img_03, "field 'img_03'", RoundImageView.class);
      target.tv_money = Utils.<TextView>findRequiredViewAsType(source, R.id.tv_money, "field 'tv_money'", TextView.class);
      target.img_like = Utils.<ImageView>findRequiredViewAsType(source, R.id.img_like, "field 'img_like'", ImageView.class);
      target.tv_like = Utils.<TextView>findRequiredViewAsType(source, R.id.tv_like, "field 'tv_like'", TextView.class);
      target.tv_comment = Utils.<TextView>findRequiredViewAsType(source, R.id.tv_comment, "field 'tv_comment'", TextView.class);
   }

   @Override
   @CallSuper
   public void unbind() {
      AnswersAdapter.ViewHolder target = this.target;
      if(target == null) throw new IllegalStateException("Bindings already cleared.");
      // Target is cleared before the fields, so the binding counts as spent even while they are
      // being released.
      this.target = null;
      target.rel_img = null;
      target.img_head_photo = null;
      target.img_vip = null;
      target.tv_name = null;
      target.tv_time = null;
      target.tv_content = null;
      target.lin_img = null;
      target.img_01 = null;
      target.img_02 = null;
      target.img_03 = null;
      target.tv_money = null;
      target.img_like = null;
      target.tv_like = null;
      target.tv_comment = null;
   }
}
