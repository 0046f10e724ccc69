/*
 * Plain holder for an apply URL string and an isApply flag. Its getters and setters store and
 * return the values unchanged, and the flag's getter is named isIsApply.
 */
package com.dravator.live.mvp.model.entity;

public class LiveIsApplyData {
    private String applyUrl;
    private boolean isApply;

    public String getApplyUrl() {
        return applyUrl;
    }

    public void setApplyUrl(String applyUrl) {
        this.applyUrl = applyUrl;
    }

    public boolean isIsApply() {
        return isApply;
    }

    public void setIsApply(boolean isApply) {
        this.isApply = isApply;
    }
}
