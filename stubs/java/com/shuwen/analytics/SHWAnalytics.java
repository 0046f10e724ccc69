// Stand-in for the Shuwen analytics SDK (com.shuwen.analytics, not served by any registry here): only the members this app calls.
package com.shuwen.analytics;

import android.app.Application;
import android.util.Log;

import java.util.Map;

/**
 * Keeps the config given to init. Events are not sent anywhere; with printLog on they are
 * written to the log, otherwise dropped.
 */
public class SHWAnalytics {

    private static final String TAG = "SHWAnalytics";

    private static volatile SHWAnalyticsConfig sConfig;

    private SHWAnalytics() {
    }

    public static void init(Application application, SHWAnalyticsConfig config) {
        sConfig = config;
    }

    public static void recordEvent(String eventName, Map<String, String> params, boolean immediately) {
        SHWAnalyticsConfig config = sConfig;
        if (config != null && config.isPrintLog()) {
            Log.d(TAG, "event " + eventName + " " + params);
        }
    }
}
