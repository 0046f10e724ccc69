package com.ixbero.rtc.net.room;

/**
 * @Description 房间行为
 */
public interface ActionRoom {

    /**
     * 创建房间
     */
    void create(CreateRoomCallback callback);

    /**
     * 关闭房间
     */
    void close();

    /**
     * 查询房间是否存在
     */
    void getRoomData(RoomDataCallback callback);
}
