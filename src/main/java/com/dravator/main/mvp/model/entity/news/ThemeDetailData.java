/*
 * Extends a theme list entry with a share link, a paged news list, a list of channel entries and a
 * scroll list, and implements IBaseData by mapping the share and news accessors onto inherited
 * fields and shareUrl.
 */
package com.dravator.main.mvp.model.entity.news;

import com.dravator.base.base.BaseListResponse;
import com.dravator.base.base.IBaseData;

import java.util.List;

public class ThemeDetailData extends ThemeListData implements IBaseData {

    private String shareUrl;
    private BaseListResponse<NewsListData> dataNews;

    private List<ThemeChannelListData> speclialColumnResponse;
    private List<NewsListData> dataScroll;

    @Override
    public String getShareId() {
        // The share id and the news id are both the inherited id turned into text, so a theme with
        // id 42 yields "42" for each.
        return String.valueOf(this.getId());
    }

    @Override
    public String getShareTitle() {
        return this.getTitle();
    }

    @Override
    public String getShareContent() {
        return this.getSummary();
    }

    @Override
    public String getShareUrl() {
        return shareUrl;
    }

    @Override
    public String getShareImage() {
        // Reads the shareImage field inherited from the parent directly; shareUrl is the only
        // share value this class stores itself.
        return this.shareImage;
    }

    @Override
    public String getNewsId() {
        return String.valueOf(this.getId());
    }

    @Override
    public String getNewsUrl() {
        // The news URL is the same shareUrl value, so sharing and opening the theme use one link.
        return shareUrl;
    }

    public BaseListResponse<NewsListData> getDataNews() {
        return dataNews;
    }

    public void setDataNews(BaseListResponse<NewsListData> dataNews) {
        this.dataNews = dataNews;
    }

    public List<ThemeChannelListData> getSpeclialColumnResponse() {
        return speclialColumnResponse;
    }

    public void setSpeclialColumnResponse(List<ThemeChannelListData> speclialColumnResponse) {
        this.speclialColumnResponse = speclialColumnResponse;
    }

    public List<NewsListData> getDataScroll() {
        return dataScroll;
    }

    public void setDataScroll(List<NewsListData> dataScroll) {
        this.dataScroll = dataScroll;
    }

}
