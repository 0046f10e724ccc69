package com.ixbero.rtc.manager;

/**
 * 通话计时回调，在计时线程上每秒调用一次。
 */
public interface RtcCallingTimeListener {

    /**
     * @param time 已通话秒数
     */
    void onCalling(int time);
}
