/*
 * Holds one numeric push app id; the class never assigns it.
 */
package com.ixbero.rtc.net.push;

/**
 * @Description 租户的推送 AppId
 */
class AppIdData {

    private long appId;

    public long getAppId() {
        return appId;
    }
}
