/*
 * Writes debug logs under one tag, with a global switch that turns them off.
 */
package com.ixbero.rtc.util;

import android.util.Log;

/**
 * Rtc 日志
 */
public class RtcLogTool {

    private static final String TAG = "RtcLog";

    private static boolean enable = true;

    private RtcLogTool() {
    }

    public static void setEnable(boolean enable) {
        RtcLogTool.enable = enable;
    }

    public static void log(String message) {
        if (enable) {
            // String.valueOf turns a null message into "null" before it reaches Log.d.
            Log.d(TAG, String.valueOf(message));
        }
    }
}
