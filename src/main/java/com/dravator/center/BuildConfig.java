package com.dravator.center;

/**
 * Automatically generated file. DO NOT MODIFY
 */
public final class BuildConfig {
  public static final boolean DEBUG = false;
  public static final String APPLICATION_ID = "com.dravator.cm.jdz";
  public static final String BUILD_TYPE = "release";
  public static final String FLAVOR = "jdz";
  public static final int VERSION_CODE = 100;
  public static final String VERSION_NAME = "1.0.0";
  public static final String UMENG_APPKEY = "YOUR_UMENG_APPKEY";
  public static final String WEIXIN_APPID = "YOUR_WEIXIN_APPID";
  public static final String WEIXIN_APPSECRET = "YOUR_WEIXIN_APPSECRET";
  public static final String QQ_APPID = "YOUR_QQ_APPID";
  public static final String QQ_APPKEY = "YOUR_QQ_APPKEY";
  public static final String WEIBO_APPKEY = "";
  public static final String WEIBO_APPSECRET = "";
  public static final String WEIBO_CALLBACK = "http://sns.whalecloud.com/sina2/callback";
}
