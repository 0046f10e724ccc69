/*
 * Describes one room member, with a getter and setter for the role, the two user ids, the display
 * name and the icon.
 */
package com.ixbero.rtc.net.room;

/**
 * @Description 房间成员
 */
class CallUserData {

    /**
     * 1 呼叫方，0 被呼叫方
     */
    private int identity;
    /**
     * rtc 系统中的用户id(UserIdGenerator 生成)
     */
    private String userId;
    /**
     * 业务系统中的用户id
     */
    private String userSourceId;
    private String name;
    private String icon;

    /**
     * identity is a primitive int, so a member whose identity was never set reads as 0, the callee
     * value, rather than as missing.
     */
    public int getIdentity() {
        return identity;
    }

    public void setIdentity(int identity) {
        this.identity = identity;
    }

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public String getUserSourceId() {
        return userSourceId;
    }

    public void setUserSourceId(String userSourceId) {
        this.userSourceId = userSourceId;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getIcon() {
        return icon;
    }

    public void setIcon(String icon) {
        this.icon = icon;
    }
}
