package util;

import android.os.CountDownTimer;

import scan.ScanCallback;

/**
 * A CountDownTimer that forwards its ticks and its end to a ScanCallback.
 */
public class ScanTimer extends CountDownTimer {
    private final ScanCallback callback;

    public ScanTimer(long millisInFuture, long countDownInterval, ScanCallback callback) {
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
}
