package com.dravator.live.mvp.model.entity.param;

/**
 * Condition of a report page request: the live (as text) and the report type.
 */
public class LiveReportListParam {
    private String liveId;
    private int type;

    public void setLiveId(String liveId) {
        this.liveId = liveId;
    }

    public void setType(int type) {
        this.type = type;
    }
}
