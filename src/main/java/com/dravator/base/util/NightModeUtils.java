/*
 * Stores the night-mode switch as one boolean in the private preferences file "night_mode"; a
 * missing key reads as false.
 */
package com.dravator.base.util;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * Keeps the user's night-mode switch (the dimming overlay ActivityLifecycleCallbacksImpl adds).
 * Off until switched on.
 */
public class NightModeUtils {

    private static final String SP_NAME = "night_mode";
    private static final String KEY_APP_SHOW_NIGHT_MODE = "KEY_APP_SHOW_NIGHT_MODE";

    private NightModeUtils() {
    }

    public static boolean hasAppShowNightMode(Context context) {
        return preferences(context).getBoolean(KEY_APP_SHOW_NIGHT_MODE, false);
    }

    public static void setAppShowNightMode(Context context, boolean show) {
        // apply() updates the in-memory value at once and writes to disk later, so a read straight
        // after already sees the new setting.
        preferences(context).edit().putBoolean(KEY_APP_SHOW_NIGHT_MODE, show).apply();
    }

    private static SharedPreferences preferences(Context context) {
        return context.getApplicationContext().getSharedPreferences(SP_NAME, Context.MODE_PRIVATE);
    }
}
