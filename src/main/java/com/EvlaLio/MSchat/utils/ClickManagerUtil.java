package com.EvlaLio.MSchat.utils;

import android.os.SystemClock;

/**
 * Guards against double taps.
 */
public class ClickManagerUtil {

    private static final long MIN_CLICK_DELAY_TIME = 500;
    private static long lastClickTime = -MIN_CLICK_DELAY_TIME;

    /**
     * @return true when the click is allowed, false when it follows the last allowed one within
     * 500 ms
     */
    public static boolean isFastClick() {
        long now = SystemClock.elapsedRealtime();
        if (now - lastClickTime >= MIN_CLICK_DELAY_TIME) {
            lastClickTime = now;
            return true;
        }
        return false;
    }
}
