/*
 * Shows the balance passed in the "count" extra and lets the user pick an amount up to it with a
 * seek bar. Each seek bar step is one unit of the last decimal place shown for the balance.
 * onCreate binds the views before initToolbar and loadBalance run, because updateTotal writes into
 * the bound views. The toolbar's right-hand text opens DetailActivity, and tapping tv_transform
 * only shows a toast.
 */
package com.elberio.iblock.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.SeekBar;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.elberio.iblock.R;
import com.elberio.iblock.util.LogUtil;
import com.elberio.iblock.util.NumberFormatUtil;
import com.elberio.iblock.util.TextUtil;
import com.elberio.iblock.util.ToastUtil;

import java.math.BigDecimal;

/**
 * 解禁余额信息
 */


public class BolckBalanceActivity extends BaseActivity {


    @BindView(R.id.tv_total_count)
    TextView tv_total_count;
    @BindView(R.id.seekBar)
    SeekBar seekBar;
    @BindView(R.id.tv_choose)
    TextView tv_choose;
    @BindView(R.id.tv_transform)
    TextView tv_transform;
    private double balance;
    /**
     * Number of digits after the point in the formatted balance; updateTotal sets it before
     * anything reads it.
     */
    private int decimalPlaces = 0;
    /**
     * Equal to 10 to the power decimalPlaces; the seek bar listener divides progress by it to get
     * back an amount.
     */
    private int scale;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_bolck_balance);
        ButterKnife.bind(this);
        initToolbar();
        loadBalance();
    }

    private void loadBalance() {
        balance = getIntent().getDoubleExtra("count", 0);
        updateTotal(balance);
    }

    private void initToolbar() {
        setTitleText(getString(R.string.lock_balance));
        setRightTextVisibility(View.VISIBLE);
        setRightText(getString(R.string.record));
        setRightTextClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(BolckBalanceActivity.this, DetailActivity.class));
            }
        });
    }

    private void updateTotal(double total) {
        tv_total_count.setText(NumberFormatUtil.formatPrice(total));
        // The digit count comes from the formatted string, so the seek bar's precision follows
        // what is displayed rather than the raw double; for example, a formatted "12.50" gives 2.
        decimalPlaces = TextUtil.countDecimalPlaces(NumberFormatUtil.formatPrice(total));
        // With 2 decimal places, scale is 100, so one seek bar step equals 0.01.
        scale = (int) Math.pow(10, decimalPlaces);
        // Scaling the decimal value drops any digits past the shown ones without floating-point
        // error. A missing "count" extra gives a total of 0 and a max of 0.
        seekBar.setMax(BigDecimal.valueOf(total).movePointRight(decimalPlaces).intValue());
        LogUtil.logDebug("小数点后位数: " + decimalPlaces);
        LogUtil.logDebug("总值转int: " + seekBar.getMax());
        seekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int i, boolean fromUser) {
                if (fromUser) {
                    LogUtil.logDebug("i: " + i);
                    // This reverses the scaling: with scale 100, progress 1250 becomes 12.5. Only
                    // moves made by the user update tv_choose, so it keeps its layout text until
                    // the first drag.
                    double chooseValue = (double) i / scale;
                    LogUtil.logDebug("chooseValue: " + chooseValue);
                    tv_choose.setText(NumberFormatUtil.formatPrice(chooseValue));
                }
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {

            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {

            }
        });
    }

    @OnClick(R.id.tv_transform)
    void onClick() {
        ToastUtil.showToast(getString(R.string.default_153));
    }
}
