/*
 * Logs in with a phone number and an SMS code. Text watchers keep the phone field formatted and
 * highlight the next button only when there are 11 digits and a 6-character code. Tapping regain
 * checks the phone and asks for a code, and a successful reply starts a 60-second countdown. Login
 * runs as a chain of request codes through onSucceed: 1 sends the SMS, 2 logs in, stores the
 * tokens and phone, then sends 3, and 3 stores the user info and closes the screen. A failure at
 * any step only shows the server's message.
 */
package com.elberio.iblock.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.elberio.iblock.R;
import com.elberio.iblock.api.ApiRequests2;
import com.elberio.iblock.api2.BeanCallback;
import com.elberio.iblock.app.MyApplication;
import com.elberio.iblock.ui.bean.BaseBean;
import com.elberio.iblock.ui.bean.Login;
import com.elberio.iblock.ui.bean.UserInfo;
import com.elberio.iblock.util.KeyboardUtils;
import com.elberio.iblock.util.PhoneValidator;
import com.elberio.iblock.util.PreferenceStore;
import com.elberio.iblock.util.TextFormatUtil;
import com.elberio.iblock.util.ToastUtil;
import com.elberio.iblock.view.RegainCountDownTimer;

public class LoginByAuthCodeActivity extends BaseActivity implements BeanCallback {

    /**
     * Counts down on tv_regain. It starts only after request 1 succeeds.
     */
    private RegainCountDownTimer countDownTimer;

    @BindView(R.id.img_finish)
    ImageView img_finish;
    @BindView(R.id.et_phone)
    EditText et_phone;
    @BindView(R.id.img_delete)
    ImageView img_delete;
    @BindView(R.id.et_code)
    EditText et_code;
    @BindView(R.id.tv_regain)
    TextView tv_regain;
    @BindView(R.id.img_delete_code)
    ImageView img_delete_code;
    @BindView(R.id.tv_next)
    TextView tv_next;
    @BindView(R.id.tv_how_to_register)
    TextView tv_how_to_register;

    /**
     * Set in submitLogin. onSucceed saves this value after login, so it is the number from the
     * moment of submitting, not any later edit.
     */
    private String phone;
    private String authCode;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_login_by_auth_code);
        ButterKnife.bind(this);
        initViews();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Clears the shared MyApplication.loginShowing flag whenever this screen is destroyed,
        // whether it was closed or left with back.
        MyApplication.loginShowing = false;
    }

    private void initViews() {
        tv_next.setText(getString(R.string.login));
        // Runs for 60000 ms in total, ticking every 1000 ms.
        countDownTimer = new RegainCountDownTimer(60 * 1000, 1 * 1000, tv_regain);

        et_phone.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Formats the phone on every change. afterTextChanged then reads the text with the
                // spaces removed, so the length check counts digits only.
                TextFormatUtil.formatPhoneInput(s, et_phone);
            }

            @Override
            public void afterTextChanged(Editable s) {
                updateButtonState();
            }
        });

        et_code.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                updateButtonState();
            }
        });
    }

    private void updateButtonState() {
        // Spaces from the formatting are removed, so a formatted entry with 11 digits counts as
        // 11.
        final String phone = et_phone.getText().toString().trim().replace(" ", "");
        final String authCode = et_code.getText().toString().trim();

        // The selected state is only a visual cue. Tapping tv_next always calls submitLogin, which
        // checks everything again.
        tv_next.setSelected(phone.length() == 11 && authCode.length() == 6);
        img_delete.setVisibility(TextUtils.isEmpty(phone) ? View.GONE : View.VISIBLE);
        img_delete_code.setVisibility(TextUtils.isEmpty(authCode) ? View.GONE : View.VISIBLE);
    }

    @OnClick({R.id.tv_regain, R.id.img_delete, R.id.img_finish, R.id.img_delete_code, R.id.tv_how_to_register, R.id.tv_next})
    void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_regain:
                // 获取验证码
                if (checkPhone()) {
                    String phone = et_phone.getText().toString().trim().replace(" ", "");
                    ApiRequests2.sendSmsCode(this, this, 1, phone);
                }
                break;

            case R.id.img_delete:
                // 清空手机号
                et_phone.setText("");
                break;

            case R.id.img_finish:
                closeAndFinish();
                break;

            case R.id.img_delete_code:
                // 清空验证码
                et_code.setText("");
                break;

            case R.id.tv_how_to_register:
                // 如何注册
                Intent toWebIntent = new Intent(LoginByAuthCodeActivity.this, WebActivity.class);
                toWebIntent.putExtra("link", "http://forms.example/register-guide");
                startActivity(toWebIntent);
                break;

            case R.id.tv_next:
                submitLogin();
                break;
        }
    }

    private void closeAndFinish() {
        KeyboardUtils.hideKeyboard(this, findViewById(android.R.id.content));
        finish();
    }

    private void submitLogin() {
        // Stored in fields so the login reply handler can save the submitted phone.
        phone = et_phone.getText().toString().trim().replace(" ", "");
        authCode = et_code.getText().toString().trim();

        // && stops early, so if the phone fails, the code is not checked and only one toast shows.
        if (checkPhone() && checkAuthCode()) {
            // 请求登录接口
            ApiRequests2.login(this, this, 2, phone, authCode, "mobile", null, true);
        }
    }

    /**
     * 方法说明：校验是否输入手机号
     */
    private boolean checkPhone() {
        boolean result = false;

        String phone = et_phone.getText().toString().trim().replace(" ", "");
        // Each failure shows exactly one toast: one text for an empty phone, another for a phone
        // PhoneValidator rejects.
        if (TextUtils.isEmpty(phone)) {
            ToastUtil.showToast(getString(R.string.default_07));
        } else if (!PhoneValidator.isValidMobile(phone)) {
            ToastUtil.showToast(getString(R.string.default_08));
        } else {
            result = true;
        }

        return result;
    }

    /**
     * 方法说明：校验授权码
     */
    private boolean checkAuthCode() {
        boolean result = false;

        String authCode = et_code.getText().toString().trim();
        // Only codes shorter than 6 are rejected. Longer codes pass here, although the button
        // highlight needs exactly 6.
        if (TextUtils.isEmpty(authCode)) {
            ToastUtil.showToast(getString(R.string.default_11));
        } else if (authCode.length() < 6) {
            ToastUtil.showToast(getString(R.string.default_10));
        } else {
            result = true;
        }

        return result;
    }

    @Override
    public void onSucceed(int what, BaseBean entity) {
        switch (what) {
            case 1:
                // The countdown starts only once the SMS request has succeeded.
                countDownTimer.start();
                break;

            case 2:
                // 登录接口返回
                Login login = (Login) entity;
                // 设置access_token
                MyApplication.getInstance().setToken(login.getData().getAccess_token());
                // 保存手机号码
                PreferenceStore.savePhone(phone);
                // 保存refresh_token
                PreferenceStore.saveRefreshToken(login.getData().getRefresh_token());
                // 请求个人信息
                ApiRequests2.fetchUserInfo(this, this, 3, true);
                // Tokens and phone are stored before request 3 is sent. The screen closes only
                // when the user info arrives, so if that request fails the screen stays open.
                break;

            case 3:
                // 个人信息返回
                UserInfo userInfo = (UserInfo) entity;
                // 设置新用户信息
                MyApplication.getInstance().setUserInfo(userInfo);
                // 标记用户信息已变更
                MyApplication.getInstance().setUserChanged(true);
                // 隐藏键盘并finish当前activity
                closeAndFinish();
                break;
        }
    }

    @Override
    public void onFailed(int what, BaseBean entity) {
        // Failures start no timer and do not close the screen, so the user can try again.
        if (entity != null) {
            if (!TextUtils.isEmpty(entity.getMsg())) {
                ToastUtil.showToast(entity.getMsg());
            }
        }
    }
}
