/*
 * Writes error and debug messages to the Android log under one shared tag.
 */
package com.ixbero.rtc.floatwindow;

import android.util.Log;

class LogUtil {
    private final static String TAG="FloatWindow";
    static void e(String message){
        Log.e(TAG,message);
    }
    static void d(String message){
        Log.d(TAG,message);
    }
}
