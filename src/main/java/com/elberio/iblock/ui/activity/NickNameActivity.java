/*
 * Lets the user edit a nickname and send it to the server. A text watcher keeps the confirm
 * button's selected state and the clear icon matched to whether the trimmed input is empty.
 * Confirm checks that again, stores the trimmed value in a field and sends it tagged 43. On
 * success that same field is written into the UserInfo held by MyApplication before the screen
 * closes.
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

public class NickNameActivity extends BaseActivity implements BeanCallback {
    @BindView(R.id.et_nick_name) EditText et_nick_name;
    @BindView(R.id.img_delete) ImageView img_delete;
    @BindView(R.id.tv_next) TextView tv_next;

    /**
     * Value sent by the last submit. onSucceed copies it into the cached user, so it must be set
     * before the request goes out.
     */
    private String nickName;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_nick_name);
        ButterKnife.bind(this);
        setupViews();
    }

    private void setupViews() {
        setTitleText(getString(R.string.nick_name));
        tv_next.setText(getString(R.string.confirm));

        //监听
        et_nick_name.addTextChangedListener(new TextWatcher() {
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }
            @Override
            public void afterTextChanged(Editable s) {
                // Runs after every edit, including the clear done through img_delete.
                updateButtons();
            }
        });
    }
    private void updateButtons() {
        String nickName = et_nick_name.getText().toString().trim();
        // Input that is only whitespace counts as empty: the button is not selected and the clear
        // icon is hidden.
        tv_next.setSelected(!TextUtils.isEmpty(nickName));
        img_delete.setVisibility(TextUtils.isEmpty(nickName)? View.GONE: View.VISIBLE);
    }
    @OnClick({R.id.img_delete,R.id.tv_next})
    void onClick(View v) {
        switch (v.getId()) {
            case R.id.img_delete:
                // Setting empty text fires the watcher, which then hides this icon.
                et_nick_name.setText("");
                break;
            case R.id.tv_next://提交昵称
                submitNickName();
                break;
        }
    }

    private void submitNickName() {
        nickName = et_nick_name.getText().toString().trim();
        // Checked again here, because the button's unselected state does not stop taps.
        if (TextUtils.isEmpty(nickName)) {//检测到空，不继续
            ToastUtil.showToast(getString(R.string.default_144));
            return;
        }

        //提交修改
        ApiRequests.updateNick(this,this,43,nickName);
    }


    @Override
    public void onSucceed(int what, BaseBean bean) {
        switch (what){
            case 43:
                ToastUtil.showToast(getString(R.string.change_success));
                // The cached user is updated only when it and its data exist. The toast and finish
                // happen either way.
                UserInfo userInfo = MyApplication.getInstance().getUserInfo();
                if (userInfo != null && userInfo.getData() != null) {
                    userInfo.getData().setName(nickName);
                    MyApplication.getInstance().setUserInfo(userInfo);
                }
                finish();
                break;
        }
    }

    @Override
    public void onFailed(int what, BaseBean bean) {
        // After a failure the screen stays open with the input kept, so the user can try again.
        if (bean != null && !TextUtils.isEmpty(bean.getMsg())) {
            ToastUtil.showToast(bean.getMsg());
        }
    }
}
