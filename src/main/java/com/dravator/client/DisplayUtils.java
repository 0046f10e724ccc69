package com.dravator.client;

import android.content.Context;

/**
 * Screen sizes the pages are told about.
 */
public class DisplayUtils {

    private DisplayUtils() {
    }

    /**
     * The status bar height in pixels (0 without a context).
     */
    public static int getStatusBarHeight(Context context) {
        if (context == null) {
            return 0;
        }
        int id = context.getResources().getIdentifier("status_bar_height", "dimen", "android");
        return id > 0 ? context.getResources().getDimensionPixelSize(id) : 0;
    }
}
