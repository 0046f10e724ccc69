package com.ixbero.rtc.net;

import com.google.gson.Gson;

import okhttp3.OkHttpClient;

/**
 * @Description 网络请求执行基类：共用的 Gson 与 OkHttpClient
 */
public abstract class BaseExecute {

    protected final Gson gson;

    protected final OkHttpClient okHttpClient;

    protected BaseExecute() {
        gson = new Gson();
        okHttpClient = OkHttpClientProvide.getInstance().getOkHttpClient();
    }
}
