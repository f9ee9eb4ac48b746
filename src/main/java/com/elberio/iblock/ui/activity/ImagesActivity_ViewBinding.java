/*
 * Connects ImagesActivity's pager, save button and page counter to views in the inflated layout,
 * and wires the save button's click to the activity's onClick. The constructor fills the target's
 * fields, and unbind clears them again. It keeps the save view so its listener can be detached
 * later.
 */
package com.elberio.iblock.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.elberio.iblock.R;
import com.elberio.iblock.view.PhotoViewPager;

public class ImagesActivity_ViewBinding implements Unbinder {
  private ImagesActivity target;

  private View viewSaveImage;

  @UiThread
  public ImagesActivity_ViewBinding(final ImagesActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws if the id is absent from the layout, and the quoted description
    // names the field in that error.
    target.viewPager = Utils.findRequiredViewAsType(source, R.id.viewPager, "field 'viewPager'", PhotoViewPager.class);
    view = Utils.findRequiredView(source, R.id.tv_save_image, "field 'tv_save_image' and method 'onClick'");
    target.tv_save_image = Utils.castView(view, R.id.tv_save_image, "field 'tv_save_image'", TextView.class);
    viewSaveImage = view;
    // A DebouncingOnClickListener suppresses rapid repeated taps, so a double tap does not start
    // two saves.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick();
      }
    });
    target.tv_page = Utils.findRequiredViewAsType(source, R.id.tv_page, "field 'tv_page'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ImagesActivity target = this.target;
    // The target is nulled first, so a second unbind call fails fast here instead of touching
    // fields that are already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.viewPager = null;
    target.tv_save_image = null;
    target.tv_page = null;

    // Removing the listener drops the view's reference to the anonymous class, which in turn holds
    // the activity.
    viewSaveImage.setOnClickListener(null);
    viewSaveImage = null;
  }
}
