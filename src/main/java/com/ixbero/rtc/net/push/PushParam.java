/*
 * Carries one call push request: the tenant, the push title and alert text, one call detail object
 * and the users to push to. None of the three classes has a getter, and their values are only
 * written through plain setters.
 */
package com.ixbero.rtc.net.push;

import java.util.List;

/**
 * @Description 连麦推送参数：推送文案、连麦数据(被叫方收到的 connectionPushBO)和被呼叫人列表
 */
class PushParam {

    private String tenantId;
    private String title;
    private String alert;
    private ConnectionPushRequestBean connectionPushRequest;
    private List<UserInfoListBean> userInfoList;

    public void setTenantId(String tenantId) {
        this.tenantId = tenantId;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setAlert(String alert) {
        this.alert = alert;
    }

    public void setConnectionPushRequest(ConnectionPushRequestBean connectionPushRequest) {
        this.connectionPushRequest = connectionPushRequest;
    }

    /**
     * Stores the caller's list itself, not a copy, so later changes to that list still show in
     * this request.
     */
    public void setUserInfoList(List<UserInfoListBean> userInfoList) {
        this.userInfoList = userInfoList;
    }

    /**
     * 连麦数据
     */
    static class ConnectionPushRequestBean {
        private String hostId;
        private String liveTitle;
        private String icon;
        private String roomId;
        /**
         * 1 单人通话
         */
        private int singleCall;
        /**
         * 呼叫开始时间(ms)
         */
        private long startDate;

        public void setHostId(String hostId) {
            this.hostId = hostId;
        }

        public void setLiveTitle(String liveTitle) {
            this.liveTitle = liveTitle;
        }

        public void setIcon(String icon) {
            this.icon = icon;
        }

        public void setRoomId(String roomId) {
            this.roomId = roomId;
        }

        /**
         * singleCall is a primitive, so it reads as 0 when never set, while the String fields stay
         * null.
         */
        public void setSingleCall(int singleCall) {
            this.singleCall = singleCall;
        }

        public void setStartDate(long startDate) {
            this.startDate = startDate;
        }
    }

    /**
     * 被呼叫人
     */
    static class UserInfoListBean {
        /**
         * Each entry pairs a user id with a client id; both stay null unless set.
         */
        private String userId;
        private String clientId;

        public void setUserId(String userId) {
            this.userId = userId;
        }

        public void setClientId(String clientId) {
            this.clientId = clientId;
        }
    }
}
