/*
 * Looks up the question detail screen's views in a given root, stores them in the activity's
 * fields, and attaches a debouncing listener to each of four clickable views. All four listeners
 * forward to the same handler, which must tell them apart by the view it receives. The constructor
 * must run on the UI thread before the activity reads any of those fields. unbind reverses it
 * exactly once, nulling the fields and then detaching the four listeners.
 */
package com.elberio.iblock.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.elberio.iblock.R;
import com.elberio.iblock.view.RefreshLayout;

/**
 * Binds the views of QuestionDetailActivity and routes their clicks to onClick. A missing or
 * mistyped id throws at bind time.
 */
public class QuestionDetailActivity_ViewBinding implements Unbinder {
  /**
   * Held only until unbind; a null value marks the bindings as cleared and makes a second unbind
   * throw.
   */
  private QuestionDetailActivity target;

  /**
   * Clickable views are kept here as well as in the activity, because unbind nulls the activity
   * fields first and still needs these to remove the listeners.
   */
  private View linInviteAnswerView;
  private View linAnswerQuestionView;
  private View relShareView;
  private View imgConcernView;

  @UiThread
  public QuestionDetailActivity_ViewBinding(final QuestionDetailActivity target, View source) {
    this.target = target;

    View view;
    // The description string only feeds the exception message when the id is absent; castView then
    // checks the type separately, so a found view of the wrong class also throws.
    view = Utils.findRequiredView(source, R.id.lin_invite_answer, "field 'lin_invite_answer' and method 'onClick'");
    target.lin_invite_answer = Utils.castView(view, R.id.lin_invite_answer, "field 'lin_invite_answer'", LinearLayout.class);
    linInviteAnswerView = view;
    // Butter Knife's debouncing listener drops a click that lands before an earlier click's
    // re-enable step has run on the main thread, so a quick double tap calls onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.lin_answer_question, "field 'lin_answer_question' and method 'onClick'");
    target.lin_answer_question = Utils.castView(view, R.id.lin_answer_question, "field 'lin_answer_question'", LinearLayout.class);
    linAnswerQuestionView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // Views without a click handler go straight through findRequiredViewAsType, which combines
    // lookup and type check, and need no extra reference here.
    target.listView = Utils.findRequiredViewAsType(source, R.id.listView, "field 'listView'", ListView.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", RefreshLayout.class);
    target.tv_answer_text = Utils.findRequiredViewAsType(source, R.id.tv_answer_text, "field 'tv_answer_text'", TextView.class);
    view = Utils.findRequiredView(source, R.id.rel_share, "field 'rel_share' and method 'onClick'");
    target.rel_share = Utils.castView(view, R.id.rel_share, "field 'rel_share'", RelativeLayout.class);
    relShareView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.img_concern, "field 'img_concern' and method 'onClick'");
    target.img_concern = Utils.castView(view, R.id.img_concern, "field 'img_concern'", ImageView.class);
    imgConcernView = view;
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
    QuestionDetailActivity target = this.target;
    // Reading and clearing target before anything else makes unbind one-shot: the second call sees
    // null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.lin_invite_answer = null;
    target.lin_answer_question = null;
    target.listView = null;
    target.refreshLayout = null;
    target.tv_answer_text = null;
    target.rel_share = null;
    target.img_concern = null;

    // Setting the listener to null breaks the link from each view back to the activity, which the
    // anonymous listener captured, so a view that outlives the binding no longer reaches it.
    linInviteAnswerView.setOnClickListener(null);
    linInviteAnswerView = null;
    linAnswerQuestionView.setOnClickListener(null);
    linAnswerQuestionView = null;
    relShareView.setOnClickListener(null);
    relShareView = null;
    imgConcernView.setOnClickListener(null);
    imgConcernView = null;
  }
}
