/*
 * Second step of changing a password: the user types a new password, can clear it or show it in
 * plain text, and confirms it. validatePassword accepts only 6 to 18 trimmed characters that
 * include a letter. It shows a toast on failure and otherwise only stores the value in password.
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

/**
 * 修改密码（第二步）
 */

public class ChangePwdSecondActivity extends BaseActivity {


    @BindView(R.id.et_pwd)
    EditText et_pwd;
    @BindView(R.id.tv_next)
    TextView tv_next;

    @BindView(R.id.img_see)
    ImageView img_see;
    @BindView(R.id.img_delete)
    ImageView img_delete;

    private String password;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_change_pwd_second);
        ButterKnife.bind(this);
        initViews();
    }

    private void initViews() {
        setTitleText(getString(R.string.pwd_change));
        // The shared layout's next button is relabeled as confirm for this final step.
        tv_next.setText(getString(R.string.confirm));
        et_pwd.addTextChangedListener(new TextWatcher() {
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
        String pwd = et_pwd.getText().toString().trim();
        // There is no upper limit here, so a 19-character password marks the button active even
        // though validatePassword rejects it.
        tv_next.setSelected(pwd.length() >= 6);
        // The clear and show icons are both hidden while the trimmed text is empty.
        img_delete.setVisibility(TextUtils.isEmpty(pwd) ? View.GONE : View.VISIBLE);
        img_see.setVisibility(TextUtils.isEmpty(pwd) ? View.GONE : View.VISIBLE);
    }

    @OnClick({R.id.img_delete, R.id.img_see, R.id.tv_next})
    void onCLick(View v) {
        switch (v.getId()) {
            case R.id.img_delete:
                et_pwd.setText("");
                break;
            case R.id.img_see:
                // The icon's selected state is the visibility flag: selected shows plain text
                // through HideReturnsTransformationMethod, and unselected masks it again with
                // PasswordTransformationMethod.
                img_see.setSelected(!img_see.isSelected());
                if (img_see.isSelected()) {
                    et_pwd.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
                }else {
                    et_pwd.setTransformationMethod(PasswordTransformationMethod.getInstance());
                }
                break;
            case R.id.tv_next:
                validatePassword();
                break;
        }
    }

    private void validatePassword() {
        password = et_pwd.getText().toString().trim();

        if (TextUtils.isEmpty(password)) {
            ToastUtil.showToast(getString(R.string.default_14));
            return;
        }
        // Lengths are measured after trimming. "abc123" passes; "123456" fails because it has no
        // letter, and "abc12" fails because it is too short. Both failures show the same message.
        if (password.length() < 6 || password.length() > 18 || !TextUtil.containsLetter(password)) {
            ToastUtil.showToast(getString(R.string.default_13));
            return;
        }
    }
}
