/*
 * Connects the view fields of PersonalAnswersAdapter.ViewHolder to the views with matching ids
 * inside one item view, and releases them again. The constructor looks up all fourteen ids under
 * source and assigns each view, cast to its field's type, to the holder. unbind then sets every
 * one of those fields and its own target reference back to null, so it may run only once per
 * binding.
 */
package com.elberio.iblock.ui.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.elberio.iblock.R;

public class PersonalAnswersAdapter$ViewHolder_ViewBinding implements Unbinder {
  /**
   * Holder being filled; it becomes null after unbind, which is how a second unbind is detected.
   */
  private PersonalAnswersAdapter.ViewHolder target;

  @UiThread
  public PersonalAnswersAdapter$ViewHolder_ViewBinding(PersonalAnswersAdapter.ViewHolder target, View source) {
    this.target = target;

    // Each lookup searches the source view tree for the id and fails with an exception naming the
    // quoted field when the view is absent, so the item layout must contain every one of these
    // ids.
    target.lin_item = Utils.findRequiredViewAsType(source, R.id.lin_item, "field 'lin_item'", LinearLayout.class);
    target.tv_title = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tv_title'", TextView.class);
    target.tv_content = Utils.findRequiredViewAsType(source, R.id.tv_content, "field 'tv_content'", TextView.class);
    target.lin_img = Utils.findRequiredViewAsType(source, R.id.lin_img, "field 'lin_img'", LinearLayout.class);
    target.img_01 = Utils.findRequiredViewAsType(source, R.id.img_01, "field 'img_01'", ImageView.class);
    target.img_02 = Utils.findRequiredViewAsType(source, R.id.img_02, "field 'img_02'", ImageView.class);
    target.img_03 = Utils.findRequiredViewAsType(source, R.id.img_03, "field 'img_03'", ImageView.class);
    target.tv_money = Utils.findRequiredViewAsType(source, R.id.tv_money, "field 'tv_money'", TextView.class);
    target.img_like = Utils.findRequiredViewAsType(source, R.id.img_like, "field 'img_like'", ImageView.class);
    target.tv_like = Utils.findRequiredViewAsType(source, R.id.tv_like, "field 'tv_like'", TextView.class);
    target.tv_comment = Utils.findRequiredViewAsType(source, R.id.tv_comment, "field 'tv_comment'", TextView.class);
    target.lin_change_and_delete = Utils.findRequiredViewAsType(source, R.id.lin_change_and_delete, "field 'lin_change_and_delete'", LinearLayout.class);
    target.tv_change = Utils.findRequiredViewAsType(source, R.id.tv_change, "field 'tv_change'", TextView.class);
    target.tv_delete = Utils.findRequiredViewAsType(source, R.id.tv_delete, "field 'tv_delete'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PersonalAnswersAdapter.ViewHolder target = this.target;
    // Clearing the reference before the fields makes any later call hit this check and throw
    // instead of nulling an already cleared holder.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.lin_item = null;
    target.tv_title = null;
    target.tv_content = null;
    target.lin_img = null;
    target.img_01 = null;
    target.img_02 = null;
    target.img_03 = null;
    target.tv_money = null;
    target.img_like = null;
    target.tv_like = null;
    target.tv_comment = null;
    target.lin_change_and_delete = null;
    target.tv_change = null;
    target.tv_delete = null;
  }
}
