/*
 * Second registration screen, where the user enters a six-digit verification code. On creation it
 * makes the right-hand title text visible with the contact_customer_service string, starts a
 * 60-second countdown tied to tv_regain, and watches the code field so that the next button is
 * selected only at exactly six characters. Taps are dispatched by id: delete clears the field,
 * next validates the code, and rel_text opens a CustomerServiceDialog. onDestroy cancels the timer
 * and drops the reference to it.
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

public class RegisterSecondActivity extends BaseActivity {

  @BindView(R.id.img_delete)
  TextView img_delete;

  @BindView(R.id.et_code)
  EditText et_code;

  @BindView(R.id.tv_next)
  TextView tv_next;

  @BindView(R.id.tv_regain)
  TextView tv_regain;

  @BindView(R.id.rel_text)
  RelativeLayout rel_text;

  private String code;
  private RegainCountDownTimer countDownTimer;

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.activity_register_second);
    ButterKnife.bind(this);

    initViews();
  }

  private void initViews() {
    setRightTextVisibility(View.VISIBLE);
    setRightText(getString(R.string.contact_customer_service));
    // 60 * 1000 ms in total with 1000 ms steps gives 60 one-second ticks. tv_regain is handed to
    // the timer.
    countDownTimer = new RegainCountDownTimer(60 * 1000,1000,tv_regain);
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
    // The trimmed length must be exactly 6. Five characters leave the button unselected, and so do
    // seven.
    tv_next.setSelected(code.length() == 6);
    img_delete.setVisibility(TextUtils.isEmpty(code) ? View.GONE : View.VISIBLE);
  }

  @OnClick({R.id.img_delete, R.id.tv_next, R.id.rel_text, R.id.tv_regain})
  void onClick(View view) {
    switch (view.getId()) {
      case R.id.img_delete:
        et_code.setText("");
        break;
      case R.id.tv_next:
        checkCode();
        break;
      case R.id.rel_text:
        CustomerServiceDialog dialog = new CustomerServiceDialog(this);
        dialog.show();
        break;
    }
  }

  /**
   * An empty field gets default_11 and fewer than six characters get default_12. The empty check
   * must come first, because an empty string is also shorter than six.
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
    // Cancelled here so that the countdown does not keep running after the activity is destroyed.
    if (countDownTimer != null){
      countDownTimer.cancel();
      countDownTimer = null;
    }
  }
}
