/*
 * Copies the eight views of a message row, including tv_question, into a
 * SysMsgAdapter.ViewHolderThree when the holder calls ButterKnife.bind, and unbind later nulls
 * them again. All lookups are by id under the row's root view.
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

public class SysMsgAdapter$ViewHolderThree_ViewBinding implements Unbinder {
  /**
   * Set once by the constructor and nulled by unbind. A null here means the bindings are already
   * cleared, so a further unbind throws.
   */
  private SysMsgAdapter.ViewHolderThree target;

  @UiThread
  public SysMsgAdapter$ViewHolderThree_ViewBinding(SysMsgAdapter.ViewHolderThree target,
      View source) {
    this.target = target;

    // Each id must exist under source with the stated view class, or the lookup throws with the
    // quoted field name in its message.
    target.lin_item = Utils.findRequiredViewAsType(source, R.id.lin_item, "field 'lin_item'", LinearLayout.class);
    target.rel_img = Utils.findRequiredViewAsType(source, R.id.rel_img, "field 'rel_img'", RelativeLayout.class);
    target.img_head_photo = Utils.findRequiredViewAsType(source, R.id.img_head_photo, "field 'img_head_photo'", ImageView.class);
    target.img_vip = Utils.findRequiredViewAsType(source, R.id.img_vip, "field 'img_vip'", ImageView.class);
    target.tv_name = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tv_name'", TextView.class);
    target.tv_time = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'tv_time'", TextView.class);
    target.tv_content = Utils.findRequiredViewAsType(source, R.id.tv_content, "field 'tv_content'", TextView.class);
    // tv_question is the one field this holder has beyond those of ViewHolderOne and
    // ViewHolderTwo, and unbind clears it as well.
    target.tv_question = Utils.findRequiredViewAsType(source, R.id.tv_question, "field 'tv_question'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SysMsgAdapter.ViewHolderThree target = this.target;
    // @CallSuper requires overriding subclasses to call this. Nulling this.target before the
    // fields is what turns a repeated call into an exception.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.lin_item = null;
    target.rel_img = null;
    target.img_head_photo = null;
    target.img_vip = null;
    target.tv_name = null;
    target.tv_time = null;
    target.tv_content = null;
    target.tv_question = null;
  }
}
