/*
 * Holds the news id, third id and URL given to the constructor and returns them unchanged from the
 * IStatisticsNews getters. It overrides the interface's default getNewsThirdId with the stored
 * value.
 */
package com.dravator.statistics;

public class DefaultStatisticsNews implements IStatisticsNews {

    private String newsId;

    private String newsThirdId;

    private String newsUrl;

    public DefaultStatisticsNews(String newsId, String newsThirdId, String newsUrl) {
        this.newsId = newsId;
        this.newsThirdId = newsThirdId;
        this.newsUrl = newsUrl;
    }

    @Override
    public String getNewsId() {
        return newsId;
    }

    @Override
    public String getNewsThirdId() {
        return newsThirdId;
    }

    @Override
    public String getNewsUrl() {
        return newsUrl;
    }
}
