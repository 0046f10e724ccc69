package com.dravator.main.mvp.model.entity.news.param;

/**
 * List condition of the theme column news request: the id of one column (child channel) of a
 * theme.
 */
public class ThemeChannelNewsListParam {
    private long topicId;

    public ThemeChannelNewsListParam(long topicId) {
        this.topicId = topicId;
    }

    public long getTopicId() {
        return topicId;
    }

    public void setTopicId(long topicId) {
        this.topicId = topicId;
    }
}
