/*
 * Contract for the integral feature: the View adds nothing to IView, and the Model offers one call
 * that submits a task code and emits the server's wrapped IntegralData response.
 */
package com.dravator.integral;

import com.dravator.base.base.BaseResponse;
import com.dravator.xinhuasdk.mvp.IModel;
import com.dravator.xinhuasdk.mvp.IView;

import io.reactivex.Observable;

/**
 * 通过此接口可以明确 View 与 Model 之间的交互逻辑
 */

public interface IntegralContract {

    interface View extends IView {

    }

    /**
     * Model 层定义接口, 外部只需关心model返回的数据,无需关心内部细节
     */
    interface Model extends IModel {


        Observable<BaseResponse<IntegralData>> addIntegral(String code);
    }
}
