/*
 * Shows the result of real-name authentication, binding the state, name and id text views and a
 * single button. At start the button is relabelled as resubmit and set selected, and tapping it
 * goes back to the first authentication step.
 */
package com.elberio.iblock.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.elberio.iblock.R;

/**
 * 实名认证结果
 *
 */
public class RealNameAuthThirdActivity extends BaseActivity {
    @BindView(R.id.tv_auth_state)
    TextView tv_auth_state;
    @BindView(R.id.tv_name)
    TextView tv_name;
    @BindView(R.id.tv_id)
    TextView tv_id;
    @BindView(R.id.tv_next)
    TextView tv_next;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_real_name_auth_third);
        ButterKnife.bind(this);
        initData();
    }

    private void initData() {
        setTitleText(getString(R.string.auth_info));
        tv_next.setText(getString(R.string.resubmit));
        tv_next.setSelected(true);
    }

    /**
     * Opens RealNameAuthFirstActivity as a new screen; this one stays on the back stack because it
     * does not call finish.
     */
    @OnClick(R.id.tv_next)
    void onClick() {
        startActivity(new Intent(this, RealNameAuthFirstActivity.class));
    }
}
