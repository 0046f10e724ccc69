/*
 * The Model fetches the search types as a list of NewsTypeListData inside a BaseResponse.
 * handleSearchTypeList takes the plain list.
 */
package com.dravator.main.mvp.contract;

import com.dravator.base.base.BaseResponse;
import com.dravator.main.mvp.model.entity.news.NewsTypeListData;
import com.dravator.xinhuasdk.mvp.IModel;
import com.dravator.xinhuasdk.mvp.IView;

import io.reactivex.Observable;

import java.util.List;

public interface SearchPageContract {
    interface View extends IView {

        void handleSearchTypeList(List<NewsTypeListData> newsSearchTypeData);
    }

    interface Model extends IModel {

        Observable<BaseResponse<List<NewsTypeListData>>> getSearchType();
    }
}
