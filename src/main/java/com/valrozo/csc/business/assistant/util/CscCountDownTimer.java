/*
 * Wraps Android's CountDownTimer to report the remaining time to a listener in whole seconds, then
 * signal the end.
 */
package com.valrozo.csc.business.assistant.util;

import android.os.CountDownTimer;

public class CscCountDownTimer extends CountDownTimer {

    private TimerListener mListener;

    public CscCountDownTimer(long millisInFuture, long countDownInterval,TimerListener listener) {
        super(millisInFuture, countDownInterval);
        this.mListener=listener;
    }

    @Override
    public void onTick(long millisUntilFinished) {
        // Integer division rounds down, so 59999 ms left is reported as 59.
        mListener.onTick(millisUntilFinished/1000);
    }

    @Override
    public void onFinish() {
        mListener.onFinish();
    }

    public interface TimerListener{
        void onTick(long time);
        void onFinish();
    }
}
