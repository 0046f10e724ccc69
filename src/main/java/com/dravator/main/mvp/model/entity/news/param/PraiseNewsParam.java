/*
 * Carries one praise request: the content id, the praise status to set and the content type. The
 * constructor fills all three fields and the setters change them later; no field is checked, so
 * any long or int is kept as passed.
 */
package com.dravator.main.mvp.model.entity.news.param;

/**
 * Praises (status 1) or takes back the praise (status 0) of one news item.
 */
public class PraiseNewsParam {
    private long contentId;
    private int status;
    private int contentType;

    /**
     * Argument order is id, status, type, so the two int arguments can be swapped without a
     * compile error.
     */
    public PraiseNewsParam(long contentId, int status, int contentType) {
        this.contentId = contentId;
        this.status = status;
        this.contentType = contentType;
    }

    public long getContentId() {
        return contentId;
    }

    public void setContentId(long contentId) {
        this.contentId = contentId;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public int getContentType() {
        return contentType;
    }

    public void setContentType(int contentType) {
        this.contentType = contentType;
    }
}
