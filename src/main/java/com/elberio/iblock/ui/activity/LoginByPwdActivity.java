/*
 * Login screen that switches between a password mode and an SMS-code mode, with one phone field
 * shared by both. loginMode decides which input row is shown and which rule highlights the next
 * button: 11 phone digits plus a non-empty password, or 11 digits plus a 6-character code.
 * submitLogin reads all three fields and runs the checks for the active mode, each failure shown
 * as a toast. The regain countdown starts straight from the tap and is cancelled in onDestroy.
 */
package com.elberio.iblock.ui.activity;

import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.elberio.iblock.R;
import com.elberio.iblock.util.PhoneValidator;
import com.elberio.iblock.util.TextFormatUtil;
import com.elberio.iblock.util.ToastUtil;
import com.elberio.iblock.view.RegainCountDownTimer;

public class LoginByPwdActivity extends BaseActivity {

    /**
     * Created in initViews, then cancelled and dropped in onDestroy.
     */
    private RegainCountDownTimer countDownTimer;

    private final int MODE_PASSWORD = 0;
    private final int MODE_CODE = 1;
    /**
     * Starts in password mode. Only a click on lin_login_method changes it.
     */
    private int loginMode = MODE_PASSWORD;
    @BindView(R.id.rel_text)
    RelativeLayout rel_text;
    @BindView(R.id.tv_text_pwd)
    TextView tv_text_pwd;
    @BindView(R.id.tv_text_code)
    TextView tv_text_code;
    @BindView(R.id.et_phone)
    EditText et_phone;
    @BindView(R.id.img_delete)
    ImageView img_delete;
    @BindView(R.id.rel_pwd)
    RelativeLayout rel_pwd;
    @BindView(R.id.et_pwd)
    EditText et_pwd;
    @BindView(R.id.img_delete_pwd)
    ImageView img_delete_pwd;
    @BindView(R.id.img_see)
    ImageView img_see;
    @BindView(R.id.rel_code)
    RelativeLayout rel_code;
    @BindView(R.id.et_code)
    EditText et_code;
    @BindView(R.id.tv_regain)
    TextView tv_regain;
    @BindView(R.id.img_delete_code)
    ImageView img_delete_code;
    @BindView(R.id.tv_next)
    TextView tv_next;
    @BindView(R.id.lin_login_method)
    LinearLayout lin_login_method;
    @BindView(R.id.tv_login_method)
    TextView tv_login_method;

    /**
     * Values read from the fields each time submitLogin runs.
     */
    private String phone;
    private String authCode;
    private String password;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_login_by_pwd);
        ButterKnife.bind(this);
        initViews();
    }

    private void initViews() {
        setRightTextVisibility(View.VISIBLE);
        setRightText(getString(R.string.forget_password));
        tv_next.setText(getString(R.string.login));
        // Runs for 60000 ms in total, ticking every 1000 ms.
        countDownTimer = new RegainCountDownTimer(60 * 1000, 1 * 1000, tv_regain);

        et_phone.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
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

        et_pwd.addTextChangedListener(new TextWatcher() {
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
        // Spaces from the phone formatting are removed, so the length counts digits only.
        final String phone = et_phone.getText().toString().trim().replace(" ", "");
        final String authCode = et_code.getText().toString().trim();
        final String password = et_pwd.getText().toString().trim();

        // Example: password mode, 11 digits and password "a" highlights the button. In code mode
        // the same input needs a 6-character code instead.
        if (loginMode == MODE_PASSWORD) {
            tv_next.setSelected(phone.length() == 11 && !TextUtils.isEmpty(password));
        } else {
            tv_next.setSelected(phone.length() == 11 && authCode.length() == 6);
        }

        // Each clear icon follows its own field whatever the mode. img_see shows only while a
        // password is typed.
        img_delete.setVisibility(TextUtils.isEmpty(phone) ? View.GONE : View.VISIBLE);
        img_delete_code.setVisibility(TextUtils.isEmpty(authCode) ? View.GONE : View.VISIBLE);
        img_delete_pwd.setVisibility(TextUtils.isEmpty(password) ? View.GONE : View.VISIBLE);
        img_see.setVisibility(TextUtils.isEmpty(password) ? View.GONE : View.VISIBLE);
    }

    @OnClick({2131624260, 2131624162, 2131624164, 2131624248, 2131624161, 2131624245, 2131624299, 2131624249})
    void onClick(View v) {
        // Branches on the clicked view's id.
        switch (v.getId()) {
            case R.id.lin_login_method:
                // Each tap flips between the two modes.
                if (loginMode == MODE_PASSWORD) {
                    loginMode = MODE_CODE;
                } else {
                    loginMode = MODE_PASSWORD;
                }

                // 验证码模式或者密码输入模式处理
                tv_text_pwd.setVisibility(loginMode == MODE_PASSWORD ? View.VISIBLE : View.GONE);
                // All five dependent views are set from the new mode in one place, so the two rows
                // and labels never disagree.
                rel_pwd.setVisibility(loginMode == MODE_PASSWORD ? View.VISIBLE : View.GONE);
                tv_text_code.setVisibility(loginMode == MODE_PASSWORD ? View.GONE : View.VISIBLE);
                rel_code.setVisibility(loginMode == MODE_PASSWORD ? View.GONE : View.VISIBLE);
                // The label names the other mode, so in password mode it offers code login.
                tv_login_method.setText(loginMode == MODE_PASSWORD ? getString(R.string.code_login) : getString(R.string.login_by_password));
                break;

            // The countdown starts on the tap itself, with no phone check before it.
            case R.id.tv_regain:
                // 开始重新获取倒计时
                countDownTimer.start();
                break;

            case R.id.img_delete:
                // 清空手机号
                et_phone.setText("");
                break;

            case R.id.img_see:
                // 是否看密码
                img_see.setSelected(img_see.isSelected() ? false : true);
                if (img_see.isSelected()) {
                    //显示密码
                    et_pwd.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
                } else {
                    //隐藏密码
                    et_pwd.setTransformationMethod(PasswordTransformationMethod.getInstance());
                }
                break;

            case R.id.img_delete_code:
                // 清空验证码
                et_code.setText("");
                break;

            case R.id.img_delete_pwd:
                // 清空密码
                et_pwd.setText("");
                break;

            case R.id.tv_next:
                submitLogin();
                break;
        }
    }

    private void submitLogin() {
        // All three fields are read whatever the mode.
        phone = et_phone.getText().toString().trim().replace(" ", "");
        authCode = et_code.getText().toString().trim();
        password = et_pwd.getText().toString().trim();

        // && stops at the first failed check, so only one toast appears per tap.
        if (loginMode == MODE_PASSWORD) {
            if (checkPhone() && checkPassword()) {
            }
        } else {
            if (checkPhone() && checkAuthCode()) {
            }
        }
    }

    /**
     * 方法说明：校验是否输入手机号
     */
    private boolean checkPhone() {
        boolean result = false;

        String phone = et_phone.getText().toString().trim().replace(" ", "");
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
        if (TextUtils.isEmpty(authCode)) {
            ToastUtil.showToast(getString(R.string.default_11));
        } else if (authCode.length() < 6) {
            ToastUtil.showToast(getString(R.string.default_10));
        } else {
            result = true;
        }

        return result;
    }

    /**
     * 方法说明：校验是否输入密码
     */
    private boolean checkPassword() {
        boolean result = false;

        String password = et_pwd.getText().toString().trim();
        // The only rule is that the password is not empty after trimming; there is no length rule.
        if (TextUtils.isEmpty(password)) {
            ToastUtil.showToast(getString(R.string.default_15));
        } else {
            result = true;
        }

        return result;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Cancelling stops the ticks from updating tv_regain after the screen is gone, and setting
        // it to null lets a second call skip this block.
        if (countDownTimer != null) {
            countDownTimer.cancel();
            countDownTimer = null;
        }
    }
}
