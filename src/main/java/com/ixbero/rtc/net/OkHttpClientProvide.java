/*
 * Lazily builds one shared OkHttp client with 10-second connect and write timeouts, a 20-second
 * read timeout, and host-name checks handed to the platform's default HttpsURLConnection verifier.
 * Callers reach it through getInstance, which creates the single holder on first use, and then
 * getOkHttpClient, which always returns that same client.
 */
package com.ixbero.rtc.net;

import java.util.concurrent.TimeUnit;

import javax.net.ssl.HttpsURLConnection;

import okhttp3.OkHttpClient;

/**
 * @Description 网络提供
 */
public class OkHttpClientProvide {

    private OkHttpClient mOkHttpClient;

    /**
     * Volatile so that the double-checked locking in getInstance hands other threads a fully
     * constructed instance, never a half-built one.
     */
    private static volatile OkHttpClientProvide INSTANCE;

    private static boolean mFilterHttpsVerify;

    private OkHttpClientProvide() {
        // 主机名校验走系统默认校验
        mOkHttpClient = new OkHttpClient.Builder()
                .connectTimeout(10, TimeUnit.SECONDS)
                .writeTimeout(10, TimeUnit.SECONDS)
                .readTimeout(20, TimeUnit.SECONDS)
                .hostnameVerifier((hostname, session) ->
                        HttpsURLConnection.getDefaultHostnameVerifier().verify(hostname, session)).build();
    }

    public static OkHttpClientProvide getInstance() {
        if (INSTANCE == null) {
            synchronized (OkHttpClientProvide.class) {
                if (INSTANCE == null) {
                    INSTANCE = new OkHttpClientProvide();
                }
            }
        }
        return INSTANCE;
    }

    public static void setFilterHttpsVerify(boolean filterHttpsVerify) {
        mFilterHttpsVerify = filterHttpsVerify;
    }

    public OkHttpClient getOkHttpClient() {
        return mOkHttpClient;
    }


}
