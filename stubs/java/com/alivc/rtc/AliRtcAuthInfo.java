// Stand-in for the AliRTC SDK (com.alivc.rtc / org.webrtc.sdk, not served by any registry here): only the members this app calls.
package com.alivc.rtc;

/**
 * What the app's auth server returns for joining a channel.
 */
public class AliRtcAuthInfo {

    private String appid;
    private String userId;
    private String nonce;
    private long timestamp;
    private String token;
    private String[] gslb;
    String conferenceId;

    public AliRtcAuthInfo() {
    }

    public void setAppid(String appid) {
        this.appid = appid;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public String getUserId() {
        return userId;
    }

    public void setNonce(String nonce) {
        this.nonce = nonce;
    }

    public void setTimestamp(long timestamp) {
        this.timestamp = timestamp;
    }

    public void setToken(String token) {
        this.token = token;
    }

    public void setGslb(String[] gslb) {
        this.gslb = gslb;
    }

    public void setConferenceId(String conferenceId) {
        this.conferenceId = conferenceId;
    }
}
