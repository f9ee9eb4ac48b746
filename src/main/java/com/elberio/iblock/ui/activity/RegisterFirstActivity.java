/*
 * First registration screen, where the user types a mobile number that is reformatted on every
 * change. The next button is marked selected only when eleven characters remain after spaces are
 * removed. The delete icon clears the field, and tapping next validates the number and shows a
 * toast if it is empty or invalid. ButterKnife binds the views in onCreate before the watcher is
 * attached, because the watcher uses et_phone.
 */
package com.elberio.iblock.ui.activity;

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
import com.elberio.iblock.util.PhoneValidator;
import com.elberio.iblock.util.TextFormatUtil;
import com.elberio.iblock.util.ToastUtil;

public class RegisterFirstActivity extends BaseActivity {

  @BindView(R.id.img_delete)
  ImageView img_delete;

  @BindView(R.id.et_phone)
  EditText et_phone;

  @BindView(R.id.tv_next)
  TextView tv_next;

  /**
   * Last number read by checkPhone, with surrounding whitespace and all spaces removed.
   */
  private String phone;

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.activity_register_first);
    ButterKnife.bind(this);

    initPhoneWatcher();
  }

  private void initPhoneWatcher() {
    et_phone.addTextChangedListener(new TextWatcher() {
      @Override
      public void onTextChanged(CharSequence s, int start, int before, int count) {
        TextFormatUtil.formatPhoneInput(s, et_phone);
      }

      @Override
      public void beforeTextChanged(CharSequence s, int start, int count, int after) {

      }

      @Override
      public void afterTextChanged(Editable s) {
        updateButtonState();
      }
    });
  }

  /**
   * Spaces are stripped before counting, so a formatted entry such as "138 0000 0000" (13
   * characters) counts as 11 and selects the button. The delete icon hides whenever the stripped
   * text is empty.
   */
  private void updateButtonState() {
    String phone = et_phone.getText().toString().trim();
    phone = phone.replace(" ", "");
    tv_next.setSelected(phone.length() == 11);
    img_delete.setVisibility(TextUtils.isEmpty(phone) ? View.GONE : View.VISIBLE);
  }

  @OnClick({R.id.img_delete, R.id.tv_next})
  void onClick(View view) {
    switch (view.getId()) {
      case R.id.img_delete:
        et_phone.setText("");
        break;
      case R.id.tv_next:
        checkPhone();
        break;
    }
  }

  /**
   * Reads the field again rather than trusting the button state, then checks for empty before
   * checking the format. An empty field therefore shows default_07, never default_08. Every branch
   * returns true.
   */
  private boolean checkPhone() {
    phone = et_phone.getText().toString().trim();
    phone = phone.replace(" ", "");
    if (TextUtils.isEmpty(phone)) {
      ToastUtil.showToast(getString(R.string.default_07));
    } else if (!PhoneValidator.isValidMobile(phone)) {
      ToastUtil.showToast(getString(R.string.default_08));
    }
    return true;
  }
}
