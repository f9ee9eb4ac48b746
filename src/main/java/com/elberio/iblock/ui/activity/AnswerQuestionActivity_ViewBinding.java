/*
 * Fills twenty fields of AnswerQuestionActivity from a source view and attaches a click listener
 * to fifteen of them, each forwarding the tap to the activity's one onClick method. The editor,
 * two panels, a container and the title are only looked up and type-checked. Binding must happen
 * once on the UI thread after the layout is inflated, and unbind must later be called once to
 * release views and listeners; a second unbind throws.
 */
package com.elberio.iblock.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import jp.wasabeef.richeditor.RichEditor;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.elberio.iblock.R;

/**
 * Binds the views of AnswerQuestionActivity and routes their clicks to onClick. A missing or
 * mistyped id throws at bind time.
 */
public class AnswerQuestionActivity_ViewBinding implements Unbinder {
  /**
   * Holds the activity between construction and unbind; its null state is what unbind checks.
   */
  private AnswerQuestionActivity target;

  /**
   * Fifteen untyped copies of the clickable views, needed because unbind nulls the activity's
   * typed fields before detaching listeners.
   */
  private View imgHideView;
  private View imgPhotoView;
  private View imgSettingView;
  private View imgCutOffRuleView;
  private View imgTypefaceView;
  private View imgSwitchView;
  private View tvCancelView;
  private View tvPostView;
  private View imgTitleView;
  private View imgBoldView;
  private View imgUnderlineView;
  private View imgRefrenceView;
  private View imgOrderedView;
  private View imgUnorderedView;
  private View imgToastView;

  /**
   * A missing id stops binding part-way: fields assigned before the failing lookup stay set, and
   * later ones stay at their defaults.
   */
  @UiThread
  public AnswerQuestionActivity_ViewBinding(final AnswerQuestionActivity target, View source) {
    this.target = target;

    // Reused for each clickable view between its lookup, its cast and its listener.
    View view;
    // lin_container and tv_title only get a type check; they never receive listeners.
    target.lin_container = Utils.findRequiredViewAsType(source, R.id.lin_container, "field 'lin_container'", LinearLayout.class);
    target.tv_title = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tv_title'", TextView.class);
    // The layout's editor view must be a RichEditor from the richeditor library or a subclass; any
    // other widget fails the type check here.
    target.editor = Utils.findRequiredViewAsType(source, R.id.editor, "field 'editor'", RichEditor.class);
    // Clickable views take two steps: an untyped lookup whose View receives the listener, then a
    // cast whose result goes to the activity field.
    view = Utils.findRequiredView(source, R.id.img_hide, "field 'img_hide' and method 'onClick'");
    target.img_hide = Utils.castView(view, R.id.img_hide, "field 'img_hide'", ImageView.class);
    imgHideView = view;
    // The listener captures target, so the image keeps the activity reachable until unbind
    // detaches it; the debouncing base filters quick repeated taps.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // All fifteen listeners call this same method, so onClick has to branch on the id of the
        // view it receives.
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.img_photo, "field 'img_photo' and method 'onClick'");
    target.img_photo = Utils.castView(view, R.id.img_photo, "field 'img_photo'", ImageView.class);
    imgPhotoView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // img_setting gets a listener; the lin_setting layout bound right after gets none.
    view = Utils.findRequiredView(source, R.id.img_setting, "field 'img_setting' and method 'onClick'");
    target.img_setting = Utils.castView(view, R.id.img_setting, "field 'img_setting'", ImageView.class);
    imgSettingView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // Single-call lookup for a non-clickable view: find and type-check together, with no private
    // copy kept.
    target.lin_setting = Utils.findRequiredViewAsType(source, R.id.lin_setting, "field 'lin_setting'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.img_cut_off_rule, "field 'img_cut_off_rule' and method 'onClick'");
    target.img_cut_off_rule = Utils.castView(view, R.id.img_cut_off_rule, "field 'img_cut_off_rule'", ImageView.class);
    imgCutOffRuleView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // Same pairing as the setting controls: img_typeface is clickable, rel_typeface below is not.
    view = Utils.findRequiredView(source, R.id.img_typeface, "field 'img_typeface' and method 'onClick'");
    target.img_typeface = Utils.castView(view, R.id.img_typeface, "field 'img_typeface'", ImageView.class);
    imgTypefaceView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.rel_typeface = Utils.findRequiredViewAsType(source, R.id.rel_typeface, "field 'rel_typeface'", RelativeLayout.class);
    // img_switch has no display-only partner; its tap goes to onClick like the rest.
    view = Utils.findRequiredView(source, R.id.img_switch, "field 'img_switch' and method 'onClick'");
    target.img_switch = Utils.castView(view, R.id.img_switch, "field 'img_switch'", ImageView.class);
    imgSwitchView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // tv_cancel and tv_post are TextViews, yet take the same click path as the images.
    view = Utils.findRequiredView(source, R.id.tv_cancel, "field 'tv_cancel' and method 'onClick'");
    target.tv_cancel = Utils.castView(view, R.id.tv_cancel, "field 'tv_cancel'", TextView.class);
    tvCancelView = view;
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
    // From here, seven images follow the identical find, cast, store and listen sequence.
    view = Utils.findRequiredView(source, R.id.img_title, "field 'img_title' and method 'onClick'");
    target.img_title = Utils.castView(view, R.id.img_title, "field 'img_title'", ImageView.class);
    imgTitleView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.img_bold, "field 'img_bold' and method 'onClick'");
    target.img_bold = Utils.castView(view, R.id.img_bold, "field 'img_bold'", ImageView.class);
    imgBoldView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.img_underline, "field 'img_underline' and method 'onClick'");
    target.img_underline = Utils.castView(view, R.id.img_underline, "field 'img_underline'", ImageView.class);
    imgUnderlineView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.img_refrence, "field 'img_refrence' and method 'onClick'");
    target.img_refrence = Utils.castView(view, R.id.img_refrence, "field 'img_refrence'", ImageView.class);
    imgRefrenceView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.img_ordered, "field 'img_ordered' and method 'onClick'");
    target.img_ordered = Utils.castView(view, R.id.img_ordered, "field 'img_ordered'", ImageView.class);
    imgOrderedView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.img_unordered, "field 'img_unordered' and method 'onClick'");
    target.img_unordered = Utils.castView(view, R.id.img_unordered, "field 'img_unordered'", ImageView.class);
    imgUnorderedView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // Last binding step; once it returns, every field is set and fifteen listeners are live.
    view = Utils.findRequiredView(source, R.id.img_toast, "field 'img_toast' and method 'onClick'");
    target.img_toast = Utils.castView(view, R.id.img_toast, "field 'img_toast'", ImageView.class);
    imgToastView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  /**
   * CallSuper means a subclass overriding unbind must still invoke this one.
   */
  @Override
  @CallSuper
  public void unbind() {
    AnswerQuestionActivity target = this.target;
    // A second call finds target already null and throws rather than nulling twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before anything else, so even if a later step threw, the binding would count as
    // released.
    this.target = null;

    // Releases the activity's hold on every view; code in the activity must not read these fields
    // afterwards.
    target.lin_container = null;
    target.tv_title = null;
    target.editor = null;
    target.img_hide = null;
    target.img_photo = null;
    target.img_setting = null;
    target.lin_setting = null;
    target.img_cut_off_rule = null;
    target.img_typeface = null;
    target.rel_typeface = null;
    target.img_switch = null;
    target.tv_cancel = null;
    target.tv_post = null;
    target.img_title = null;
    target.img_bold = null;
    target.img_underline = null;
    target.img_refrence = null;
    target.img_ordered = null;
    target.img_unordered = null;
    target.img_toast = null;

    // Detached through the private copies because the matching activity fields are now null; this
    // also drops each listener's reference to the activity.
    imgHideView.setOnClickListener(null);
    imgHideView = null;
    imgPhotoView.setOnClickListener(null);
    imgPhotoView = null;
    imgSettingView.setOnClickListener(null);
    imgSettingView = null;
    imgCutOffRuleView.setOnClickListener(null);
    imgCutOffRuleView = null;
    imgTypefaceView.setOnClickListener(null);
    imgTypefaceView = null;
    imgSwitchView.setOnClickListener(null);
    imgSwitchView = null;
    tvCancelView.setOnClickListener(null);
    tvCancelView = null;
    tvPostView.setOnClickListener(null);
    tvPostView = null;
    imgTitleView.setOnClickListener(null);
    imgTitleView = null;
    imgBoldView.setOnClickListener(null);
    imgBoldView = null;
    imgUnderlineView.setOnClickListener(null);
    imgUnderlineView = null;
    imgRefrenceView.setOnClickListener(null);
    imgRefrenceView = null;
    imgOrderedView.setOnClickListener(null);
    imgOrderedView = null;
    imgUnorderedView.setOnClickListener(null);
    imgUnorderedView = null;
    imgToastView.setOnClickListener(null);
    imgToastView = null;
  }
}
