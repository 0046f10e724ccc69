package com.dravator.main.mvp.model.entity.news.param;

/**
 * Asks for the text to read aloud for one news item.
 */
public class NewsBroadCastParam {
    private long newsId;

    public NewsBroadCastParam(long newsId) {
        this.newsId = newsId;
    }

    public long getNewsId() {
        return newsId;
    }

    public void setNewsId(long newsId) {
        this.newsId = newsId;
    }
}
