/*
 * Holds two server responses side by side, a paged list of theme entries and a list of adverts, so
 * a theme channel screen can receive both in one object.
 */
package com.dravator.main.mvp.model.entity.news;

import com.dravator.base.base.BaseListResponse;
import com.dravator.base.base.BaseResponse;
import com.dravator.main.mvp.model.entity.advert.AdvertListData;

import java.util.List;

public class ThemeChannelNewsListData {
    /**
     * Both fields start null and stay null until their setters run, so readers must check each
     * response before unwrapping it.
     */
    private BaseResponse<BaseListResponse<ThemeListData>> themeData;
    private BaseResponse<List<AdvertListData>> advertData;

    public BaseResponse<BaseListResponse<ThemeListData>> getThemeData() {
        return themeData;
    }

    public void setThemeData(BaseResponse<BaseListResponse<ThemeListData>> themeData) {
        this.themeData = themeData;
    }

    public BaseResponse<List<AdvertListData>> getAdvertData() {
        return advertData;
    }

    public void setAdvertData(BaseResponse<List<AdvertListData>> advertData) {
        this.advertData = advertData;
    }
}
