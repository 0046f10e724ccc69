/*
 * Wraps a single room id that is set once in the constructor and never changed here.
 */
package com.ixbero.rtc.net.room;

/**
 * @Description 房间id参数 {roomId}
 */
class RoomIdParam {

    private String roomId;

    RoomIdParam(String roomId) {
        this.roomId = roomId;
    }

    public String getRoomId() {
        return roomId;
    }
}
