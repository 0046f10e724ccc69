/*
 * Bundles what one channel's news screen needs: a paged news list, a separate scrolling list,
 * child channels, and adverts grouped in a map keyed by integer. The child channel list and the
 * advert map are marked transient.
 */
package com.dravator.main.mvp.model.entity.news;

import com.dravator.base.base.BaseListResponse;
import com.dravator.main.mvp.model.entity.advert.AdvertListData;
import com.dravator.main.mvp.model.entity.channel.ChannelData;

import java.util.List;
import java.util.Map;

/**
 * 频道下新闻列表数据
 */
public class ChannelNewsListData {

    /**
     * 新闻分页列表
     */
    private BaseListResponse<NewsListData> data;
    /**
     * 滚动
     */
    private List<NewsListData> dataScroll;

    /**
     * 子频道列表
     */
    private transient List<ChannelData> childChannelList;

    /**
     * 广告
     */
    private transient Map<Integer, List<AdvertListData>> advertMap;

    public BaseListResponse<NewsListData> getData() {
        return data;
    }

    public void setData(BaseListResponse<NewsListData> data) {
        this.data = data;
    }

    public List<NewsListData> getDataScroll() {
        return dataScroll;
    }

    public void setDataScroll(List<NewsListData> dataScroll) {
        this.dataScroll = dataScroll;
    }

    public List<ChannelData> getChildChannelList() {
        return childChannelList;
    }

    /**
     * childChannelList is transient, so a serializer that honors the modifier leaves it null. It
     * has to be filled through this setter.
     */
    public void setChildChannelList(List<ChannelData> childChannelList) {
        this.childChannelList = childChannelList;
    }

    public Map<Integer, List<AdvertListData>> getAdvertMap() {
        return advertMap;
    }

    /**
     * advertMap is transient as well, so it stays null unless set here, and callers of
     * getAdvertMap must allow for null.
     */
    public void setAdvertMap(Map<Integer, List<AdvertListData>> advertMap) {
        this.advertMap = advertMap;
    }
}
