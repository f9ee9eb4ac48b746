/*
 * First screen of password recovery, where the user types a phone number. On every edit,
 * TextFormatUtil reformats the input. Next, afterTextChanged marks tv_next selected when the
 * number has exactly 11 characters once spaces are removed, and shows the clear icon while there
 * is text. Clicking tv_next checks the number and shows a toast when it is empty or fails
 * PhoneValidator.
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

public class ForgetPwdFirstActivity extends BaseActivity {
    @BindView(R.id.img_delete)
    ImageView img_delete;
    @BindView(R.id.et_phone)
    EditText et_phone;
    @BindView(R.id.tv_next)
    TextView tv_next;

    private String phone;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_forget_pwd_first);
        ButterKnife.bind(this);
        setupListeners();
    }

    private void setupListeners() {
        et_phone.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Formatting runs in onTextChanged, so afterTextChanged reads the already
                // formatted text.
                TextFormatUtil.formatPhoneInput(s,et_phone);
            }
            @Override
            public void afterTextChanged(Editable s) {
                updateButtonState();
            }
        });
    }

    private void updateButtonState() {
        // Spaces added by the formatter are removed before counting; for example, "123 4567 8901"
        // becomes "12345678901", 11 characters, so the button is selected.
        String phone = et_phone.getText().toString().trim().replace(" ", "");
        tv_next.setSelected(phone.length() == 11);
        img_delete.setVisibility(TextUtils.isEmpty(phone)?View.GONE:View.VISIBLE);
    }

    @OnClick({R.id.img_delete, R.id.tv_next})
    void onClick(View view) {
        switch (view.getId()) {
            case R.id.img_delete:
                // Clearing the text fires the watcher, which hides this icon and deselects
                // tv_next.
                et_phone.setText("");
                break;
            case R.id.tv_next:
                checkPhone();
                break;
        }
    }

    /**
     * Stores the space-free number in phone. An empty number gets the default_07 toast and an
     * invalid one gets default_08.
     */
    private boolean checkPhone() {
        phone = et_phone.getText().toString().trim().replace(" ", "");
        if (TextUtils.isEmpty(phone)) {
            ToastUtil.showToast(getString(R.string.default_07));
        } else if (!PhoneValidator.isValidMobile(phone)) {
            ToastUtil.showToast(getString(R.string.default_08));
        }
        return true;
    }
}
