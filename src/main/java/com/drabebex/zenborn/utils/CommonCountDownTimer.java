package com.drabebex.zenborn.utils;

import android.os.CountDownTimer;

/**
 * CountDownTimer that hands its ticks to a Callback, on the thread that created it.
 */
public class CommonCountDownTimer extends CountDownTimer {

    private Callback callback;

    public CommonCountDownTimer(long millisInFuture, long countDownInterval, Callback callback) {
        super(millisInFuture, countDownInterval);
        this.callback = callback;
    }

    @Override
    public void onTick(long millisUntilFinished) {
        callback.onTick(millisUntilFinished);
    }

    @Override
    public void onFinish() {
        callback.onFinish();
    }

    public interface Callback {
        void onTick(long millisUntilFinished);

        void onFinish();
    }
}
