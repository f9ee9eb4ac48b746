/*
 * Final registration screen, where the user sets a password. The button text is replaced with the
 * complete string, and the button is marked selected once the trimmed password reaches six
 * characters. The delete and show-password icons appear only while the field has text. The
 * show-password icon toggles its own selected state and switches the field between plain and
 * masked display. Tapping the button checks length and letters, and shows a toast when the check
 * fails.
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
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.elberio.iblock.R;
import com.elberio.iblock.util.TextUtil;
import com.elberio.iblock.util.ToastUtil;

public class RegisterThirdActivity extends BaseActivity {

  @BindView(R.id.img_delete)
  ImageView img_delete;

  @BindView(R.id.img_see)
  ImageView img_see;

  @BindView(R.id.et_pwd)
  EditText et_pwd;

  @BindView(R.id.tv_next)
  TextView tv_next;

  private String password;

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.activity_register_third);
    ButterKnife.bind(this);

    initViews();
  }

  private void initViews() {
    tv_next.setText(getString(R.string.complete));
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
    String pwd = et_pwd.getText().toString().trim();
    // Only the lower bound applies here. The 18-character limit and the letter rule are checked
    // only on submit, so a 20-character password still selects the button.
    tv_next.setSelected(pwd.length() >= 6);
    img_delete.setVisibility(TextUtils.isEmpty(pwd) ? View.GONE : View.VISIBLE);
    img_see.setVisibility(TextUtils.isEmpty(pwd) ? View.GONE : View.VISIBLE);
  }

  @OnClick({R.id.img_delete, R.id.tv_next, R.id.img_see})
  void onCLick(View view) {
    switch (view.getId()) {
      case R.id.img_delete:
        et_pwd.setText("");
        break;
      case R.id.tv_next:
        checkPassword();
        break;
      case R.id.img_see:
        // The icon's selected state decides the display: selected shows plain text through
        // HideReturnsTransformationMethod, and unselected masks the text with
        // PasswordTransformationMethod.
        img_see.setSelected(!img_see.isSelected());
        if (img_see.isSelected()) {
          et_pwd.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
        } else {
          et_pwd.setTransformationMethod(PasswordTransformationMethod.getInstance());
        }
        break;
    }
  }

  /**
   * An empty password gives default_14. Otherwise it must be 6 to 18 characters long and contain a
   * letter, so "123456" and any 19-character string both get default_13, while "abc123" passes
   * with no toast.
   */
  private void checkPassword() {
    password = et_pwd.getText().toString().trim();
    if (TextUtils.isEmpty(password)) {
      ToastUtil.showToast(getString(R.string.default_14));
    } else if (password.length() < 6 || password.length() > 18 || !TextUtil.containsLetter(password)) {
      ToastUtil.showToast(getString(R.string.default_13));
    }
  }
}
