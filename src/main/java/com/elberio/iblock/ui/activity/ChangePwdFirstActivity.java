/*
 * First step of changing a password: it starts a 60-second resend countdown on tv_regain and puts
 * the masked stored phone number in the code field's hint. It marks the next button active only
 * when the trimmed code is exactly six characters. Tapping next checks the code. On error it shows
 * a toast; a valid code is only stored in the code field. onDestroy cancels the countdown.
 */
package com.elberio.iblock.ui.activity;

import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.elberio.iblock.R;
import com.elberio.iblock.util.PreferenceStore;
import com.elberio.iblock.util.TextUtil;
import com.elberio.iblock.util.ToastUtil;
import com.elberio.iblock.view.RegainCountDownTimer;

/**
 * 修改密码(第一步)
 */

public class ChangePwdFirstActivity extends BaseActivity {


    @BindView(R.id.et_code)
    EditText et_code;
    @BindView(R.id.tv_regain)
    TextView tv_regain;
    @BindView(R.id.tv_next)
    TextView tv_next;
    @BindView(R.id.img_delete)
    TextView img_delete;
    private RegainCountDownTimer codeTimer;
    private String code;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_change_pwd_first);
        ButterKnife.bind(this);
        initViews();
    }

    private void initViews() {
        setTitleText(getString(R.string.default_64));
        // The timer runs for 60,000 ms with a 1,000 ms tick, giving 60 ticks, and it starts as
        // soon as the screen opens.
        codeTimer = new RegainCountDownTimer(60 * 1000, 1000, tv_regain);
        codeTimer.start();
        // An empty string is used when no phone is stored, and whatever maskPhoneNumber returns
        // for it goes into the hint.
        String phone = PreferenceStore.getPhone("");
        String replacePhone = TextUtil.maskPhoneNumber(phone);
        et_code.setHint(getString(R.string.default_65) + replacePhone + getString(R.string.default_66));
        et_code.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                updateButtons();
            }
        });
    }

    private void updateButtons() {
        String codeText = et_code.getText().toString().trim();
        // The selected state only styles the button: 5 or 7 characters leave it unselected, yet
        // tapping it still calls validateCode.
        tv_next.setSelected(codeText.length() == 6);
        img_delete.setVisibility(TextUtils.isEmpty(codeText) ? View.GONE : View.VISIBLE);
    }

    @OnClick({R.id.img_delete, R.id.tv_regain, R.id.tv_next})
    void onClick(View v) {
        switch (v.getId()) {
            case R.id.img_delete:
                et_code.setText("");
                break;
            // Tapping tv_regain has no effect here.
            case R.id.tv_regain:
                break;
            case R.id.tv_next:
                validateCode();
                break;
        }
    }

    private void validateCode() {
        code = et_code.getText().toString().trim();
        if (TextUtils.isEmpty(code)) {
            ToastUtil.showToast(getString(R.string.default_11));
            return;
        }
        // The empty check runs first, so this toast covers only 1 to 5 characters; a code longer
        // than six passes both checks.
        if (code.length() < 6) {
            ToastUtil.showToast(getString(R.string.default_12));
            return;
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The null check and the reset let this run safely even if the timer was never created.
        if (this.codeTimer != null) {
            this.codeTimer.cancel();
            this.codeTimer = null;
        }
    }
}
