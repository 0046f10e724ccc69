/*
 * Paged list of ReportNewsData: the Model fetches one page as a BaseListResponse wrapped in a
 * BaseResponse, and the View receives the plain list.
 */
package com.dravator.user.mvp.contract;

import com.dravator.base.base.BaseListResponse;
import com.dravator.base.base.BaseResponse;
import com.dravator.user.mvp.model.entity.ReportNewsData;
import com.dravator.xinhuasdk.mvp.IModel;
import com.dravator.xinhuasdk.mvp.IView;

import io.reactivex.Observable;

import java.util.List;

public interface ReportNewsContract {
    interface View extends IView {
        void handleReportNewsList(List<ReportNewsData> results);
    }

    interface Model extends IModel {
        /**
         * The View takes a List, so both wrappers must be unwrapped before calling
         * handleReportNewsList.
         */
        Observable<BaseResponse<BaseListResponse<ReportNewsData>>> getReportNewsList(int page);
    }
}
