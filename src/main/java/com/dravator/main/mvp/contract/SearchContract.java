/*
 * The Model fetches SearchRelativeWordData for the word passed in, wrapped in a BaseResponse. The
 * View receives the unwrapped object.
 */
package com.dravator.main.mvp.contract;

import com.dravator.base.base.BaseResponse;
import com.dravator.main.mvp.model.entity.search.SearchRelativeWordData;
import com.dravator.xinhuasdk.mvp.IModel;
import com.dravator.xinhuasdk.mvp.IView;

import io.reactivex.Observable;

public interface SearchContract {
    interface View extends IView {

        void handleSearchRelativeWord(SearchRelativeWordData searchRelativeWordData);
    }

    interface Model extends IModel {

        Observable<BaseResponse<SearchRelativeWordData>> getSearchRelativeWord(String word);
    }
}
