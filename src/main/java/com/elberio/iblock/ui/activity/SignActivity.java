/*
 * Edits the user's signature. It fills the field from the cached user info, keeps the confirm
 * label and delete icon in step with the text, and sends the trimmed text through
 * ApiRequests.submitFeedback under request code 42. On success it writes signText into the cached
 * user info and closes.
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
import com.elberio.iblock.app.MyApplication;
import com.elberio.iblock.api.ApiRequests;
import com.elberio.iblock.api2.BeanCallback;
import com.elberio.iblock.util.ToastUtil;
import com.elberio.iblock.ui.bean.BaseBean;
import com.elberio.iblock.ui.bean.UserInfo;

public class SignActivity extends BaseActivity implements BeanCallback {

    @BindView(R.id.et_sign)
    EditText et_sign;
    @BindView(R.id.img_delete)
    ImageView img_delete;
    @BindView(R.id.tv_next)
    TextView tv_next;

    /**
     * Trimmed text as of the last edit, set by updateConfirmState. onSucceed stores this value,
     * which equals what submitSign sent unless the field changed while the request was pending.
     */
    private String signText;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_sign);
        ButterKnife.bind(this);
        // setupViews runs first so the watcher is in place when loadUserSign sets the text; that
        // edit fills signText and sets the label and icon state.
        setupViews();
        //show user sign
        loadUserSign();
    }

    private void loadUserSign() {
        UserInfo userInfo = MyApplication.getInstance().getUserInfo();
        if (userInfo != null && userInfo.getData() != null) {
            UserInfo.UserInfoDetail userInfoDetail = userInfo.getData();
            String sign = userInfoDetail.getDescription();
            et_sign.setText(sign);
        }
    }

    private void setupViews() {
        setTitleText(getString(R.string.sign));
        tv_next.setText(getString(R.string.confirm));
        et_sign.addTextChangedListener(new TextWatcher() {
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                updateConfirmState();
            }
        });
    }

    /**
     * Confirm looks selected and the delete icon shows only for non-empty trimmed text, so
     * whitespace alone counts as empty.
     */
    private void updateConfirmState() {
        signText = et_sign.getText().toString().trim();
        tv_next.setSelected(!TextUtils.isEmpty(signText));
        img_delete.setVisibility(TextUtils.isEmpty(signText) ? View.GONE : View.VISIBLE);
    }

    @OnClick({R.id.img_delete, R.id.tv_next})
    void onClick(View view) {
        switch (view.getId()) {
            case R.id.img_delete:
                // Clearing the text fires the watcher, which hides this icon and deselects
                // confirm.
                et_sign.setText("");
                break;
            case R.id.tv_next:
                submitSign();
                break;
        }
    }

    private void submitSign() {
        String sign = et_sign.getText().toString().trim();
        // An empty or whitespace-only entry shows a toast and sends nothing.
        if (TextUtils.isEmpty(sign)) {
            ToastUtil.showToast(getString(R.string.default_143));
        } else {
            //modify user sign
            ApiRequests.submitFeedback(this, this, 42, sign);
        }
    }

    @Override
    public void onSucceed(int what, BaseBean bean) {
        switch (what) {
            case 42:
                ToastUtil.showToast(getString(R.string.change_success));
                //update local user sign
                UserInfo userInfo = MyApplication.getInstance().getUserInfo();
                // The cached user info is changed in place and set again. If none is cached, only
                // the toast and close happen.
                if (userInfo != null && userInfo.getData() != null) {
                    userInfo.getData().setDescription(signText);
                    MyApplication.getInstance().setUserInfo(userInfo);
                }
                finish();
                break;
        }
    }

    @Override
    public void onFailed(int what, BaseBean bean) {
        // A failure only shows the server message, if any, and keeps the screen open.
        if (bean != null && !TextUtils.isEmpty(bean.getMsg())) {
            ToastUtil.showToast(bean.getMsg());
        }
    }
}
