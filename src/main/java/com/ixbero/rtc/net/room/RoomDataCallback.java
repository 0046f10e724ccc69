package com.ixbero.rtc.net.room;

/**
 * @Description 房间信息结果回调，在 OkHttp 回调线程上调用
 */
public interface RoomDataCallback {

    /**
     * 房间存在
     */
    void onRoomExist();

    /**
     * @param code 服务端错误码，无法解析时为 -1
     */
    void onRoomError(int code);
}
