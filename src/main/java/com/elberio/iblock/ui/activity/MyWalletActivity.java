/*
 * Shows wallet amounts and sends taps on its rows to other screens. onCreate inflates the layout,
 * binds the views, then sends one wallet request tagged 52. onSucceed receives the reply, caches
 * the WalletInfo in a field and writes each amount into its TextView through NumberFormatUtil. The
 * two balance taps read that cached field, so they do nothing until a reply with non-null data has
 * arrived. A failure only shows the server message as a toast.
 */
package com.elberio.iblock.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.elberio.iblock.R;
import com.elberio.iblock.api.ApiRequests;
import com.elberio.iblock.api2.BeanCallback;
import com.elberio.iblock.util.NumberFormatUtil;
import com.elberio.iblock.util.ToastUtil;
import com.elberio.iblock.ui.bean.BaseBean;
import com.elberio.iblock.ui.bean.Wallet;
import com.elberio.iblock.ui.bean.WalletInfo;

public class MyWalletActivity extends BaseActivity implements BeanCallback{

    @BindView(R.id.rel_back) RelativeLayout rel_back;
    @BindView(R.id.rel_text) RelativeLayout rel_textl;//明细
    @BindView(R.id.tv_all_balance) TextView tv_all_balance;//总余额
    @BindView(R.id.rel_available_balance) RelativeLayout rel_available_balance;//可用余额
    @BindView(R.id.tv_available_balance) TextView tv_available_balance;//可用余额
    @BindView(R.id.rel_lock_balance) RelativeLayout rel_lock_balance;//锁定余额
    @BindView(R.id.tv_lock_balance) TextView tv_lock_balance;//锁定余额
    @BindView(R.id.lin_stage_receive) LinearLayout lin_stage_receive;
    @BindView(R.id.tv_total_money) TextView tv_total_money;//分期总额
    @BindView(R.id.tv_already_received) TextView tv_already_received;//已领分期金额
    @BindView(R.id.tv_wait_receive) TextView tv_wait_receive;//待领分期金额
    @BindView(R.id.tv_common_issue) TextView tv_common_issue;//常见问题
    @BindView(R.id.lin_withdraw_deposit) LinearLayout lin_withdraw_deposit;//提现
    @BindView(R.id.lin_recharge) LinearLayout lin_recharge;//充值

    /**
     * Last accepted wallet reply. It stays null until onSucceed gets a bean with non-null data,
     * and both balance click cases check it before reading amounts.
     */
    private WalletInfo walletInfo;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_wallet);
        // Binding must come after setContentView, because it looks up required view ids in the
        // inflated layout and throws if one is missing.
        ButterKnife.bind(this);
        initViews();
        loadWallet();
    }

    private void loadWallet() {
        // The activity serves as both context and callback. The tag 52 comes back as the what
        // argument, which is how onSucceed recognises this reply.
        ApiRequests.loadWalletInfo(this,this, 52);
    }

    private void initViews() {

    }

    @OnClick({R.id.rel_back,R.id.rel_text,R.id.rel_available_balance,R.id.rel_lock_balance,R.id.lin_stage_receive,
            R.id.tv_common_issue,R.id.lin_withdraw_deposit,R.id.lin_recharge})
    void onClick(View v){
        switch (v.getId()){
            case R.id.rel_back:
                finish();
                break;
            case R.id.rel_text:
                startActivity(new Intent(MyWalletActivity.this,DetailActivity.class));
                break;
            case R.id.rel_available_balance://可用余额
                if(walletInfo != null){
                    Intent intent = new Intent(MyWalletActivity.this,AvailableBalanceActivity.class);
                    // The amount is formatted to a string and then parsed back to a double, so the
                    // next screen gets the same value the formatter shows here rather than the raw
                    // field. It is sent under the key count.
                    intent.putExtra("count",Double.parseDouble(NumberFormatUtil.formatPrice(walletInfo.getData().getAmt())));
                    startActivity(intent);
                }
                break;
            case R.id.rel_lock_balance://锁定余额
                if(walletInfo != null){
                    Intent intent = new Intent(MyWalletActivity.this,BolckBalanceActivity.class);
                    // Same format-then-parse round trip as the available balance, but applied to
                    // the locked amount.
                    intent.putExtra("count",Double.parseDouble(NumberFormatUtil.formatPrice(walletInfo.getData().getLockedAmt())));
                    startActivity(intent);
                }
                break;
            case R.id.lin_stage_receive:
                startActivity(new Intent(MyWalletActivity.this,StageReceiveActivity.class));
                break;
            case R.id.tv_common_issue:
                Intent intent = new Intent(MyWalletActivity.this, WebActivity.class);
                intent.putExtra("link","");
                startActivity(intent);
                break;
        }
    }


    /**
     * Fills all six amount views from one Wallet, passing each value through the same formatPrice
     * so every amount shares one format. The caller must pass a non-null wallet, which onSucceed
     * ensures.
     */
    private void showWallet(Wallet wallet) {
        tv_all_balance.setText(NumberFormatUtil.formatPrice(wallet.getTotalAmt()));
        tv_available_balance.setText(NumberFormatUtil.formatPrice(wallet.getAmt()));
        tv_lock_balance.setText(NumberFormatUtil.formatPrice(wallet.getLockedAmt()));
        tv_total_money.setText(NumberFormatUtil.formatPrice(wallet.getInstalTotal()));
        tv_already_received.setText(NumberFormatUtil.formatPrice(wallet.getInstalDone()));
        tv_wait_receive.setText(NumberFormatUtil.formatPrice(wallet.getInstalPending()));
    }

    @Override
    public void onSucceed(int what, BaseBean bean) {
        // Only tag 52 is handled here. Replies with any other tag are ignored.
        switch (what){
            case 52:
                WalletInfo walletInfo = (WalletInfo) bean;
                // A null bean or null data leaves both the cache and the screen as they were, so
                // earlier values stay visible.
                if(walletInfo != null && walletInfo.getData() != null){
                    this.walletInfo = walletInfo;
                    showWallet(walletInfo.getData());
                }
                break;
        }
    }

    @Override
    public void onFailed(int what, BaseBean bean) {
        // Nothing on screen is reset after a failure. The toast appears only when the reply
        // carries a non-empty message.
        if (bean != null && !TextUtils.isEmpty(bean.getMsg())) {
            ToastUtil.showToast(bean.getMsg());
        }
    }
}
