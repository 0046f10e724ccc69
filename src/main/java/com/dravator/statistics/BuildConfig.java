package com.dravator.statistics;

/**
 * Automatically generated file. DO NOT MODIFY
 */
public final class BuildConfig {
  public static final boolean DEBUG = false;
  public static final String APPLICATION_ID = "com.dravator.statistics";
  public static final String BUILD_TYPE = "release";
  public static final String FLAVOR = "";
  public static final int VERSION_CODE = 100;
  public static final String VERSION_NAME = "1.0.0";
  // Fields from default config.
  public static final String SHWANALYTICS_APPKEY = "YOUR_APP_KEY";
  public static final String SHWANALYTICS_API_DOMAIN = "analytics.example";
  public static final String STATISTICS = "ZY";
}
