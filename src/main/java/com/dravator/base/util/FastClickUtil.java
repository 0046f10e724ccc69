package com.dravator.base.util;

import android.os.SystemClock;

/**
 * Drops repeated taps: a tap within MIN_CLICK_DELAY_TIME of the last accepted one counts as fast.
 * The window is shared by every caller in the app.
 */
public class FastClickUtil {

    public static final long MIN_CLICK_DELAY_TIME = 500;

    private static long sLastClickTime;
    private static boolean sClicked;

    private FastClickUtil() {
    }

    /**
     * @return true for a tap to ignore; false accepts the tap and starts a new window
     */
    public static synchronized boolean isFastClick() {
        long now = SystemClock.elapsedRealtime();
        if (sClicked && now - sLastClickTime < MIN_CLICK_DELAY_TIME) {
            return true;
        }
        sClicked = true;
        sLastClickTime = now;
        return false;
    }
}
