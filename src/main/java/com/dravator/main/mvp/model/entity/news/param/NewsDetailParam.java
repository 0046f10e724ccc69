package com.dravator.main.mvp.model.entity.news.param;

/**
 * Asks for the detail of one news item; newsType is the NewsType of the item.
 */
public class NewsDetailParam {
    private long newsId;
    private int newsType;

    public NewsDetailParam(long newsId, int newsType) {
        this.newsId = newsId;
        this.newsType = newsType;
    }

    public long getNewsId() {
        return newsId;
    }

    public void setNewsId(long newsId) {
        this.newsId = newsId;
    }

    public int getNewsType() {
        return newsType;
    }

    public void setNewsType(int newsType) {
        this.newsType = newsType;
    }
}
