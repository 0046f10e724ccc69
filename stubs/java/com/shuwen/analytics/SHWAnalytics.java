// Stand-in for the Shuwen analytics SDK (com.shuwen.analytics, not served by any registry here): only the members this app calls.
package com.shuwen.analytics;

import android.app.Application;
import android.util.Log;

import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Keeps the config given to init. Events are not sent anywhere: each one is recorded here (name
 * and a copy of its params, in order), and with printLog on also written to the log.
 */
public class SHWAnalytics {

    private static final String TAG = "SHWAnalytics";

    private static volatile SHWAnalyticsConfig sConfig;
    private static final List<Event> sEvents = new ArrayList<>();

    private SHWAnalytics() {
    }

    public static void init(Application application, SHWAnalyticsConfig config) {
        sConfig = config;
    }

    public static void recordEvent(String eventName, Map<String, String> params, boolean immediately) {
        synchronized (sEvents) {
            sEvents.add(new Event(eventName, params));
        }
        SHWAnalyticsConfig config = sConfig;
        if (config != null && config.isPrintLog()) {
            Log.d(TAG, "event " + eventName + " " + params);
        }
    }

    /**
     * The events recorded so far, oldest first.
     */
    public static List<Event> getRecordedEvents() {
        synchronized (sEvents) {
            return Collections.unmodifiableList(new ArrayList<>(sEvents));
        }
    }

    /**
     * One recorded event.
     */
    public static final class Event {
        private final String name;
        private final Map<String, String> params;

        Event(String name, Map<String, String> params) {
            this.name = name;
            this.params = params == null ? Collections.<String, String>emptyMap()
                    : Collections.unmodifiableMap(new LinkedHashMap<>(params));
        }

        public String getName() {
            return name;
        }

        public Map<String, String> getParams() {
            return params;
        }
    }
}
