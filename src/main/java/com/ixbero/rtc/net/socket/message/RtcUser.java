/*
 * Holds one member's rtc id, name and head image address; nothing in this class assigns them, so
 * fields missing from the parsed JSON stay null.
 */
package com.ixbero.rtc.net.socket.message;

/**
 * 房间成员信息(socket 的 roomResponse.userIds 中的一项)
 */
public class RtcUser {

    /**
     * rtc 系统中的用户id(连接 socket 时使用的id)
     */
    private String userId;
    private String userName;
    private String userHead;

    public String getUserId() {
        return userId;
    }

    public String getUserName() {
        return userName;
    }

    public String getUserHead() {
        return userHead;
    }
}
