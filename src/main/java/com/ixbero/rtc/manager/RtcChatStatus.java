package com.ixbero.rtc.manager;

/**
 * Rtc 通话状态
 */
public enum RtcChatStatus {
    /**
     * 空闲，可以发起或接听通话
     */
    CHAT_IDLE,
    /**
     * 呼叫中(主叫等待对方接听)
     */
    CALL_ING,
    /**
     * 来电响铃中(被叫等待答复)
     */
    ANSWER_ING,
    /**
     * 已接听，正在鉴权并加入频道
     */
    CHAT_CONNECTION,
    /**
     * 通话中
     */
    CHAT_ON,
    /**
     * 通话已结束
     */
    CHAT_OFF,
    /**
     * 通话异常
     */
    CHAT_ERROR
}
