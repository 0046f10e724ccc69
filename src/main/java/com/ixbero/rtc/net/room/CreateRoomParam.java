/*
 * Holds the JSON body for the create-room request: the room id and the participant list, which
 * RoomExecute fills with the caller and the callee. Values go in and out through plain getters and
 * setters; RoomExecute sets neither streamURL nor taskId, so they stay null there.
 */
package com.ixbero.rtc.net.room;

import java.util.List;

/**
 * @Description 创建房间参数
 */
class CreateRoomParam {

    private String roomId;
    private List<CallUserData> roomUserList;
    private String streamURL;
    private String taskId;

    public String getRoomId() {
        return roomId;
    }

    public void setRoomId(String roomId) {
        this.roomId = roomId;
    }

    public String getStreamURL() {
        return streamURL;
    }

    public void setStreamURL(String streamURL) {
        this.streamURL = streamURL;
    }

    public String getTaskId() {
        return taskId;
    }

    public void setTaskId(String taskId) {
        this.taskId = taskId;
    }

    public List<CallUserData> getRoomUserList() {
        return roomUserList;
    }

    public void setRoomUserList(List<CallUserData> roomUserList) {
        this.roomUserList = roomUserList;
    }
}
