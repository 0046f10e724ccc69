/*
 * The body payload holding one news id, sent inside BaseParam by BaseApi.shareStatistic.
 */
package com.dravator.base.model.entity.share;

public class NewsIdParam {
    private long newsId;

    public long getNewsId() {
        return newsId;
    }

    public void setNewsId(long newsId) {
        this.newsId = newsId;
    }
}
