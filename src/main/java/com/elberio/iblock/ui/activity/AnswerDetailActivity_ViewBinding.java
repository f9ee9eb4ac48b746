/*
 * Fills thirty fields of AnswerDetailActivity from one source view and sends taps on thirteen of
 * them to the activity's single onClick method. Each step finds a view by id and checks its type;
 * clickable ones are also kept in a private field so that unbind can detach their listeners. The
 * constructor runs once, on the UI thread, after the layout exists; unbind runs at most once and
 * leaves every bound field null.
 */
package com.elberio.iblock.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.design.widget.AppBarLayout;
import android.support.design.widget.CoordinatorLayout;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.elberio.iblock.R;

/**
 * Binds the views of AnswerDetailActivity and routes their clicks to onClick. A missing or mistyped
 * id throws at bind time.
 */
public class AnswerDetailActivity_ViewBinding implements Unbinder {
  /**
   * Holds the activity from construction until unbind; null afterwards, which is how unbind
   * recognises a repeat call.
   */
  private AnswerDetailActivity target;

  /**
   * Untyped copies of the thirteen clickable views, kept because unbind nulls the activity's typed
   * fields before it removes the listeners and so cannot reach the views through them.
   */
  private View imgBackView;
  private View relBackView;
  private View tvTitleView;
  private View tvAnswerCountView;
  private View linAgreeView;
  private View linDisagreeView;
  private View linCommentView;
  private View imgDoMoreView;
  private View linInputCommentView;
  private View tvNextOneView;
  private View linToolbarTitleView;
  private View linWriteAnswerView;
  private View linCollectView;

  /**
   * If any id is missing or mistyped, binding stops there: fields assigned earlier remain set and
   * later ones keep their defaults.
   */
  @UiThread
  public AnswerDetailActivity_ViewBinding(final AnswerDetailActivity target, View source) {
    this.target = target;

    // Scratch slot reused for each clickable view in turn.
    View view;
    // Clickable views take two steps: an untyped lookup whose View gets the listener and is saved,
    // then a cast whose typed result goes into the activity field.
    view = Utils.findRequiredView(source, R.id.img_back, "field 'img_back' and method 'onClick'");
    target.img_back = Utils.castView(view, R.id.img_back, "field 'img_back'", ImageView.class);
    imgBackView = view;
    // The anonymous listener captures target, so this view keeps the activity reachable until
    // unbind detaches it; the debouncing base filters rapid repeated taps.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // All thirteen listeners forward to this one method, so onClick must branch on the id of
        // the view it receives.
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rel_back, "field 'rel_back' and method 'onClick'");
    target.rel_back = Utils.castView(view, R.id.rel_back, "field 'rel_back'", RelativeLayout.class);
    relBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // tv_title is a TextView but is also clickable, wired exactly like the images.
    view = Utils.findRequiredView(source, R.id.tv_title, "field 'tv_title' and method 'onClick'");
    target.tv_title = Utils.castView(view, R.id.tv_title, "field 'tv_title'", TextView.class);
    tvTitleView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // tv_answer_count takes taps; tv_answer_count_02, bound just after, gets no listener.
    view = Utils.findRequiredView(source, R.id.tv_answer_count, "field 'tv_answer_count' and method 'onClick'");
    target.tv_answer_count = Utils.castView(view, R.id.tv_answer_count, "field 'tv_answer_count'", TextView.class);
    tvAnswerCountView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // Display-only views use one call that finds and type-checks together; no listener is attached
    // and no private copy is kept.
    target.tv_answer_count_02 = Utils.findRequiredViewAsType(source, R.id.tv_answer_count_02, "field 'tv_answer_count_02'", TextView.class);
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    // A layout view with this id that is not a ViewPager fails the check here.
    target.viewPager = Utils.findRequiredViewAsType(source, R.id.viewPager, "field 'viewPager'", ViewPager.class);
    // The agree and disagree layouts receive the listeners; the img_agree and img_disagree icons
    // bound later get none.
    view = Utils.findRequiredView(source, R.id.lin_agree, "field 'lin_agree' and method 'onClick'");
    target.lin_agree = Utils.castView(view, R.id.lin_agree, "field 'lin_agree'", LinearLayout.class);
    linAgreeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.lin_disagree, "field 'lin_disagree' and method 'onClick'");
    target.lin_disagree = Utils.castView(view, R.id.lin_disagree, "field 'lin_disagree'", LinearLayout.class);
    linDisagreeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // lin_comment is clickable; img_comment, tv_comment_count and tv_comment are only displayed.
    view = Utils.findRequiredView(source, R.id.lin_comment, "field 'lin_comment' and method 'onClick'");
    target.lin_comment = Utils.castView(view, R.id.lin_comment, "field 'lin_comment'", LinearLayout.class);
    linCommentView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.img_agree = Utils.findRequiredViewAsType(source, R.id.img_agree, "field 'img_agree'", ImageView.class);
    target.img_disagree = Utils.findRequiredViewAsType(source, R.id.img_disagree, "field 'img_disagree'", ImageView.class);
    target.img_comment = Utils.findRequiredViewAsType(source, R.id.img_comment, "field 'img_comment'", ImageView.class);
    target.tv_comment_count = Utils.findRequiredViewAsType(source, R.id.tv_comment_count, "field 'tv_comment_count'", TextView.class);
    target.tv_agree_count = Utils.findRequiredViewAsType(source, R.id.tv_agree_count, "field 'tv_agree_count'", TextView.class);
    target.tv_comment = Utils.findRequiredViewAsType(source, R.id.tv_comment, "field 'tv_comment'", TextView.class);
    // img_do_more and lin_input_comment continue the same clickable pattern.
    view = Utils.findRequiredView(source, R.id.img_do_more, "field 'img_do_more' and method 'onClick'");
    target.img_do_more = Utils.castView(view, R.id.img_do_more, "field 'img_do_more'", ImageView.class);
    imgDoMoreView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.lin_input_comment, "field 'lin_input_comment' and method 'onClick'");
    target.lin_input_comment = Utils.castView(view, R.id.lin_input_comment, "field 'lin_input_comment'", LinearLayout.class);
    linInputCommentView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // coordinator, appBarLayout and lin_toolbar_right are looked up for the activity's own use
    // only, without listeners.
    target.coordinator = Utils.findRequiredViewAsType(source, R.id.coordinator, "field 'coordinator'", CoordinatorLayout.class);
    target.appBarLayout = Utils.findRequiredViewAsType(source, R.id.appBarLayout, "field 'appBarLayout'", AppBarLayout.class);
    target.lin_toolbar_right = Utils.findRequiredViewAsType(source, R.id.lin_toolbar_right, "field 'lin_toolbar_right'", LinearLayout.class);
    // tv_next_one is another clickable TextView.
    view = Utils.findRequiredView(source, R.id.tv_next_one, "field 'tv_next_one' and method 'onClick'");
    target.tv_next_one = Utils.castView(view, R.id.tv_next_one, "field 'tv_next_one'", TextView.class);
    tvNextOneView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // img_collect is display-only; the lin_collect layout bound at the end carries the listener.
    target.img_collect = Utils.findRequiredViewAsType(source, R.id.img_collect, "field 'img_collect'", ImageView.class);
    target.lin_top = Utils.findRequiredViewAsType(source, R.id.lin_top, "field 'lin_top'", LinearLayout.class);
    // The toolbar title layout is clickable, while lin_toolbar_right, bound above, is not.
    view = Utils.findRequiredView(source, R.id.lin_toolbar_title, "field 'lin_toolbar_title' and method 'onClick'");
    target.lin_toolbar_title = Utils.castView(view, R.id.lin_toolbar_title, "field 'lin_toolbar_title'", LinearLayout.class);
    linToolbarTitleView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.tv_my_answer = Utils.findRequiredViewAsType(source, R.id.tv_my_answer, "field 'tv_my_answer'", TextView.class);
    target.img_write_answer = Utils.findRequiredViewAsType(source, R.id.img_write_answer, "field 'img_write_answer'", ImageView.class);
    // Only the lin_write_answer layout is clickable; tv_my_answer and img_write_answer are
    // display-only.
    view = Utils.findRequiredView(source, R.id.lin_write_answer, "field 'lin_write_answer' and method 'onClick'");
    target.lin_write_answer = Utils.castView(view, R.id.lin_write_answer, "field 'lin_write_answer'", LinearLayout.class);
    linWriteAnswerView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.lin_collect, "field 'lin_collect' and method 'onClick'");
    target.lin_collect = Utils.castView(view, R.id.lin_collect, "field 'lin_collect'", LinearLayout.class);
    linCollectView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // Final lookup; once it returns, all thirty fields are set and the thirteen listeners are
    // active.
    target.lin_no_data = Utils.findRequiredViewAsType(source, R.id.lin_no_data, "field 'lin_no_data'", LinearLayout.class);
  }

  /**
   * CallSuper obliges any subclass that overrides unbind to call this version.
   */
  @Override
  @CallSuper
  public void unbind() {
    AnswerDetailActivity target = this.target;
    // Repeat calls throw instead of silently doing nothing, since target is null after the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields and listeners, so the binding counts as released even if a later
    // step were to fail.
    this.target = null;

    // Drops every view reference the activity holds; activity code must not read these fields
    // after unbind, as they are now null.
    target.img_back = null;
    target.rel_back = null;
    target.tv_title = null;
    target.tv_answer_count = null;
    target.tv_answer_count_02 = null;
    target.toolbar = null;
    target.viewPager = null;
    target.lin_agree = null;
    target.lin_disagree = null;
    target.lin_comment = null;
    target.img_agree = null;
    target.img_disagree = null;
    target.img_comment = null;
    target.tv_comment_count = null;
    target.tv_agree_count = null;
    target.tv_comment = null;
    target.img_do_more = null;
    target.lin_input_comment = null;
    target.coordinator = null;
    target.appBarLayout = null;
    target.lin_toolbar_right = null;
    target.tv_next_one = null;
    target.img_collect = null;
    target.lin_top = null;
    target.lin_toolbar_title = null;
    target.tv_my_answer = null;
    target.img_write_answer = null;
    target.lin_write_answer = null;
    target.lin_collect = null;
    target.lin_no_data = null;

    // Listeners are removed through the private copies because the activity fields are already
    // null; removing them breaks the link from each view to the activity that the anonymous
    // listeners held.
    imgBackView.setOnClickListener(null);
    imgBackView = null;
    relBackView.setOnClickListener(null);
    relBackView = null;
    tvTitleView.setOnClickListener(null);
    tvTitleView = null;
    tvAnswerCountView.setOnClickListener(null);
    tvAnswerCountView = null;
    linAgreeView.setOnClickListener(null);
    linAgreeView = null;
    linDisagreeView.setOnClickListener(null);
    linDisagreeView = null;
    linCommentView.setOnClickListener(null);
    linCommentView = null;
    imgDoMoreView.setOnClickListener(null);
    imgDoMoreView = null;
    linInputCommentView.setOnClickListener(null);
    linInputCommentView = null;
    tvNextOneView.setOnClickListener(null);
    tvNextOneView = null;
    linToolbarTitleView.setOnClickListener(null);
    linToolbarTitleView = null;
    linWriteAnswerView.setOnClickListener(null);
    linWriteAnswerView = null;
    linCollectView.setOnClickListener(null);
    linCollectView = null;
  }
}
