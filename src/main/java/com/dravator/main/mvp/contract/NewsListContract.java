/*
 * The Model extends AdvertModel instead of IModel, so it carries those advert methods too. It
 * loads a channel's news by id and page, and the child channels of a themeId.
 */
package com.dravator.main.mvp.contract;

import com.dravator.base.base.BaseResponse;
import com.dravator.main.mvp.model.data.AdvertModel;
import com.dravator.main.mvp.model.entity.channel.ChannelData;
import com.dravator.main.mvp.model.entity.news.ChannelNewsListData;
import com.dravator.xinhuasdk.mvp.IView;

import io.reactivex.Observable;

import java.util.List;

import javax.annotation.Nullable;

public interface NewsListContract {
    interface View extends IView {
        /**
         * The argument is marked Nullable, so implementations must handle a null result.
         */
        void handleNewsList(@Nullable ChannelNewsListData newsList);
    }

    interface Model extends AdvertModel {
        Observable<BaseResponse<ChannelNewsListData>> getNewsList(int id, int page);

        Observable<BaseResponse<List<ChannelData>>> getChildChannelList(int themeId);
    }
}
