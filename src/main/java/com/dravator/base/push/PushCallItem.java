/*
 * Carries the call details of a call push as plain fields with getters and setters. Gson sets the
 * fields by their names, so if one is renamed its JSON key is ignored and the field keeps its
 * default (null, 0 or false).
 */
package com.dravator.base.push;

import java.io.Serializable;

/**
 * The call part (connectionPushBO) of a call push, filled by Gson; field names are the JSON keys.
 * It travels inside PushItem as a Serializable extra.
 */
public class PushCallItem implements Serializable {

    /**
     * Fixed so that a serialized item still reads back after compatible field changes; changing it
     * makes older serialized forms fail with InvalidClassException.
     */
    private static final long serialVersionUID = 5378419652160829733L;

    /**
     * 主持人Id
     */
    private String hostId;
    /**
     * 房间Id
     */
    private String roomId;
    /**
     * 主持人头像
     */
    private String icon;
    /**
     * 直播(房间)标题
     */
    private String liveTitle;
    /**
     * 报道id
     */
    private String reportId;
    /**
     * 呼叫开始时间(ms)
     */
    private long startDate;
    /**
     * 是否单人通话
     */
    private boolean singleCall;

    public String getHostId() {
        return hostId;
    }

    public void setHostId(String hostId) {
        this.hostId = hostId;
    }

    public String getRoomId() {
        return roomId;
    }

    public void setRoomId(String roomId) {
        this.roomId = roomId;
    }

    public String getIcon() {
        return icon;
    }

    public void setIcon(String icon) {
        this.icon = icon;
    }

    public String getLiveTitle() {
        return liveTitle;
    }

    public void setLiveTitle(String liveTitle) {
        this.liveTitle = liveTitle;
    }

    public String getReportId() {
        return reportId;
    }

    public void setReportId(String reportId) {
        this.reportId = reportId;
    }

    /**
     * In milliseconds; 0 when the push has no startDate key.
     */
    public long getStartDate() {
        return startDate;
    }

    public void setStartDate(long startDate) {
        this.startDate = startDate;
    }

    /**
     * False when the key is absent, which reads as not a single call.
     */
    public boolean isSingleCall() {
        return singleCall;
    }

    public void setSingleCall(boolean singleCall) {
        this.singleCall = singleCall;
    }
}
