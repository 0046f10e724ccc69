/*
 * Converts dp to pixels and reports the screen size, reading the context's display metrics anew on
 * each call.
 */
package com.ixbero.rtc.util;

import android.content.Context;
import android.util.DisplayMetrics;

/**
 * 尺寸转换与屏幕尺寸
 */
public class DensityUtil {

    private DensityUtil() {
    }

    /**
     * dp 转像素，例如密度 3 时 115dp 为 345
     */
    public static float dpToPixel(Context context, float dp) {
        // The result is not rounded: at density 2.75, 10dp gives 27.5, so callers round or cast it
        // themselves.
        return dp * context.getResources().getDisplayMetrics().density;
    }

    /**
     * 屏幕宽度(像素)
     */
    public static int getScreenWidth(Context context) {
        DisplayMetrics metrics = context.getResources().getDisplayMetrics();
        return metrics.widthPixels;
    }

    /**
     * 屏幕高度(像素)
     */
    public static int getScreenHeight(Context context) {
        DisplayMetrics metrics = context.getResources().getDisplayMetrics();
        return metrics.heightPixels;
    }
}
