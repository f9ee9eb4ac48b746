/*
 * Shows the current user's power value, taken from the user info cached in MyApplication and
 * formatted with NumberFormatUtil.formatAmount, under a title bar in the app colour with a white
 * back icon and white title.
 */
package com.elberio.iblock.ui.activity;

import android.os.Bundle;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.elberio.iblock.R;
import com.elberio.iblock.app.MyApplication;
import com.elberio.iblock.util.NumberFormatUtil;
import com.elberio.iblock.ui.bean.UserInfo;

public class CountPowerActivity extends BaseActivity {

    @BindView(R.id.tv_value)
    TextView tv_value;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_count_power);
        ButterKnife.bind(this);
        setupViews();
        showPower();
    }

    private void showPower() {
        UserInfo userInfo = MyApplication.getInstance().getUserInfo();
        // If the user info or its data is missing, the text view keeps its layout default.
        if(userInfo != null && userInfo.getData() != null){
            tv_value.setText(NumberFormatUtil.formatAmount(userInfo.getData().getPower()));
        }
    }

    private void setupViews(){
        setTitleBarColor(getResources().getColor(R.color.app_color));
        setBackIcon(R.drawable.icon_back_white);
        setTitleTextColor(getResources().getColor(android.R.color.white));
        setTitleText(getString(R.string.calculate_the_force));
    }
}
