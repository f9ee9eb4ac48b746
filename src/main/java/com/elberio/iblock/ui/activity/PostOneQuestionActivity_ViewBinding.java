/*
 * Finds fifteen views of PostOneQuestionActivity in the given view and assigns them to its fields.
 * Six of them, tv_cancel, img_hide, tv_next, tv_post, img_photo and img_topic, also get a
 * debouncing listener that forwards the tapped view to target.onClick, so that one method
 * dispatches on view id. The rest are only stored: the title and content inputs, the
 * remaining-count text, the photo RecyclerView, the list view, the scroll view and the layout
 * containers. unbind nulls all fifteen fields, then detaches the six listeners, and may run only
 * once.
 */
package com.elberio.iblock.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.elberio.iblock.R;

/**
 * Binds the views of PostOneQuestionActivity and routes their clicks to onClick. A missing or
 * mistyped id throws at bind time.
 */
public class PostOneQuestionActivity_ViewBinding implements Unbinder {
  private PostOneQuestionActivity target;

  /**
   * Held so unbind can remove each listener it set; views without listeners need no entry.
   */
  private View tvCancelView;
  private View imgHideView;
  private View tvNextView;
  private View tvPostView;
  private View imgPhotoView;
  private View imgTopicView;

  @UiThread
  public PostOneQuestionActivity_ViewBinding(final PostOneQuestionActivity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.tv_cancel, "field 'tv_cancel' and method 'onClick'");
    target.tv_cancel = Utils.castView(view, R.id.tv_cancel, "field 'tv_cancel'", TextView.class);
    tvCancelView = view;
    // A click made while another debounced click is still pending is dropped, so a quick double
    // tap on cancel reaches onClick once; the same holds for the other five listeners.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.img_hide, "field 'img_hide' and method 'onClick'");
    target.img_hide = Utils.castView(view, R.id.img_hide, "field 'img_hide'", ImageView.class);
    imgHideView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // Required like the tappable views: a missing id or a wrong type here throws and leaves every
    // later field unassigned.
    target.et_title = Utils.findRequiredViewAsType(source, R.id.et_title, "field 'et_title'", EditText.class);
    target.tv_rest_count = Utils.findRequiredViewAsType(source, R.id.tv_rest_count, "field 'tv_rest_count'", TextView.class);
    target.lin_add_content = Utils.findRequiredViewAsType(source, R.id.lin_add_content, "field 'lin_add_content'", LinearLayout.class);
    target.et_content = Utils.findRequiredViewAsType(source, R.id.et_content, "field 'et_content'", EditText.class);
    // rv_photo must be the support library RecyclerView for the cast to pass.
    target.rv_photo = Utils.findRequiredViewAsType(source, R.id.rv_photo, "field 'rv_photo'", RecyclerView.class);
    target.listView = Utils.findRequiredViewAsType(source, R.id.listView, "field 'listView'", ListView.class);
    // tv_next and tv_post both route to the same onClick, so the activity tells them apart only by
    // id.
    view = Utils.findRequiredView(source, R.id.tv_next, "field 'tv_next' and method 'onClick'");
    target.tv_next = Utils.castView(view, R.id.tv_next, "field 'tv_next'", TextView.class);
    tvNextView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_post, "field 'tv_post' and method 'onClick'");
    target.tv_post = Utils.castView(view, R.id.tv_post, "field 'tv_post'", TextView.class);
    tvPostView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.rel_bottom = Utils.findRequiredViewAsType(source, R.id.rel_bottom, "field 'rel_bottom'", RelativeLayout.class);
    target.lin_container = Utils.findRequiredViewAsType(source, R.id.lin_container, "field 'lin_container'", LinearLayout.class);
    target.scrollView = Utils.findRequiredViewAsType(source, R.id.scrollView, "field 'scrollView'", ScrollView.class);
    view = Utils.findRequiredView(source, R.id.img_photo, "field 'img_photo' and method 'onClick'");
    target.img_photo = Utils.castView(view, R.id.img_photo, "field 'img_photo'", ImageView.class);
    imgPhotoView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.img_topic, "field 'img_topic' and method 'onClick'");
    target.img_topic = Utils.castView(view, R.id.img_topic, "field 'img_topic'", ImageView.class);
    imgTopicView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    PostOneQuestionActivity target = this.target;
    // Throws on a second unbind; the target is nulled right after, so this check holds on every
    // later call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // All fifteen fields are nulled before the listeners are cleared; the kept views below remain
    // reachable through this object.
    target.tv_cancel = null;
    target.img_hide = null;
    target.et_title = null;
    target.tv_rest_count = null;
    target.lin_add_content = null;
    target.et_content = null;
    target.rv_photo = null;
    target.listView = null;
    target.tv_next = null;
    target.tv_post = null;
    target.rel_bottom = null;
    target.lin_container = null;
    target.scrollView = null;
    target.img_photo = null;
    target.img_topic = null;

    // Clearing each listener drops the anonymous listener's captured reference to the activity.
    tvCancelView.setOnClickListener(null);
    tvCancelView = null;
    imgHideView.setOnClickListener(null);
    imgHideView = null;
    tvNextView.setOnClickListener(null);
    tvNextView = null;
    tvPostView.setOnClickListener(null);
    tvPostView = null;
    imgPhotoView.setOnClickListener(null);
    imgPhotoView = null;
    imgTopicView.setOnClickListener(null);
    imgTopicView = null;
  }
}
