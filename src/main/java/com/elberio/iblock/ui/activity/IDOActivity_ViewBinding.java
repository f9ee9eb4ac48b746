/*
 * Generated view binding for IDOActivity. The constructor looks up each required view in the given
 * root, casts it and stores it in the activity's field. For the four action buttons it also
 * installs a debouncing listener that calls the activity's onClick. unbind reverses this by
 * clearing the activity's fields and detaching the listeners, and it may be called only once.
 */
package com.elberio.iblock.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.elberio.iblock.R;

public class IDOActivity_ViewBinding implements Unbinder {
  /**
   * Non-null between construction and unbind; unbind uses null here to detect a second call.
   */
  private IDOActivity target;

  /**
   * References to the four clickable views are kept so unbind can remove their listeners after the
   * activity's own fields are cleared.
   */
  private View signView;
  private View answerView;
  private View shareView;
  private View questionView;

  @UiThread
  public IDOActivity_ViewBinding(final IDOActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws an IllegalStateException naming the field if the id is missing
    // from the layout or the view has the wrong type.
    target.rel_day_sign = Utils.findRequiredViewAsType(source, R.id.rel_day_sign, "field 'rel_day_sign'", RelativeLayout.class);
    target.tv_count_day_sign = Utils.findRequiredViewAsType(source, R.id.tv_count_day_sign, "field 'tv_count_day_sign'", TextView.class);
    // Looked up once as a plain View so the same instance can be cast into the field and also
    // receive the click listener.
    view = Utils.findRequiredView(source, R.id.tv_sign, "field 'tv_sign' and method 'onClick'");
    target.tv_sign = Utils.castView(view, R.id.tv_sign, "field 'tv_sign'", TextView.class);
    signView = view;
    // DebouncingOnClickListener drops further clicks on any debounced view until the current click
    // is handled and the next frame is posted, so a rapid double tap calls onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.rel_answer_the_question = Utils.findRequiredViewAsType(source, R.id.rel_answer_the_question, "field 'rel_answer_the_question'", RelativeLayout.class);
    target.tv_count_answer_the_question = Utils.findRequiredViewAsType(source, R.id.tv_count_answer_the_question, "field 'tv_count_answer_the_question'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_answer, "field 'tv_answer' and method 'onClick'");
    target.tv_answer = Utils.castView(view, R.id.tv_answer, "field 'tv_answer'", TextView.class);
    answerView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.rel_share_daily = Utils.findRequiredViewAsType(source, R.id.rel_share_daily, "field 'rel_share_daily'", RelativeLayout.class);
    target.tv_count_share_daily = Utils.findRequiredViewAsType(source, R.id.tv_count_share_daily, "field 'tv_count_share_daily'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_share, "field 'tv_share' and method 'onClick'");
    target.tv_share = Utils.castView(view, R.id.tv_share, "field 'tv_share'", TextView.class);
    shareView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.rel_questions_daily = Utils.findRequiredViewAsType(source, R.id.rel_questions_daily, "field 'rel_questions_daily'", RelativeLayout.class);
    target.tv_count_questions_daily = Utils.findRequiredViewAsType(source, R.id.tv_count_questions_daily, "field 'tv_count_questions_daily'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_question, "field 'tv_question' and method 'onClick'");
    target.tv_question = Utils.castView(view, R.id.tv_question, "field 'tv_question'", TextView.class);
    questionView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.tv_rules = Utils.findRequiredViewAsType(source, R.id.tv_rules, "field 'tv_rules'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    IDOActivity target = this.target;
    // A second unbind call throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rel_day_sign = null;
    target.tv_count_day_sign = null;
    target.tv_sign = null;
    target.rel_answer_the_question = null;
    target.tv_count_answer_the_question = null;
    target.tv_answer = null;
    target.rel_share_daily = null;
    target.tv_count_share_daily = null;
    target.tv_share = null;
    target.rel_questions_daily = null;
    target.tv_count_questions_daily = null;
    target.tv_question = null;
    target.tv_rules = null;

    // Detaching the listeners drops the anonymous classes' hold on the activity, so the views no
    // longer reference it.
    signView.setOnClickListener(null);
    signView = null;
    answerView.setOnClickListener(null);
    answerView = null;
    shareView.setOnClickListener(null);
    shareView = null;
    questionView.setOnClickListener(null);
    questionView = null;
  }
}
