/*
 * Shows the account and security screen: once views are bound it sets the title, shows the stored
 * phone number in masked form, and opens the first password-change screen when the password row is
 * tapped. The WeChat row goes to the same click handler, but no case matches it.
 */
package com.elberio.iblock.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.elberio.iblock.R;
import com.elberio.iblock.util.PreferenceStore;
import com.elberio.iblock.util.TextUtil;

public class AccountAndSecurityActivity extends BaseActivity {

    @BindView(R.id.tv_phone)
    TextView tv_phone;   // 手机
    @BindView(R.id.rel_wx)
    RelativeLayout rel_wx;  // 绑定微信
    @BindView(R.id.tv_wx)
    TextView tv_wx;         // 微信
    @BindView(R.id.rel_pwd)
    RelativeLayout rel_pwd; // 修改密码


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_account_and_security);
        // Binding has to follow setContentView so the annotated fields find their views, and it
        // has to come before loadAccountInfo, which writes into tv_phone.
        ButterKnife.bind(this);
        loadAccountInfo();
    }

    /**
     * 加载账号安全信息
     */
    private void loadAccountInfo() {
        setTitleText(getString(R.string.account_and_security));

        String phone = PreferenceStore.getPhone(null);
        // The raw number never reaches the view; only the form returned by
        // TextUtil.maskPhoneNumber is displayed.
        tv_phone.setText(TextUtil.maskPhoneNumber(phone));
    }

    @OnClick({R.id.rel_pwd, R.id.rel_wx})
    void onClick(View view) {
        switch (view.getId()) {
            case R.id.rel_pwd:

                startActivity(new Intent(this, ChangePwdFirstActivity.class));

                break;
        }
    }
}
