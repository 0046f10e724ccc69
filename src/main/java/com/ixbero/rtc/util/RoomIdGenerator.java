/*
 * Lazily creates one shared instance that builds time-based room ids from two user ids.
 */
package com.ixbero.rtc.util;

/**
 * 主动呼叫时生成房间id："room-" + 主叫id + "-" + 被叫id + "-" + 毫秒时间戳(36进制)，
 * 同一对用户的每次呼叫得到不同的房间。
 */
public class RoomIdGenerator {

    /**
     * Volatile makes the double-checked lock publish a fully built instance.
     */
    private static volatile RoomIdGenerator INSTANCE;

    private RoomIdGenerator() {
    }

    public static RoomIdGenerator getInstance() {
        if (INSTANCE == null) {
            synchronized (RoomIdGenerator.class) {
                if (INSTANCE == null) {
                    INSTANCE = new RoomIdGenerator();
                }
            }
        }
        return INSTANCE;
    }

    /**
     * @param callId 被叫id
     * @param userId 主叫id
     */
    public String generate(String callId, String userId) {
        // The callee comes first in the arguments but second in the id: generate("7", "42") at
        // time 1000 ms gives room-42-7-rs.
        return "room-" + userId + "-" + callId + "-" + Long.toString(System.currentTimeMillis(), 36);
    }
}
