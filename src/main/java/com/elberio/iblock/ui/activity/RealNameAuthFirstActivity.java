/*
 * Collects a name and an ID number and, once both hold non-blank text, opens
 * RealNameAuthSecondActivity. One TextWatcher shared by both fields restyles the next button after
 * every edit. The click handler shows a toast for the first empty field, name before ID.
 * ButterKnife.bind must come after setContentView, and initData after bind, since it attaches
 * listeners to the bound fields.
 */
package com.elberio.iblock.ui.activity;

import android.content.Intent;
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
import com.elberio.iblock.util.ToastUtil;

/**
 * 实名认证: name and ID number, then the material step.
 *
 */
public class RealNameAuthFirstActivity extends BaseActivity {
    @BindView(R.id.et_name)
    EditText et_name;
    @BindView(R.id.et_id)
    EditText et_id;
    @BindView(R.id.tv_next)
    TextView tv_next;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_real_name_auth_first);
        ButterKnife.bind(this);
        initData();
    }

    private void initData() {
        setTitleText(getString(R.string.real_name_auth));
        TextWatcher watcher = new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Runs for either field, so the button state reflects both values after any
                // keystroke in either one.
                updateButtonState();
            }
        };
        et_name.addTextChangedListener(watcher);
        et_id.addTextChangedListener(watcher);
    }

    /**
     * Only styles the button; onClick checks the fields again.
     */
    private void updateButtonState() {
        // Trimming means whitespace-only input counts as empty; for example, a name of " " with an
        // ID of "123" leaves the button unselected.
        tv_next.setSelected(!TextUtils.isEmpty(et_name.getText().toString().trim())
                && !TextUtils.isEmpty(et_id.getText().toString().trim()));
    }

    /**
     * Opens the material step. This screen is not finished, so back returns to it.
     */
    @OnClick(R.id.tv_next)
    void onClick(View view) {
        // A tap still arrives when the button is unselected, so the name is tested first and a
        // blank name shows only the name toast even if the ID is blank too.
        if (TextUtils.isEmpty(et_name.getText().toString().trim())) {
            ToastUtil.showToast(getString(R.string.real_name_empty));
        } else if (TextUtils.isEmpty(et_id.getText().toString().trim())) {
            ToastUtil.showToast(getString(R.string.id_number_empty));
        } else {
            // Nothing is put in the intent; the entered name and ID stay in this screen's fields.
            startActivity(new Intent(this, RealNameAuthSecondActivity.class));
        }
    }
}
