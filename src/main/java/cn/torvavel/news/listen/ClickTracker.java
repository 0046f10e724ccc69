package cn.torvavel.news.listen;

import android.os.SystemClock;

/**
 * Guards against repeated taps and callbacks: anything within MIN_CLICK_DELAY_TIME of the last
 * accepted one counts as fast.
 */
public class ClickTracker {

    public static final long MIN_CLICK_DELAY_TIME = 1000;

    private static long sLastClickTime;
    private static boolean sClicked;

    private ClickTracker() {
    }

    /**
     * @return true for a repeat to ignore; false accepts it and starts a new window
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
