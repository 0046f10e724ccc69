package com.ixbero.rtc.net.room;

/**
 * @Description 创建房间结果回调，在 OkHttp 回调线程上调用
 */
public interface CreateRoomCallback {

    void onCreateSuccess();

    void onCreateFailure();
}
