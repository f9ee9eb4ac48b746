/*
 * Shows the balance passed in the intent's count extra and lets the user pick an amount up to it
 * with a SeekBar. SeekBar progress is an int, so the formatted total's decimal places set a
 * power-of-ten multiplier. The bar's max is the total scaled up by that factor, and each user move
 * divides the progress back down for display. The header's right text opens DetailActivity, and
 * the transform button only shows a toast.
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
 * 描述：可用额度
 */

public class AvailableBalanceActivity extends BaseActivity {

    @BindView(R.id.tv_total_count)
    TextView tv_total_count;
    @BindView(R.id.seekBar)
    SeekBar seekBar;
    @BindView(R.id.tv_choose)
    TextView tv_choose;
    @BindView(R.id.tv_transform)
    TextView tv_transform;

    private double availableCount;
    /**
     * decimalPlaces and multiplier are set once in setupSeekBar. The seek listener reads
     * multiplier to turn progress back into an amount.
     */
    private int decimalPlaces = 0;
    private int multiplier;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_available_balance);
        ButterKnife.bind(this);

        setupHeader();
        loadCount();
    }

    private void loadCount() {
        // A missing extra gives 0, which makes the bar's max 0.
        availableCount = getIntent().getDoubleExtra("count", 0);
        setupSeekBar(availableCount);
    }

    private void setupHeader() {
        setTitleText(getString(R.string.available_balance));
        setRightTextVisibility(View.VISIBLE);
        setRightText(getString(R.string.record));
        setRightTextClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                startActivity(new Intent(AvailableBalanceActivity.this, DetailActivity.class));
            }
        });
    }

    private void setupSeekBar(double totalCount) {
        tv_total_count.setText(NumberFormatUtil.formatPrice(totalCount));
        // Example: if formatPrice gives "12.34" and two decimal places are counted, the multiplier
        // is 100 and the max is 1234, so progress 567 displays 5.67.
        decimalPlaces = TextUtil.countDecimalPlaces(NumberFormatUtil.formatPrice(totalCount));
        multiplier = (int) Math.pow(10, decimalPlaces);
        // movePointRight shifts the decimal exactly, avoiding the drift a double multiply can give
        // (1.1 * 100 is not exactly 110). intValue then drops any remaining fraction.
        seekBar.setMax(BigDecimal.valueOf(totalCount).movePointRight(decimalPlaces).intValue());

        LogUtil.logDebug("小数点后位数: " + decimalPlaces);
        LogUtil.logDebug("总值转int: " + seekBar.getMax());

        seekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int i, boolean b) {
                // Only user drags update tv_choose, and programmatic changes are ignored.
                // tv_choose keeps its layout text until the first drag.
                if (b) {
                    LogUtil.logDebug("i: " + i);
                    double chooseValue = (double) i / multiplier;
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
        // Shows only a toast. No transfer is made here.
        ToastUtil.showToast(getString(R.string.default_153));
    }


}
