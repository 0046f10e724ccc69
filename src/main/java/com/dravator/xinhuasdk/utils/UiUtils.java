/*
 * Small view helpers: converting dp to pixels, reading the screen width in pixels, and starting an
 * activity from the application instance.
 */
package com.dravator.xinhuasdk.utils;

import android.content.Context;
import android.content.Intent;

import com.dravator.xinhuasdk.base.HBaseApplication;

/**
 * Describe: 界面工具
 */
public class UiUtils {

    private UiUtils() {
    }

    public static int dip2px(Context context, float dpValue) {
        final float scale = context.getResources().getDisplayMetrics().density;
        // Adding 0.5 before the cast rounds positive values to the nearest pixel: 10dp at density
        // 2.75 gives 27.5 + 0.5, cast to 28.
        return (int) (dpValue * scale + 0.5f);
    }

    public static int getScreenWidth(Context context) {
        return context.getResources().getDisplayMetrics().widthPixels;
    }

    /**
     * Starts the activity from the application context, so it always gets FLAG_ACTIVITY_NEW_TASK.
     */
    public static void startActivity(Intent intent) {
        Context context = HBaseApplication.getInstance();
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }
}
