/*
 * User center points: the Model's no-argument getIntegral yields an Observable of BaseResponse
 * wrapping IntegralData, which the View receives through handleIntegralData.
 */
package com.dravator.user.mvp.contract;

import com.dravator.base.base.BaseResponse;
import com.dravator.user.mvp.model.entity.IntegralData;
import com.dravator.xinhuasdk.mvp.IModel;
import com.dravator.xinhuasdk.mvp.IView;

import io.reactivex.Observable;

public interface UserCenterContract {
    interface View extends IView {
        void handleIntegralData(IntegralData integralData);
    }

    interface Model extends IModel {

        Observable<BaseResponse<IntegralData>> getIntegral();

    }
}
