// Stand-in for PictureSelector 2.2-2.4 (com.luck.picture.lib; the served v2.7.3 lacks members the app calls): only the members this app calls.
package com.luck.picture.lib.tools;

import android.content.Context;

public final class ScreenUtils {

    private ScreenUtils() {
    }

    /**
     * Width of the display in pixels.
     */
    public static int getScreenWidth(Context context) {
        return context.getResources().getDisplayMetrics().widthPixels;
    }

    /**
     * dp to pixels, rounded to the nearest pixel.
     */
    public static int dip2px(Context context, float dpValue) {
        float density = context.getResources().getDisplayMetrics().density;
        return (int) (dpValue * density + 0.5f);
    }
}
