/*
 * A plain holder with no checks or defaults: every string starts as null, and isCall starts as
 * false, meaning a reply. Fields are set one by one through the setters before the object is
 * passed on.
 */
package com.ixbero.rtc;

import java.io.Serializable;

/**
 * 一次通话的参数：本人(user*)、对方(call*)、房间与租户。作为 Serializable extra
 * (BUNDLE_KEY_RTC_PARAM) 传给通话页面。
 */
public class RtcParam implements Serializable {

    /**
     * A fixed serialVersionUID keeps Java serialization from deriving one from the class shape.
     * Changing this value makes previously serialized instances fail to deserialize.
     */
    private static final long serialVersionUID = -3817285620912706563L;

    /**
     * 本人id(业务系统)
     */
    private String userId;
    private String userName;
    private String userHead;
    private String userToken;
    /**
     * 对方id：呼叫时是被呼叫人，答复时是主持人(hostId)
     */
    private String callId;
    /**
     * 被呼叫人在 rtc 系统中的客户端id，只在呼叫时使用
     */
    private String callCid;
    private String callName;
    private String callHead;
    private String roomId;
    private String roomName;
    private String reportId;
    private String tenantId;
    /**
     * true 为主动呼叫，false 为答复
     */
    private boolean isCall;

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public String getUserName() {
        return userName;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    public String getUserHead() {
        return userHead;
    }

    public void setUserHead(String userHead) {
        this.userHead = userHead;
    }

    public String getUserToken() {
        return userToken;
    }

    public void setUserToken(String userToken) {
        this.userToken = userToken;
    }

    public String getCallId() {
        return callId;
    }

    public void setCallId(String callId) {
        this.callId = callId;
    }

    public String getCallCid() {
        return callCid;
    }

    public void setCallCid(String callCid) {
        this.callCid = callCid;
    }

    public String getCallName() {
        return callName;
    }

    public void setCallName(String callName) {
        this.callName = callName;
    }

    public String getCallHead() {
        return callHead;
    }

    public void setCallHead(String callHead) {
        this.callHead = callHead;
    }

    public String getRoomId() {
        return roomId;
    }

    public void setRoomId(String roomId) {
        this.roomId = roomId;
    }

    public String getRoomName() {
        return roomName;
    }

    public void setRoomName(String roomName) {
        this.roomName = roomName;
    }

    public String getReportId() {
        return reportId;
    }

    public void setReportId(String reportId) {
        this.reportId = reportId;
    }

    public String getTenantId() {
        return tenantId;
    }

    public void setTenantId(String tenantId) {
        this.tenantId = tenantId;
    }

    /**
     * Because the boolean field is named isCall, the accessors are isCall and setCall. Java
     * serialization matches by field name, so renaming the field changes the serialized form.
     */
    public boolean isCall() {
        return isCall;
    }

    public void setCall(boolean call) {
        isCall = call;
    }
}
