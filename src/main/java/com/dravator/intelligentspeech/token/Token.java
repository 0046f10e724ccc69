package com.dravator.intelligentspeech.token;

import java.io.Serializable;

/**
 * Access token of the speech service with the app key it belongs to. Serializable so that
 * TokenDataSave can keep it across starts.
 */
public class Token implements Serializable {
    private static final long serialVersionUID = 1L;

    private String appKey;
    private String token;
    /**
     * Expiry in seconds since the epoch; 0 means unknown.
     */
    private long expireTime;

    public Token() {
    }

    public Token(String appKey, String token, long expireTime) {
        this.appKey = appKey;
        this.token = token;
        this.expireTime = expireTime;
    }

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

    /**
     * True when the token is set and still valid for at least marginSeconds. A token with an
     * unknown expiry (0) never counts as valid, so it is fetched again each time.
     */
    public boolean isValid(long marginSeconds) {
        if (token == null || token.isEmpty() || expireTime <= 0) {
            return false;
        }
        return System.currentTimeMillis() / 1000 + marginSeconds < expireTime;
    }
}
