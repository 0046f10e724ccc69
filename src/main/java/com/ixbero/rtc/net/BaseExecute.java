package com.ixbero.rtc.net;

import com.google.gson.Gson;
import com.google.gson.JsonParseException;
import com.ixbero.rtc.util.RtcLogTool;

import java.lang.reflect.Type;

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

    /**
     * Parses a reply; one that is not JSON gives null, so the caller reports a failure.
     */
    protected <T> T parseResult(String result, Type type) {
        try {
            return gson.fromJson(result, type);
        } catch (JsonParseException e) {
            RtcLogTool.log("返回数据解析失败！" + e.getMessage());
            return null;
        }
    }
}
