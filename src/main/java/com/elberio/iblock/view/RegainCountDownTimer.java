/*
 * Drives a TextView from a CountDownTimer. onTick disables it and shows the whole seconds left,
 * and onFinish puts back the text read at construction and re-enables it.
 */
package com.elberio.iblock.view;

import android.os.CountDownTimer;
import android.widget.TextView;

/**
 * Countdown on the "get code again" TextView: while it runs the view shows the seconds left and
 * can't be tapped; at the end it gets its own text back and can be tapped again.
 */
public class RegainCountDownTimer extends CountDownTimer {

    private TextView textView;
    /**
     * Read in the constructor, so the view's text must be set before the timer is created.
     */
    private CharSequence text;

    public RegainCountDownTimer(long millisInFuture, long countDownInterval, TextView textView) {
        super(millisInFuture, countDownInterval);
        this.textView = textView;
        this.text = textView.getText();
    }

    @Override
    public void onTick(long millisUntilFinished) {
        textView.setEnabled(false);
        // Integer division drops the fraction: 59800 ms left shows "59s".
        textView.setText(millisUntilFinished / 1000 + "s");
    }

    @Override
    public void onFinish() {
        textView.setText(text);
        textView.setEnabled(true);
    }
}
