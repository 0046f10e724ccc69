/*
 * Wrapper around one guest list, which is null until set and is returned as stored.
 */
package com.dravator.live.mvp.model.entity;

import java.util.List;

public class LiveGuestListResponse {
    private List<LiveGuestListData> guestList;

    public List<LiveGuestListData> getGuestList() {
        return guestList;
    }

    public void setGuestList(List<LiveGuestListData> guestList) {
        this.guestList = guestList;
    }
}
