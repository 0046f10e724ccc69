/*
 * Holds one auth response as plain fields read through getters; nothing in this class assigns
 * them, so unfilled ones stay null, or 0 for timestamp.
 */
package com.ixbero.rtc.net.auth;

/**
 * @Description 鉴权结果，字段对应 AliRtcAuthInfo
 */
class AuthResult {

    private String appId;
    private String userId;
    private String roomId;
    private String nonce;
    private long timestamp;
    private String token;
    private String[] gslb;

    public String getAppId() {
        return appId;
    }

    public String getUserId() {
        return userId;
    }

    public String getRoomId() {
        return roomId;
    }

    public String getNonce() {
        return nonce;
    }

    public long getTimestamp() {
        return timestamp;
    }

    public String getToken() {
        return token;
    }

    /**
     * Returns the stored array itself, not a copy.
     */
    public String[] getGslb() {
        return gslb;
    }
}
