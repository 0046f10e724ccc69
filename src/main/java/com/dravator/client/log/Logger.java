/*
 * Writes debug, info and error lines to the Android log, all under the tag "client".
 */
package com.dravator.client.log;

import android.util.Log;

/**
 * Log of the client web container, under one tag.
 */
public class Logger {

    private static final String TAG = "client";

    private Logger() {
    }

    public static void debug(String message) {
        // String.valueOf logs a null message as the text "null".
        Log.d(TAG, String.valueOf(message));
    }

    public static void info(String message) {
        Log.i(TAG, String.valueOf(message));
    }

    public static void error(String message) {
        Log.e(TAG, String.valueOf(message));
    }
}
