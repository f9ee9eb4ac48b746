/*
 * Keeps two remaining-character counters and the submit button's look in step with the two input
 * fields. Both text watchers and setupViews call updateCounts, which recomputes all three from the
 * current text. A tap on tv_next goes to submit, which trims the content and either shows a prompt
 * or sends content and email through ApiRequests, with this activity as both context and callback.
 * The outcome arrives in onSucceed or onFailed, keyed by the request code.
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
import com.elberio.iblock.api.ApiRequests;
import com.elberio.iblock.api2.BeanCallback;
import com.elberio.iblock.ui.bean.BaseBean;
import com.elberio.iblock.util.ToastUtil;

/**
 * Feedback form: content and an email, each with a count of the characters left. Request code 61
 * sends them.
 */
public class FeedBackActivity extends BaseActivity implements BeanCallback {

    /**
     * The same limits are set as maxLength in activity_feed_back.
     */
    private static final int MAX_CONTENT_LENGTH = 500;
    private static final int MAX_EMAIL_LENGTH = 50;

    @BindView(R.id.et_content)
    EditText et_content;
    @BindView(R.id.tv_rest_count_content)
    TextView tv_rest_count_content;
    @BindView(R.id.et_email)
    EditText et_email;
    @BindView(R.id.tv_rest_count_email)
    TextView tv_rest_count_email;
    @BindView(R.id.tv_next)
    TextView tv_next;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_feed_back);
        ButterKnife.bind(this);
        // Must follow ButterKnife.bind, since setupViews reads the bound fields.
        setupViews();
    }

    private void setupViews() {
        setTitleText(getString(R.string.feedback));
        et_content.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                updateCounts();
            }
        });
        et_email.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                updateCounts();
            }
        });
        // The watchers fire only on edits, so this first call fills the counters and the button
        // state for the initial text.
        updateCounts();
    }

    private void updateCounts() {
        // The counter uses the untrimmed length: 120 typed characters show 380, and three spaces
        // show 497 even though the button stays unselected.
        tv_rest_count_content.setText(String.valueOf(MAX_CONTENT_LENGTH - et_content.length()));
        tv_rest_count_email.setText(String.valueOf(MAX_EMAIL_LENGTH - et_email.length()));
        // Only styles the button; submit checks the content again.
        tv_next.setSelected(!TextUtils.isEmpty(et_content.getText().toString().trim()));
    }

    @OnClick(R.id.tv_next)
    void onClick(View view) {
        switch (view.getId()) {
            case R.id.tv_next:
                submit();
                break;
        }
    }

    private void submit() {
        String content = et_content.getText().toString().trim();
        if (TextUtils.isEmpty(content)) {
            ToastUtil.showToast(getString(R.string.feedback_content_empty));
        } else {
            // The email is trimmed but not checked, so an empty string can be sent.
            ApiRequests.submitContact(this, this, 61, content, et_email.getText().toString().trim());
        }
    }

    @Override
    public void onSucceed(int what, BaseBean bean) {
        // Only request code 61 leads to the success toast and closes the screen; other codes are
        // ignored.
        switch (what) {
            case 61:
                ToastUtil.showToast(getString(R.string.feedback_success));
                finish();
                break;
        }
    }

    @Override
    public void onFailed(int what, BaseBean bean) {
        // With no bean or an empty message, the failure shows nothing.
        if (bean != null && !TextUtils.isEmpty(bean.getMsg())) {
            ToastUtil.showToast(bean.getMsg());
        }
    }
}
