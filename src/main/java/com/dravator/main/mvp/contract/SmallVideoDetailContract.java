/*
 * The Model fetches detail, a news list, praise and comment; the View has a handler for each
 * result. There are two list handlers, handleNewsList and handleChangedNewsList, with the same
 * argument type. The list comes back as ChannelNewsListData but reaches the View as a plain List
 * of NewsListData.
 */
package com.dravator.main.mvp.contract;

import com.dravator.base.base.BaseResponse;
import com.dravator.main.mvp.model.entity.news.ChannelNewsListData;
import com.dravator.main.mvp.model.entity.news.NewsDetailData;
import com.dravator.main.mvp.model.entity.news.NewsListData;
import com.dravator.xinhuasdk.mvp.IModel;
import com.dravator.xinhuasdk.mvp.IView;

import io.reactivex.Observable;

import java.util.List;

public interface SmallVideoDetailContract {
    interface View extends IView {

        void handleNewsDetail(NewsDetailData data);

        void handleNewsList(List<NewsListData> newsList);

        void handlePraiseSuccess(boolean isCancel);

        void handleCommentSuccess(String comment);

        void handleChangedNewsList(List<NewsListData> newsList);
    }

    interface Model extends IModel {

        Observable<BaseResponse<NewsDetailData>> getNewsDetail(long newsId, int newsType);

        /**
         * Its second argument is a channelId, unlike NewsListContract's getNewsList, which takes a
         * page.
         */
        Observable<BaseResponse<ChannelNewsListData>> getNewsList(int id, int channelId);

        /**
         * isCancel selects praise (false) or undo (true); newsType goes with the id.
         */
        Observable<BaseResponse> praise(boolean isCancel,long newsId, int newsType);

        Observable<BaseResponse> comment(String content, long newsId);
    }
}
