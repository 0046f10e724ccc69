/*
 * Detail record for one live broadcast that extends LiveListData with an apply flag, an embedded
 * report list and share fields, and implements IBaseData so the same object can serve share and
 * news lookups. The derived accessors reuse only two sources. Both the share id and the news id
 * are the inherited id turned into a string, and the news URL is the share URL. getShareContent
 * returns the share summary, which is also exposed as getShareSummary.
 */
package com.dravator.live.mvp.model.entity;

import com.dravator.base.base.IBaseData;

import java.util.List;

public class LiveDetailData extends LiveListData implements IBaseData {
    //是否报名
    private boolean needApply;
    /**
     * The embedded reports are returned exactly as stored and stay null until they are set.
     */
    private List<LiveReportListData> appReportResponseList;
    private String shareTitle;
    private String shareSummary;
    private String shareUrl;
    private String additional;

    public boolean isNeedApply() {
        return needApply;
    }

    public void setNeedApply(boolean needApply) {
        this.needApply = needApply;
    }

    public List<LiveReportListData> getAppReportResponseList() {
        return appReportResponseList;
    }

    public void setAppReportResponseList(List<LiveReportListData> appReportResponseList) {
        this.appReportResponseList = appReportResponseList;
    }

    @Override
    public String getShareTitle() {
        return shareTitle;
    }

    @Override
    public String getShareContent() {
        return shareSummary;
    }

    public void setShareTitle(String shareTitle) {
        this.shareTitle = shareTitle;
    }

    public String getShareSummary() {
        return shareSummary;
    }

    public void setShareSummary(String shareSummary) {
        this.shareSummary = shareSummary;
    }

    @Override
    public String getShareUrl() {
        return shareUrl;
    }

    public void setShareUrl(String shareUrl) {
        this.shareUrl = shareUrl;
    }

    public String getAdditional() {
        return additional;
    }

    public void setAdditional(String additional) {
        this.additional = additional;
    }

    @Override
    public String getShareId() {
        // String.valueOf of the inherited id, so a numeric id of 42 gives "42", the same value
        // getNewsId returns.
        return String.valueOf(super.getId());
    }

    @Override
    public String getNewsId() {
        return String.valueOf(super.getId());
    }

    @Override
    public String getNewsUrl() {
        // This returns the same field as getShareUrl, so setting shareUrl changes both.
        return shareUrl;
    }
}
