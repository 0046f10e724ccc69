package com.ixbero.rtc.net.socket;

/**
 * Rtc 信令 socket 行为
 */
public interface SocketHandler {

    /**
     * 连接信令服务
     *
     * @param url ws/wss 地址
     */
    void connect(String url);

    /**
     * 设置事件监听，新的监听替换旧的
     */
    void registerSocketCallback(SocketEventListener listener);

    /**
     * 发送事件，例如 "CONNECTION_PASS"、"AUDIO_OFF_APP"
     */
    void sendEvent(String event);

    /**
     * 关闭连接，之后不再重连
     *
     * @param code   WebSocket 关闭码，1000 为正常关闭
     * @param reason 关闭原因，可为 null
     */
    void close(int code, String reason);
}
