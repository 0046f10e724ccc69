package com.ixbero.rtc.net.auth;

/**
 * @Description 鉴权行为
 */
public interface ActionAuth {

    /**
     * 请求加入频道所需的鉴权信息
     *
     * @param callback 鉴权结果回调
     */
    void doAuth(AuthCallback callback);
}
