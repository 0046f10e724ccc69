/*
 * Builds an auth request body through chained setters, each of which returns this.
 */
package com.ixbero.rtc.net.auth;

/**
 * @Description 鉴权参数 {userId, roomId, reportId, identity}；未设置的字段不会被 Gson 写出
 */
class AuthParam {

    private String userId;
    private String roomId;
    private String reportId;
    /**
     * 1 表示呼叫方
     */
    private Integer identity;

    AuthParam userId(String userId) {
        this.userId = userId;
        return this;
    }

    AuthParam roomId(String roomId) {
        this.roomId = roomId;
        return this;
    }

    AuthParam reportId(String reportId) {
        this.reportId = reportId;
        return this;
    }

    /**
     * The int is boxed into the Integer field, so identity stays null, and is left out of the
     * JSON, until this is called.
     */
    AuthParam identity(int identity) {
        this.identity = identity;
        return this;
    }
}
