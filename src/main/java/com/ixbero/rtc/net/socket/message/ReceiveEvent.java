/*
 * Holds one parsed signalling event, nested as data, roomResponse and userIds; the no-arg
 * constructor serves JSON parsing and the String constructor serves a plain-text event.
 */
package com.ixbero.rtc.net.socket.message;

import java.util.List;

/**
 * 信令服务下发的事件：{"event": "...", "data": {"roomResponse": {"userIds": [RtcUser]}}}。
 * 只有 GET_USER_INFO / RETURN_USER_INFO 带 data。
 */
public class ReceiveEvent {

    private String event;
    private Data data;

    public ReceiveEvent() {
    }

    public ReceiveEvent(String event) {
        this.event = event;
    }

    public String getEvent() {
        return event;
    }

    /**
     * Null for plain-text events and for events without data; each nested level below it can be
     * null too.
     */
    public Data getData() {
        return data;
    }

    public static class Data {
        private RoomResponse roomResponse;

        public RoomResponse getRoomResponse() {
            return roomResponse;
        }
    }

    public static class RoomResponse {
        /**
         * 当前在房间里的成员
         */
        private List<RtcUser> userIds;

        public List<RtcUser> getUserIds() {
            return userIds;
        }
    }
}
