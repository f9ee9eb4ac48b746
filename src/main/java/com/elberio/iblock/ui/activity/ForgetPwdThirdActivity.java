/*
 * Password entry screen with a finish button, a clear icon and a show/hide icon. onCreate binds
 * the views and then attaches a text watcher. After every edit, refreshButtons recomputes the
 * button and icon states from the current trimmed text. The click handler changes either the
 * field's text or its masking.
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

public class ForgetPwdThirdActivity extends BaseActivity {
    @BindView(R.id.et_pwd)
    EditText et_pwd;
    @BindView(R.id.img_see)
    ImageView img_see;
    @BindView(R.id.tv_next)
    TextView tv_next;
    @BindView(R.id.img_delete)
    ImageView img_delete;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_forget_pwd_third);
        ButterKnife.bind(this);
        // Must follow ButterKnife.bind, since the watcher setup dereferences the bound et_pwd and
        // tv_next fields.
        setupPasswordWatcher();
    }

    private void setupPasswordWatcher() {
        tv_next.setText(getString(R.string.complete));
        et_pwd.addTextChangedListener(new TextWatcher() {
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                refreshButtons();
            }
        });
    }

    private void refreshButtons() {
        // The text is trimmed before it is measured, so "  12345 " counts as 5 characters and
        // leaves the button unselected, and a field holding only spaces hides both icons.
        String pwd = et_pwd.getText().toString().trim();
        tv_next.setSelected(pwd.length() >= 6);
        img_delete.setVisibility(TextUtils.isEmpty(pwd) ? View.GONE : View.VISIBLE);
        img_see.setVisibility(TextUtils.isEmpty(pwd) ? View.GONE : View.VISIBLE);
    }

    @OnClick({R.id.img_delete, R.id.img_see, R.id.tv_next})
    void onCLick(View v) {
        switch (v.getId()) {
            case R.id.img_delete:
                // Setting empty text fires afterTextChanged, which hides both icons and deselects
                // the button.
                et_pwd.setText("");
                break;
            case R.id.img_see:
                // The icon's selected state doubles as the reveal flag: selected shows plain text,
                // and unselected masks it again.
                img_see.setSelected(!img_see.isSelected());
                if (img_see.isSelected()) {
                    et_pwd.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
                } else {
                    et_pwd.setTransformationMethod(PasswordTransformationMethod.getInstance());
                }
                break;
        }
    }
}
