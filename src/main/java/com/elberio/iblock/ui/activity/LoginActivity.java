/*
 * Entry screen with login and registration choices. ButterKnife binds the four views and sends
 * their clicks to onClick, which branches on the clicked view's id. Tapping the create-account
 * text opens RegisterFirstActivity.
 */
package com.elberio.iblock.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.elberio.iblock.R;

public class LoginActivity extends BaseActivity {

    @BindView(R.id.lin_wx)
    LinearLayout lin_wx;
    @BindView(R.id.lin_account_login)
    LinearLayout lin_account_login;
    @BindView(R.id.tv_create_account)
    TextView tv_create_account;
    @BindView(R.id.tv_user_agreement)
    TextView tv_user_agreement;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_login);
        ButterKnife.bind(this);
    }

    /**
     * All four ids share one handler, so a new clickable view needs its id added both here and as
     * a case in the switch.
     */
    @OnClick({R.id.lin_wx, R.id.lin_account_login, R.id.tv_create_account, R.id.tv_user_agreement})
    void onClick(View v) {
        switch (v.getId()) {
            case R.id.lin_wx:
                break;

            case R.id.lin_account_login:
                break;

            case R.id.tv_create_account:
                // finish is not called, so LoginActivity stays on the back stack beneath the
                // registration screen.
                Intent toRegisterIntent = new Intent(this, RegisterFirstActivity.class);
                startActivity(toRegisterIntent);
                break;

            case R.id.tv_user_agreement:
                break;
        }
    }
}
