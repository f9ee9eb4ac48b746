/*
 * Connects MineFragment's layout to its fields and its click handler for the life of one binding.
 * The constructor looks up eleven display views by id and stores them straight into the fragment's
 * fields. For each of twelve clickable rows it also keeps its own reference and sets a debouncing
 * listener that forwards to target.onClick. unbind reverses both steps: it clears the fragment
 * fields, then detaches each listener through the kept references. It may run only once, after the
 * constructor.
 */
package com.elberio.iblock.ui.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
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
 * Binds the views of MineFragment and routes their clicks to onClick. A missing or mistyped id
 * throws at bind time.
 */
public class MineFragment_ViewBinding implements Unbinder {
  /**
   * The fragment being bound. The constructor sets it and unbind nulls it, which is how unbind
   * tells a second call apart from the first.
   */
  private MineFragment target;

  /**
   * Clickable views are kept here rather than read back from the fragment, so unbind can still
   * remove their listeners after it has nulled the fragment's fields.
   */
  private View linFansView;
  private View lnPayAttentionView;
  private View relMyWalletView;
  private View relMyCollectView;
  private View relReLNameAuthView;
  private View relGetHelpView;
  private View relFeedbackView;
  private View relSettingView;
  private View relMyQaaView;
  private View relUserInfoView;
  private View linCalculateTheForceView;
  private View relInviteFriendsView;

  /**
   * Every lookup below searches source, which must be the fragment's inflated root. The fragment's
   * fields are filled in the order shown.
   */
  @UiThread
  public MineFragment_ViewBinding(final MineFragment target, View source) {
    this.target = target;

    // Reused for each clickable row: it holds the untyped view so one instance gets the typed
    // field, the kept reference and the listener.
    View view;
    // Display-only views are found and cast in one step, and no listener is attached to them.
    target.img_head_photo = Utils.findRequiredViewAsType(source, R.id.img_head_photo, "field 'img_head_photo'", ImageView.class);
    target.tv_name = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tv_name'", TextView.class);
    target.tv_calculate_the_force_count = Utils.findRequiredViewAsType(source, R.id.tv_calculate_the_force_count, "field 'tv_calculate_the_force_count'", TextView.class);
    target.tv_fans_count = Utils.findRequiredViewAsType(source, R.id.tv_fans_count, "field 'tv_fans_count'", TextView.class);
    target.tv_pay_attention_count = Utils.findRequiredViewAsType(source, R.id.tv_pay_attention_count, "field 'tv_pay_attention_count'", TextView.class);
    target.tv_state = Utils.findRequiredViewAsType(source, R.id.tv_state, "field 'tv_state'", TextView.class);
    target.tv_sign = Utils.findRequiredViewAsType(source, R.id.tv_sign, "field 'tv_sign'", TextView.class);
    target.img_vip = Utils.findRequiredViewAsType(source, R.id.img_vip, "field 'img_vip'", ImageView.class);
    target.tv_money_count = Utils.findRequiredViewAsType(source, R.id.tv_money_count, "field 'tv_money_count'", TextView.class);
    target.tv_collect_count = Utils.findRequiredViewAsType(source, R.id.tv_collect_count, "field 'tv_collect_count'", TextView.class);
    target.tv_draft_count = Utils.findRequiredViewAsType(source, R.id.tv_draft_count, "field 'tv_draft_count'", TextView.class);
    // The description names both the field and the onClick method, so a failed lookup reports
    // which binding needed the view.
    view = Utils.findRequiredView(source, R.id.lin_fans, "field 'lin_fans' and method 'onClick'");
    // castView checks the view's class apart from the lookup, so a view of the wrong class fails
    // here rather than later in the fragment.
    target.lin_fans = Utils.castView(view, R.id.lin_fans, "field 'lin_fans'", LinearLayout.class);
    linFansView = view;
    // The debouncing listener drops repeated clicks and then calls doClick. All twelve rows share
    // target.onClick, which must tell them apart by view id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // p0 is the clicked view itself, for example rel_my_wallet, so onClick can switch on its
        // getId().
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ln_pay_attention, "field 'ln_pay_attention' and method 'onClick'");
    target.ln_pay_attention = Utils.castView(view, R.id.ln_pay_attention, "field 'ln_pay_attention'", LinearLayout.class);
    lnPayAttentionView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rel_my_wallet, "field 'rel_my_wallet' and method 'onClick'");
    target.rel_my_wallet = Utils.castView(view, R.id.rel_my_wallet, "field 'rel_my_wallet'", RelativeLayout.class);
    relMyWalletView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rel_my_collect, "field 'rel_my_collect' and method 'onClick'");
    target.rel_my_collect = Utils.castView(view, R.id.rel_my_collect, "field 'rel_my_collect'", RelativeLayout.class);
    relMyCollectView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The field, the id and the description must all match rel_reL_name_auth exactly, mixed case
    // included.
    view = Utils.findRequiredView(source, R.id.rel_reL_name_auth, "field 'rel_reL_name_auth' and method 'onClick'");
    target.rel_reL_name_auth = Utils.castView(view, R.id.rel_reL_name_auth, "field 'rel_reL_name_auth'", RelativeLayout.class);
    relReLNameAuthView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rel_get_help, "field 'rel_get_help' and method 'onClick'");
    target.rel_get_help = Utils.castView(view, R.id.rel_get_help, "field 'rel_get_help'", RelativeLayout.class);
    relGetHelpView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rel_feedback, "field 'rel_feedback' and method 'onClick'");
    target.rel_feedback = Utils.castView(view, R.id.rel_feedback, "field 'rel_feedback'", RelativeLayout.class);
    relFeedbackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rel_setting, "field 'rel_setting' and method 'onClick'");
    target.rel_setting = Utils.castView(view, R.id.rel_setting, "field 'rel_setting'", RelativeLayout.class);
    relSettingView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rel_my_qaa, "field 'rel_my_qaa' and method 'onClick'");
    target.rel_my_qaa = Utils.castView(view, R.id.rel_my_qaa, "field 'rel_my_qaa'", RelativeLayout.class);
    relMyQaaView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rel_user_info, "field 'rel_user_info' and method 'onClick'");
    target.rel_user_info = Utils.castView(view, R.id.rel_user_info, "field 'rel_user_info'", RelativeLayout.class);
    relUserInfoView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.lin_calculate_the_force, "field 'lin_calculate_the_force' and method 'onClick'");
    target.lin_calculate_the_force = Utils.castView(view, R.id.lin_calculate_the_force, "field 'lin_calculate_the_force'", LinearLayout.class);
    linCalculateTheForceView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rel_invite_friends, "field 'rel_invite_friends' and method 'onClick'");
    target.rel_invite_friends = Utils.castView(view, R.id.rel_invite_friends, "field 'rel_invite_friends'", RelativeLayout.class);
    relInviteFriendsView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  /**
   * Releases the fragment's views and the listeners that point back at it, so the view hierarchy
   * stops holding the fragment. Any override must call super, as CallSuper requires.
   */
  @Override
  @CallSuper
  public void unbind() {
    // Copied to a local before this.target is cleared, so the nulling below still has the fragment
    // to write to.
    MineFragment target = this.target;
    // A second call finds target already null and throws, so each binding must be unbound exactly
    // once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the rest, so any later call to unbind hits the check above.
    this.target = null;

    // Fields are nulled in the order they were bound. After this point the fragment must not touch
    // any bound view.
    target.img_head_photo = null;
    target.tv_name = null;
    target.tv_calculate_the_force_count = null;
    target.tv_fans_count = null;
    target.tv_pay_attention_count = null;
    target.tv_state = null;
    target.tv_sign = null;
    target.img_vip = null;
    target.tv_money_count = null;
    target.tv_collect_count = null;
    target.tv_draft_count = null;
    target.lin_fans = null;
    target.ln_pay_attention = null;
    target.rel_my_wallet = null;
    target.rel_my_collect = null;
    target.rel_reL_name_auth = null;
    target.rel_get_help = null;
    target.rel_feedback = null;
    target.rel_setting = null;
    target.rel_my_qaa = null;
    target.rel_user_info = null;
    target.lin_calculate_the_force = null;
    target.rel_invite_friends = null;

    // Removing each listener drops the anonymous class's hold on target, and then the kept
    // reference itself is dropped.
    linFansView.setOnClickListener(null);
    linFansView = null;
    lnPayAttentionView.setOnClickListener(null);
    lnPayAttentionView = null;
    relMyWalletView.setOnClickListener(null);
    relMyWalletView = null;
    relMyCollectView.setOnClickListener(null);
    relMyCollectView = null;
    relReLNameAuthView.setOnClickListener(null);
    relReLNameAuthView = null;
    relGetHelpView.setOnClickListener(null);
    relGetHelpView = null;
    relFeedbackView.setOnClickListener(null);
    relFeedbackView = null;
    relSettingView.setOnClickListener(null);
    relSettingView = null;
    relMyQaaView.setOnClickListener(null);
    relMyQaaView = null;
    relUserInfoView.setOnClickListener(null);
    relUserInfoView = null;
    linCalculateTheForceView.setOnClickListener(null);
    linCalculateTheForceView = null;
    relInviteFriendsView.setOnClickListener(null);
    relInviteFriendsView = null;
  }
}
