/*
 * CountDownTimer that disables a TextView and shows the rounded-up seconds left on each tick, then
 * restores the text saved at construction and enables the view again.
 */
package com.gallatro.transport.utils;

import android.os.CountDownTimer;
import android.widget.TextView;

/**
 * Counts down on a "send code" view: disabled with the seconds left while running, back to its
 * own text when done.
 */
public class CountDownUtils extends CountDownTimer {
    private TextView mTextView;
    private CharSequence mText;

    public CountDownUtils(long millisInFuture, long countDownInterval, TextView textView) {
        super(millisInFuture, countDownInterval);
        this.mTextView = textView;
        // Saved only here, so the timer must be built while the view still shows its normal text.
        this.mText = textView.getText();
    }

    @Override
    public void onTick(long millisUntilFinished) {
        mTextView.setEnabled(false);
        // Rounds up, so 59,400 ms left gives (59400+999)/1000 = 60.
        mTextView.setText((millisUntilFinished + 999) / 1000 + "秒后重新发送");
    }

    @Override
    public void onFinish() {
        mTextView.setText(mText);
        mTextView.setEnabled(true);
    }
}
