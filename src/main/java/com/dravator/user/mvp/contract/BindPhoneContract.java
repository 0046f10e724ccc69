/*
 * Phone-binding pair: the Model requests a verification code for a phone and submits a
 * BindPhoneParam, each as an Observable of BaseResponse, and the View is told when binding
 * succeeds.
 */
package com.dravator.user.mvp.contract;

import com.dravator.base.base.BaseResponse;
import com.dravator.user.mvp.model.entity.param.BindPhoneParam;
import com.dravator.xinhuasdk.mvp.IModel;
import com.dravator.xinhuasdk.mvp.IView;

import io.reactivex.Observable;

public interface BindPhoneContract {
    interface View extends IView {
        void handleBindSuccess();
    }

    interface Model extends IModel {
        Observable<BaseResponse> getVerifyCode(String phone);

        Observable<BaseResponse> bindPhone(BindPhoneParam bindPhoneParam);
    }
}
