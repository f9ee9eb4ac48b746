/*
 * Shows a screen whose labels ButterKnife binds from activity_stage_receive. It also styles the
 * title bar with the title text, an app-colored bar, a white back icon and a white title.
 */
package com.elberio.iblock.ui.activity;

import android.os.Bundle;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.elberio.iblock.R;

public class StageReceiveActivity extends BaseActivity {

    @BindView(R.id.tv_wait_receive_count)
    TextView tv_wait_receive_count;
    @BindView(R.id.tv_already_received_count)
    TextView tv_already_received_count;
    @BindView(R.id.tv_all_money)
    TextView tv_all_money;
    @BindView(R.id.tv_total_real_name)
    TextView tv_total_real_name;
    @BindView(R.id.tv_already_received_real_name)
    TextView tv_already_received_real_name;
    @BindView(R.id.tv_rest_real_name)
    TextView tv_rest_real_name;
    @BindView(R.id.tv_invited_people_count)
    TextView tv_invited_people_count;
    @BindView(R.id.tv_total_invite)
    TextView tv_total_invite;
    @BindView(R.id.tv_already_received_invite)
    TextView tv_already_received_invite;
    @BindView(R.id.tv_rest_invite)
    TextView tv_rest_invite;
    @BindView(R.id.tv_total_register)
    TextView tv_total_register;
    @BindView(R.id.tv_already_received_register)
    TextView tv_already_received_register;
    @BindView(R.id.tv_rest_register)
    TextView tv_rest_register;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_stage_receive);
        // Binding must follow setContentView, because the lookups search the layout that was just
        // set.
        ButterKnife.bind(this);
        initToolbar();
    }

    /**
     * Uses BaseActivity's title-bar setters. The colors come from resources, so the bar uses the
     * same app_color as the search tabs' indicator.
     */
    private void initToolbar() {
        setTitleText(getString(R.string.stage_receive_02));
        setTitleBarColor(getResources().getColor(R.color.app_color));
        setBackIcon(R.drawable.icon_back_white);
        setTitleTextColor(getResources().getColor(android.R.color.white));
    }
}
