package com.dravator.client;

import android.content.Context;

/**
 * The application context for the bridge code that has no screen at hand; set when the first
 * client web view is made.
 */
public class AppContextHolder {

    public static Context context;

    private AppContextHolder() {
    }

    public static void init(Context anyContext) {
        if (context == null && anyContext != null) {
            context = anyContext.getApplicationContext();
        }
    }
}
