/*
 * Connects MyWalletActivity's annotated view fields and its onClick method to the views of the
 * inflated layout, and undoes that link in unbind. The constructor looks up each id in source,
 * casts the view to the field's declared type and stores it on target. Each of the eight clickable
 * ids also gets a listener that forwards to target.onClick, and those views are kept in private
 * fields so unbind can detach the listeners later. unbind clears the target fields and the
 * listeners, and works only once.
 */
package com.elberio.iblock.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.elberio.iblock.R;

public class MyWalletActivity_ViewBinding implements Unbinder {
  /**
   * Held until unbind and null afterwards. A null here is how a second unbind is detected.
   */
  private MyWalletActivity target;

  /**
   * One reference per clickable view, kept only so unbind can remove the listener set on that
   * view.
   */
  private View relBackView;
  private View relTextView;
  private View relAvailableBalanceView;
  private View relLockBalanceView;
  private View linStageReceiveView;
  private View tvCommonIssueView;
  private View linWithdrawDepositView;
  private View linRechargeView;

  @UiThread
  public MyWalletActivity_ViewBinding(MyWalletActivity target, View source) {
    this.target = target;

    // Scratch variable, reused for each view that is both a field and a click source.
    View view;
    // findRequiredView throws if the id is absent from source. The text names the field and method
    // so the error says which binding failed.
    view = Utils.findRequiredView(source, R.id.rel_back, "field 'rel_back' and method 'onClick'");
    // castView checks that the view is a RelativeLayout and fails with the same kind of
    // description if the layout uses another type.
    target.rel_back = Utils.castView(view, R.id.rel_back, "field 'rel_back'", RelativeLayout.class);
    relBackView = view;
    // DebouncingOnClickListener drops a click that arrives before the reset it posts after the
    // previous click, so a fast double tap reaches onClick once. Every listener here calls the
    // same onClick, which tells the views apart by id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rel_text, "field 'rel_textl' and method 'onClick'");
    target.rel_textl = Utils.castView(view, R.id.rel_text, "field 'rel_textl'", RelativeLayout.class);
    relTextView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // Display-only views get no listener, so findRequiredViewAsType does the lookup and the cast
    // in one step.
    target.tv_all_balance = Utils.findRequiredViewAsType(source, R.id.tv_all_balance, "field 'tv_all_balance'", TextView.class);
    view = Utils.findRequiredView(source, R.id.rel_available_balance, "field 'rel_available_balance' and method 'onClick'");
    target.rel_available_balance = Utils.castView(view, R.id.rel_available_balance, "field 'rel_available_balance'", RelativeLayout.class);
    relAvailableBalanceView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.tv_available_balance = Utils.findRequiredViewAsType(source, R.id.tv_available_balance, "field 'tv_available_balance'", TextView.class);
    view = Utils.findRequiredView(source, R.id.rel_lock_balance, "field 'rel_lock_balance' and method 'onClick'");
    target.rel_lock_balance = Utils.castView(view, R.id.rel_lock_balance, "field 'rel_lock_balance'", RelativeLayout.class);
    relLockBalanceView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.tv_lock_balance = Utils.findRequiredViewAsType(source, R.id.tv_lock_balance, "field 'tv_lock_balance'", TextView.class);
    view = Utils.findRequiredView(source, R.id.lin_stage_receive, "field 'lin_stage_receive' and method 'onClick'");
    target.lin_stage_receive = Utils.castView(view, R.id.lin_stage_receive, "field 'lin_stage_receive'", LinearLayout.class);
    linStageReceiveView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.tv_total_money = Utils.findRequiredViewAsType(source, R.id.tv_total_money, "field 'tv_total_money'", TextView.class);
    target.tv_already_received = Utils.findRequiredViewAsType(source, R.id.tv_already_received, "field 'tv_already_received'", TextView.class);
    target.tv_wait_receive = Utils.findRequiredViewAsType(source, R.id.tv_wait_receive, "field 'tv_wait_receive'", TextView.class);
    // The common issue text is the one TextView that is also clickable.
    view = Utils.findRequiredView(source, R.id.tv_common_issue, "field 'tv_common_issue' and method 'onClick'");
    target.tv_common_issue = Utils.castView(view, R.id.tv_common_issue, "field 'tv_common_issue'", TextView.class);
    tvCommonIssueView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // Like the other clickable rows, this one forwards its taps to onClick, which decides the
    // action from the view id.
    view = Utils.findRequiredView(source, R.id.lin_withdraw_deposit, "field 'lin_withdraw_deposit' and method 'onClick'");
    target.lin_withdraw_deposit = Utils.castView(view, R.id.lin_withdraw_deposit, "field 'lin_withdraw_deposit'", LinearLayout.class);
    linWithdrawDepositView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.lin_recharge, "field 'lin_recharge' and method 'onClick'");
    target.lin_recharge = Utils.castView(view, R.id.lin_recharge, "field 'lin_recharge'", LinearLayout.class);
    linRechargeView = view;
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
    MyWalletActivity target = this.target;
    // A second unbind throws here instead of reaching the already-nulled listener fields below.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared first, so any later call fails the check above.
    this.target = null;

    // Nulling the activity's fields drops its references into the view tree. Code that touches
    // these fields after unbind gets a NullPointerException.
    target.rel_back = null;
    target.rel_textl = null;
    target.tv_all_balance = null;
    target.rel_available_balance = null;
    target.tv_available_balance = null;
    target.rel_lock_balance = null;
    target.tv_lock_balance = null;
    target.lin_stage_receive = null;
    target.tv_total_money = null;
    target.tv_already_received = null;
    target.tv_wait_receive = null;
    target.tv_common_issue = null;
    target.lin_withdraw_deposit = null;
    target.lin_recharge = null;

    // Each listener is removed before its reference is dropped, so the view no longer holds an
    // anonymous listener that points at the activity.
    relBackView.setOnClickListener(null);
    relBackView = null;
    relTextView.setOnClickListener(null);
    relTextView = null;
    relAvailableBalanceView.setOnClickListener(null);
    relAvailableBalanceView = null;
    relLockBalanceView.setOnClickListener(null);
    relLockBalanceView = null;
    linStageReceiveView.setOnClickListener(null);
    linStageReceiveView = null;
    tvCommonIssueView.setOnClickListener(null);
    tvCommonIssueView = null;
    linWithdrawDepositView.setOnClickListener(null);
    linWithdrawDepositView = null;
    linRechargeView.setOnClickListener(null);
    linRechargeView = null;
  }
}
