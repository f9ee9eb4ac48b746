/*
 * Binds one image cell. It stores the photo and delete views in the holder and sends taps on the
 * delete icon to the holder's onClick through a DebouncingOnClickListener. The delete view is also
 * kept in a separate field, so unbind can remove that listener after clearing the holder's fields.
 * unbind may run only once.
 */
package com.elberio.iblock.ui.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.elberio.iblock.R;
import com.elberio.iblock.view.RoundImageView;

public class ImagesForPostOneQuestionAdapter$ViewHolder_ViewBinding implements Unbinder {
  private ImagesForPostOneQuestionAdapter.ViewHolder target;

  /**
   * Kept apart from target so that unbind can still detach the click listener after target is set
   * to null.
   */
  private View imgDeleteView;

  @UiThread
  public ImagesForPostOneQuestionAdapter$ViewHolder_ViewBinding(final ImagesForPostOneQuestionAdapter.ViewHolder target,
      View source) {
    this.target = target;

    target.img_photo = Utils.findRequiredViewAsType(source, R.id.img_photo, "field 'img_photo'", RoundImageView.class);
    View view;
    // findRequiredView throws if the layout lacks img_delete. castView then throws if that view is
    // not an ImageView.
    view = Utils.findRequiredView(source, R.id.img_delete, "field 'img_delete' and method 'onClick'");
    target.img_delete = Utils.castView(view, R.id.img_delete, "field 'img_delete'", ImageView.class);
    imgDeleteView = view;
    // The debouncing listener ignores further clicks until the main thread has handled the current
    // one.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    ImagesForPostOneQuestionAdapter.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.img_photo = null;
    target.img_delete = null;

    // Detaching the listener also releases the anonymous listener's reference to the holder.
    imgDeleteView.setOnClickListener(null);
    imgDeleteView = null;
  }
}
