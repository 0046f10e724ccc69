/*
 * Defines the contract for theme detail: the model requests ThemeDetailData for a theme id and
 * page number as an Observable, and the view is handed the parsed detail object.
 */
package com.dravator.main.mvp.contract;

import com.dravator.base.base.BaseResponse;
import com.dravator.main.mvp.model.entity.news.ThemeDetailData;
import com.dravator.xinhuasdk.mvp.IModel;
import com.dravator.xinhuasdk.mvp.IView;

import io.reactivex.Observable;

/**
 * <pre>
 *     @describe 专题详情
 * </pre>
 */
public interface ThemeDetailContract {
    interface View extends IView {
        void handleThemeDetail(ThemeDetailData data);
    }

    interface Model extends IModel {
        Observable<BaseResponse<ThemeDetailData>> getThemeDetail(long id, int pageNo);
    }
}
