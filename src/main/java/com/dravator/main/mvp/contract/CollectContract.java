/*
 * The Model fetches NewsTypeListData inside a BaseResponse, but handleNewsTypeList takes a plain
 * list. The wrapper must therefore be removed before the data reaches the View.
 */
package com.dravator.main.mvp.contract;

import com.dravator.base.base.BaseResponse;
import com.dravator.main.mvp.model.entity.news.NewsTypeListData;
import com.dravator.xinhuasdk.mvp.IModel;
import com.dravator.xinhuasdk.mvp.IView;

import io.reactivex.Observable;

import java.util.List;

public interface CollectContract {
    interface View extends IView {

        void handleNewsTypeList(List<NewsTypeListData> newsTypeListData);
    }

    interface Model extends IModel {
        Observable<BaseResponse<List<NewsTypeListData>>> getNewsTypeList();
    }
}
