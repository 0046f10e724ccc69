// Stand-in for the Shuwen analytics SDK (com.shuwen.analytics, not served by any registry here): only the members this app calls.
package com.shuwen.analytics;

/**
 * Holds the settings given to the builder. Nothing is sent anywhere.
 */
public class SHWAnalyticsConfig {

    private final String logServer;
    private final boolean printLog;

    private SHWAnalyticsConfig(Builder builder) {
        this.logServer = builder.logServer;
        this.printLog = builder.printLog;
    }

    public String getLogServer() {
        return logServer;
    }

    public boolean isPrintLog() {
        return printLog;
    }

    public static class Builder {
        private String logServer;
        private boolean printLog;

        public Builder() {
        }

        public Builder logServer(String logServer) {
            this.logServer = logServer;
            return this;
        }

        public Builder printLog(boolean printLog) {
            this.printLog = printLog;
            return this;
        }

        public SHWAnalyticsConfig build() {
            return new SHWAnalyticsConfig(this);
        }
    }
}
