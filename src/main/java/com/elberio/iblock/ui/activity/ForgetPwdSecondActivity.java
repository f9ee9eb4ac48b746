/*
 * Second screen of password recovery, where the user types a verification code. setupListeners
 * shows a customer-service label in the title bar, starts a countdown on tv_regain at once, and
 * watches the code field. Each edit marks tv_next selected only when the trimmed code has exactly
 * 6 characters, and shows the clear view while there is text. Tapping rel_text opens a
 * customer-service dialog, and tapping tv_next checks the code and shows a toast when it is empty
 * or too short. onDestroy cancels the timer.
 */
package com.elberio.iblock.ui.activity;

import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.elberio.iblock.R;
import com.elberio.iblock.util.ToastUtil;
import com.elberio.iblock.view.RegainCountDownTimer;
import com.elberio.iblock.view.dialog.CustomerServiceDialog;

public class ForgetPwdSecondActivity extends BaseActivity {
    @BindView(R.id.img_delete)
    TextView img_delete;
    @BindView(R.id.et_code)
    EditText et_code;
    @BindView(R.id.rel_text)
    RelativeLayout rel_text;
    @BindView(R.id.tv_regain)
    TextView tv_regain;
    @BindView(R.id.tv_next)
    TextView tv_next;

    private RegainCountDownTimer countDownTimer;
    private String code;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_forget_pwd_second);
        ButterKnife.bind(this);
        setupListeners();
    }

    private void setupListeners() {
        setRightTextVisibility(View.VISIBLE);
        setRightText(getString(R.string.contact_customer_service));
        // 60000 ms in total with a 1000 ms interval, so 60 ticks drive tv_regain.
        countDownTimer = new RegainCountDownTimer(60000L, 1000L, tv_regain);
        // The countdown starts as soon as the screen is created, without any click.
        countDownTimer.start();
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
        String code = et_code.getText().toString().trim();
        // For example, "123456" selects the button, while "12345" or "1234567" deselects it.
        if (code.length() == 6) {
            tv_next.setSelected(true);
        } else {
            tv_next.setSelected(false);
        }
        img_delete.setVisibility(TextUtils.isEmpty(code)?View.GONE:View.VISIBLE);
    }

    @OnClick({R.id.img_delete,R.id.rel_text, R.id.tv_next, R.id.tv_regain})
    void onClick(View view) {
        switch (view.getId()) {
            case R.id.img_delete:
                // Clearing the text fires the watcher, which hides this view and deselects
                // tv_next.
                et_code.setText("");
                break;
            case R.id.rel_text:
                CustomerServiceDialog customerServiceDialog = new CustomerServiceDialog(this);
                customerServiceDialog.show();
                break;
            case R.id.tv_next:
                checkCode();
                break;
        }
    }

    /**
     * Stores the trimmed code in code. Empty text gets default_11 and fewer than 6 characters gets
     * default_12; for example, "123" gets default_12.
     */
    private void checkCode() {
        code = et_code.getText().toString().trim();
        if (TextUtils.isEmpty(code)) {
            ToastUtil.showToast(getString(R.string.default_11));
        } else if (code.length() < 6) {
            ToastUtil.showToast(getString(R.string.default_12));
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Cancelling stops the countdown from ticking on tv_regain after the screen is gone; the
        // null check and reset keep a repeat call harmless.
        if (countDownTimer != null) {
            countDownTimer.cancel();
            countDownTimer = null;
        }
    }
}
