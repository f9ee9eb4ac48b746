/*
 * Shows the step of real-name authentication where materials are submitted: it binds the front and
 * back image views and a commit button, and sets the screen title once in onCreate after binding.
 */
package com.elberio.iblock.ui.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.elberio.iblock.R;

/**
 * 提交材料
 *
 */
public class RealNameAuthSecondActivity extends BaseActivity {
    @BindView(R.id.img_front)
    ImageView img_front;
    @BindView(R.id.img_back)
    ImageView img_back;
    @BindView(R.id.tv_commit)
    TextView tv_commit;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_real_name_auth_second);
        ButterKnife.bind(this);
        initData();
    }

    /**
     * Runs after ButterKnife.bind, so the bound views exist by the time it is called.
     */
    private void initData() {
        setTitleText(getString(R.string.submit_material));
    }

    @OnClick({R.id.img_front, R.id.img_back, R.id.tv_commit})
    void onClick(View view) {
        switch (view.getId()) {


        }
    }
}
