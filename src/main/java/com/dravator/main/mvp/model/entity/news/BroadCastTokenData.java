package com.dravator.main.mvp.model.entity.news;

/**
 * Access token of the speech-synthesis service, with the app key it belongs to and its expiry
 * time in seconds since the epoch.
 */
public class BroadCastTokenData {
    private String appKey;
    private String token;
    private long expireTime;

    public String getAppKey() {
        return appKey;
    }

    public void setAppKey(String appKey) {
        this.appKey = appKey;
    }

    public String getToken() {
        return token;
    }

    public void setToken(String token) {
        this.token = token;
    }

    public long getExpireTime() {
        return expireTime;
    }

    public void setExpireTime(long expireTime) {
        this.expireTime = expireTime;
    }
}
