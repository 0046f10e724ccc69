/*
 * Static helpers that turn dp into pixels and read the status bar height from the platform
 * dimension resource. The class also holds one process-wide photo callback, which each set
 * replaces.
 */
package com.dravator.zxing;

import android.content.Context;
import android.util.TypedValue;

/**
 * Sizes for the scan screens, and the album photo callback set through ScanConfig.
 */
public class XYScanUtil {

    private static XYScanPhotoCallback photoCallback;

    private XYScanUtil() {
    }

    public static int getStatusBarHeight(Context context) {
        // The identifier is 0 when the resource does not exist, so the height comes out as 0.
        int id = context.getResources().getIdentifier("status_bar_height", "dimen", "android");
        return id > 0 ? context.getResources().getDimensionPixelSize(id) : 0;
    }

    public static int dpToPx(Context context, float dp) {
        // Rounds to the nearest pixel: at density 2.75, 10 dp is 27.5, which becomes 28.
        return Math.round(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp,
                context.getResources().getDisplayMetrics()));
    }

    /**
     * A size given in dp, in pixels.
     */
    public static int sizeToPx(Context context, int size) {
        return dpToPx(context, size);
    }

    public static void setPhotoCallback(XYScanPhotoCallback callback) {
        photoCallback = callback;
    }

    public static XYScanPhotoCallback getPhotoCallback() {
        return photoCallback;
    }
}
