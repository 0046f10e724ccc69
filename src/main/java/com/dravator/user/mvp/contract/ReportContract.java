/*
 * Report submission: the Model posts a CreateReportNewsParam as an Observable of BaseResponse, and
 * the View gets one callback on success and another on failure.
 */
package com.dravator.user.mvp.contract;

import com.dravator.base.base.BaseResponse;
import com.dravator.user.mvp.model.entity.param.CreateReportNewsParam;
import com.dravator.xinhuasdk.mvp.IModel;
import com.dravator.xinhuasdk.mvp.IView;

import io.reactivex.Observable;

public interface ReportContract {
    interface View extends IView {
        void reportNewsSuccess();

        void reportNewsFail();
    }

    interface Model extends IModel {
        Observable<BaseResponse> createReportNews(CreateReportNewsParam reportNewsParam);
    }
}
