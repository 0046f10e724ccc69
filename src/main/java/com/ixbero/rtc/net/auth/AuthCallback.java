package com.ixbero.rtc.net.auth;

import com.alivc.rtc.AliRtcAuthInfo;

/**
 * @Description 鉴权结果回调
 */
public interface AuthCallback {

    /**
     * Runs on OkHttp's callback thread.
     *
     * @param authInfo 加入频道的鉴权信息，失败时为 null
     */
    void onAuthenticateResult(AliRtcAuthInfo authInfo);
}
