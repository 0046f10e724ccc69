/*
 * Holds the base hosts for the HTTP and socket endpoints and builds each endpoint URL by appending
 * a fixed path to the matching host. One lazily created instance is shared. The URL getters read
 * whichever host is stored at call time, so the setters must run first; a host that was never set
 * turns into the text "null" in front of the path.
 */
package com.ixbero.rtc.manager;

import okhttp3.HttpUrl;

public class RtcClientOverallSetting {

    private static final String PATH_AUTH = "/ws/auth";
    private static final String PATH_ROOM_CREATE = "/ws/create";
    private static final String PATH_ROOM_CLOSE = "/ws/closeRoom";
    private static final String PATH_ROOM_DATA = "/ws/getInfo";
    private static final String PATH_SOCKET = "/ws/room";
    private static final String PATH_PUSH = "/ws/connect-push";

    private String commonHost;
    private String socketHost;

    /**
     * volatile makes the double-checked locking below correct, so other threads never see a partly
     * constructed instance.
     */
    private static volatile RtcClientOverallSetting INSTANCE;

    private RtcClientOverallSetting() {

    }

    public static RtcClientOverallSetting getInstance() {
        if (INSTANCE == null) {
            synchronized (RtcClientOverallSetting.class) {
                // The second null check inside the lock stops two racing threads from each
                // creating an instance.
                if (INSTANCE == null) {
                    INSTANCE = new RtcClientOverallSetting();
                }
            }
        }
        return INSTANCE;
    }

    public void setCommonHost(String commonHost) {
        this.commonHost = commonHost;
    }

    public void setSocketHost(String socketHost) {
        this.socketHost = socketHost;
    }

    public String getSocketHost() {
        return socketHost;
    }

    public String getCommonHost() {
        return commonHost;
    }

    /**
     * Only this URL uses socketHost, so the socket endpoint can live on a different host from the
     * HTTP endpoints.
     */
    public String getSocketUrl() {
        return socketHost + PATH_SOCKET;
    }

    public String getAuthUrl() {
        return commonHost + PATH_AUTH;
    }

    public String getCreateRoomUrl() {
        return commonHost + PATH_ROOM_CREATE;
    }

    public String getCloseRoomUrl() {
        return commonHost + PATH_ROOM_CLOSE;
    }

    public String getRoomDataUrl() {
        return commonHost + PATH_ROOM_DATA;
    }

    public String getPushUrl() {
        return commonHost + PATH_PUSH;
    }

    private static final String PATH_APP_ID = "/server/user/tenant/app-id";

    // Uses only scheme and host of the common host; falls back to plain concatenation if it can't be parsed
    public String getAppIdUrl() {
        HttpUrl httpUrl = HttpUrl.parse(commonHost);
        return httpUrl != null ? (httpUrl.scheme() + "://" + httpUrl.host() + PATH_APP_ID) : (commonHost + PATH_APP_ID);
    }

}
