/*
 * The search takes a keyword, a type and a page, and returns NewsListData wrapped in BaseResponse
 * and BaseListResponse. The View receives only the plain list.
 */
package com.dravator.main.mvp.contract;

import com.dravator.base.base.BaseListResponse;
import com.dravator.base.base.BaseResponse;
import com.dravator.main.mvp.model.entity.news.NewsListData;
import com.dravator.xinhuasdk.mvp.IModel;
import com.dravator.xinhuasdk.mvp.IView;

import io.reactivex.Observable;

import java.util.List;

public interface SearchNewsListContract {
    interface View extends IView {

        void handleNewsList(List<NewsListData> newsList);
    }

    interface Model extends IModel {

        Observable<BaseResponse<BaseListResponse<NewsListData>>> searchNews(String keyword,int type, int page);
    }
}
