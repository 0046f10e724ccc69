package com.dravator.main.mvp.model.entity.news.param;

/**
 * List condition of the channel news request: the channel whose news is paged.
 */
public class ChannelNewsListParam {
    private int channelId;

    public ChannelNewsListParam(int channelId) {
        this.channelId = channelId;
    }

    public int getChannelId() {
        return channelId;
    }

    public void setChannelId(int channelId) {
        this.channelId = channelId;
    }
}
