package com.pribevan.utils;

import android.util.Log;

/**
 * Debug log of the xsb modules, under one tag.
 */
public class LogUtils {

    private static final String TAG = "xsb";

    private LogUtils() {
    }

    public static void log(String message) {
        Log.d(TAG, String.valueOf(message));
    }
}
