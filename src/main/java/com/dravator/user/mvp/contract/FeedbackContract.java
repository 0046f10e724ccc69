/*
 * Feedback submission: the Model posts a FeedbackParam as an Observable of BaseResponse, and the
 * View has separate callbacks for success and for failure.
 */
package com.dravator.user.mvp.contract;

import com.dravator.base.base.BaseResponse;
import com.dravator.user.mvp.model.entity.param.FeedbackParam;
import com.dravator.xinhuasdk.mvp.IModel;
import com.dravator.xinhuasdk.mvp.IView;

import io.reactivex.Observable;

public interface FeedbackContract {
    interface View extends IView {
        void createFeedbackSuccess();

        void createFeedbackFail();
    }

    interface Model extends IModel {
        Observable<BaseResponse> createFeedback(FeedbackParam feedbackParam);
    }
}
