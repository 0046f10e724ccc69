/*
 * OkWebSocket calls this from onMessage, always with a non-null parsed event.
 */
package com.ixbero.rtc.net.socket;

import com.ixbero.rtc.net.socket.message.ReceiveEvent;

/**
 * 信令事件监听，在 socket 的读线程上调用
 */
public interface SocketEventListener {

    void onReceiveEvent(ReceiveEvent event);
}
