/*
 * Defines the contract for a theme group's news list: the model fetches one page of NewsListData
 * for a special-type id and page number as an RxJava Observable, and the view receives the
 * resulting list.
 */
package com.dravator.main.mvp.contract;

import com.dravator.base.base.BaseListResponse;
import com.dravator.base.base.BaseResponse;
import com.dravator.main.mvp.model.entity.news.NewsListData;
import com.dravator.xinhuasdk.mvp.IModel;
import com.dravator.xinhuasdk.mvp.IView;

import io.reactivex.Observable;

import java.util.List;

/**
 * <pre>
 *     @describe 专题分组列表
 * </pre>
 */
public interface ThemeChannelNewsListContract {
    interface View extends IView {
        void handleNewsList(List<NewsListData> list);
    }

    interface Model extends IModel {
        Observable<BaseResponse<BaseListResponse<NewsListData>>> getNewsList(long specialType, int pageNo);
    }
}
