/*
 * Holds one room as read-only fields: its id, member list, stream address and task id; nothing in
 * this class assigns them.
 */
package com.ixbero.rtc.net.room;

import java.util.List;

/**
 * @Description 房间信息，与创建参数同形
 */
class RoomData {

    private String roomId;
    private List<CallUserData> roomUserList;
    private String streamURL;
    private String taskId;

    public String getRoomId() {
        return roomId;
    }

    /**
     * Returns the stored list itself, which is null if it was never filled.
     */
    public List<CallUserData> getRoomUserList() {
        return roomUserList;
    }

    public String getStreamURL() {
        return streamURL;
    }

    public String getTaskId() {
        return taskId;
    }
}
