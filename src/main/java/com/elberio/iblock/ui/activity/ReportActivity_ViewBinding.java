/*
 * Binds the report screen's five reason rows, their check marks, the message area and the commit
 * button to ReportActivity's fields. Clicks on the five rows and the button all go to
 * ReportActivity.onClick, which tells them apart by view id. The constructor finds each view in
 * source, casts it and attaches the listeners. unbind clears every field and listener, and calling
 * it a second time throws.
 */
package com.elberio.iblock.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.elberio.iblock.R;

public class ReportActivity_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind and used there to detect a repeated call.
   */
  private ReportActivity target;

  /**
   * Each of these six fields keeps one clickable view so that unbind can detach its listener,
   * because the target's matching fields are set to null first.
   */
  private View pornographicClickView;

  private View illegalClickView;

  private View tortClickView;

  private View spamClickView;

  private View othersClickView;

  private View commitClickView;

  @UiThread
  public ReportActivity_ViewBinding(ReportActivity target, View source) {
    this.target = target;

    View view;
    // Butter Knife's findRequiredView throws if the layout has no view with this id, so a missing
    // row fails at bind time rather than later.
    view = Utils.findRequiredView(source, R.id.rel_pornographic_content, "field 'rel_pornographic_content' and method 'onClick'");
    target.rel_pornographic_content = Utils.castView(view, R.id.rel_pornographic_content, "field 'rel_pornographic_content'", RelativeLayout.class);
    pornographicClickView = view;
    // The debouncing listener drops repeated clicks that arrive in quick succession and passes the
    // rest to target.onClick with the clicked view.
    view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
            target.onClick(p0);
        }
    });
    // The check marks are bound as fields only, with no listener, so a tap on a row is what
    // selects it.
    target.img_choose_01 = Utils.findRequiredViewAsType(source, R.id.img_choose_01, "field 'img_choose_01'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.rel_illegal_information, "field 'rel_illegal_information' and method 'onClick'");
    target.rel_illegal_information = Utils.castView(view, R.id.rel_illegal_information, "field 'rel_illegal_information'", RelativeLayout.class);
    illegalClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
            target.onClick(p0);
        }
    });
    target.img_choose_02 = Utils.findRequiredViewAsType(source, R.id.img_choose_02, "field 'img_choose_02'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.rel_tort, "field 'rel_tort' and method 'onClick'");
    target.rel_tort = Utils.castView(view, R.id.rel_tort, "field 'rel_tort'", RelativeLayout.class);
    tortClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
            target.onClick(p0);
        }
    });
    target.img_choose_03 = Utils.findRequiredViewAsType(source, R.id.img_choose_03, "field 'img_choose_03'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.re_spam_information, "field 're_spam_information' and method 'onClick'");
    target.re_spam_information = Utils.castView(view, R.id.re_spam_information, "field 're_spam_information'", RelativeLayout.class);
    spamClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
            target.onClick(p0);
        }
    });
    target.img_choose_04 = Utils.findRequiredViewAsType(source, R.id.img_choose_04, "field 'img_choose_04'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.rel_others, "field 'rel_others' and method 'onClick'");
    target.rel_others = Utils.castView(view, R.id.rel_others, "field 'rel_others'", RelativeLayout.class);
    othersClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
            target.onClick(p0);
        }
    });
    target.img_choose_05 = Utils.findRequiredViewAsType(source, R.id.img_choose_05, "field 'img_choose_05'", ImageView.class);
    // The message area, its edit field and the counter are plain fields. ReportActivity sets
    // rel_msg's visibility and the counter's text itself.
    target.rel_msg = Utils.findRequiredViewAsType(source, R.id.rel_msg, "field 'rel_msg'", RelativeLayout.class);
    target.et_msg = Utils.findRequiredViewAsType(source, R.id.et_msg, "field 'et_msg'", EditText.class);
    target.tv_rest_count = Utils.findRequiredViewAsType(source, R.id.tv_rest_count, "field 'tv_rest_count'", TextView.class);
    // The commit button goes through the same onClick, which submits the report when it sees this
    // id.
    view = Utils.findRequiredView(source, R.id.tv_commit, "field 'tv_commit' and method 'onClick'");
    target.tv_commit = Utils.castView(view, R.id.tv_commit, "field 'tv_commit'", TextView.class);
    commitClickView = view;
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
    ReportActivity target = this.target;
    // The guard comes before any clearing, so a second unbind throws and does not touch the
    // already-null click views.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Every view field set by the constructor is released so the activity no longer holds its
    // views.
    target.rel_pornographic_content = null;
    target.img_choose_01 = null;
    target.rel_illegal_information = null;
    target.img_choose_02 = null;
    target.rel_tort = null;
    target.img_choose_03 = null;
    target.re_spam_information = null;
    target.img_choose_04 = null;
    target.rel_others = null;
    target.img_choose_05 = null;
    target.rel_msg = null;
    target.et_msg = null;
    target.tv_rest_count = null;
    target.tv_commit = null;

    // Each listener is detached before its reference is dropped, so no view still calls into the
    // released activity.
    pornographicClickView.setOnClickListener(null);
    pornographicClickView = null;
    illegalClickView.setOnClickListener(null);
    illegalClickView = null;
    tortClickView.setOnClickListener(null);
    tortClickView = null;
    spamClickView.setOnClickListener(null);
    spamClickView = null;
    othersClickView.setOnClickListener(null);
    othersClickView = null;
    commitClickView.setOnClickListener(null);
    commitClickView = null;
  }
}
