package com.EvlaLio.MSchat.helper;

import android.os.CountDownTimer;
import android.widget.TextView;

/**
 * Counts down on a button: while running the button is disabled and shows the seconds left; at
 * the end it is enabled again and shows finishText.
 */
public class CountDownButtonHelper {

    private final TextView button;
    private final String finishText;
    private final CountDownTimer timer;

    /**
     * @param seconds length of the countdown
     * @param step    seconds between updates
     */
    public CountDownButtonHelper(TextView button, String finishText, int seconds, int step) {
        this.button = button;
        this.finishText = finishText;
        timer = new CountDownTimer(seconds * 1000L, step * 1000L) {
            @Override
            public void onTick(long millisUntilFinished) {
                CountDownButtonHelper.this.button.setText((millisUntilFinished + 999) / 1000 + "s");
            }

            @Override
            public void onFinish() {
                CountDownButtonHelper.this.button.setEnabled(true);
                CountDownButtonHelper.this.button.setText(CountDownButtonHelper.this.finishText);
            }
        };
    }

    public void start() {
        button.setEnabled(false);
        timer.start();
    }
}
