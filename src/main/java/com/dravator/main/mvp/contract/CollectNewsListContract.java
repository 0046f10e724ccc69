/*
 * The Model loads one page of NewsListData for a themeId, wrapped in BaseResponse and
 * BaseListResponse. The View takes only a plain list, so both wrappers are removed before
 * handleNewsList.
 */
package com.dravator.main.mvp.contract;

import com.dravator.base.base.BaseListResponse;
import com.dravator.base.base.BaseResponse;
import com.dravator.main.mvp.model.entity.news.NewsListData;
import com.dravator.xinhuasdk.mvp.IModel;
import com.dravator.xinhuasdk.mvp.IView;

import io.reactivex.Observable;

import java.util.List;

public interface CollectNewsListContract {
    interface View extends IView {

        void handleNewsList(List<NewsListData> newsList);
    }

    interface Model extends IModel {

        Observable<BaseResponse<BaseListResponse<NewsListData>>> getNewsList(int themeId, int page);
    }
}
