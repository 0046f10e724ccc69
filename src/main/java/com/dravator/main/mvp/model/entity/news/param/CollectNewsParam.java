package com.dravator.main.mvp.model.entity.news.param;

/**
 * Collects one news item. The same id and type as CollectCancelNewsParam, but a single id.
 */
public class CollectNewsParam {
    private long bizId;
    private int bizType;

    public CollectNewsParam(long bizId, int bizType) {
        this.bizId = bizId;
        this.bizType = bizType;
    }

    public long getBizId() {
        return bizId;
    }

    public void setBizId(long bizId) {
        this.bizId = bizId;
    }

    public int getBizType() {
        return bizType;
    }

    public void setBizType(int bizType) {
        this.bizType = bizType;
    }
}
