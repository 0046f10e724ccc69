/*
 * Holds one guest's profile as six text fields, read only through getters; nothing here assigns
 * them, so each stays null unless filled from outside, and callers must handle null.
 */
package com.dravator.live.mvp.model.entity;

/**
 * One guest's profile from "/report-room-user-app/detail", shown by LiveGuestDetailActivity.
 */
public class LiveGuestDetailData {
    private String icon;
    private String realName;
    private String position;
    private String organization;
    private String areaDetail;
    private String summary;

    public String getIcon() {
        return icon;
    }

    public String getRealName() {
        return realName;
    }

    public String getPosition() {
        return position;
    }

    public String getOrganization() {
        return organization;
    }

    public String getAreaDetail() {
        return areaDetail;
    }

    public String getSummary() {
        return summary;
    }
}
