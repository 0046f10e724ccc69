/*
 * Login pair whose Model returns UserData from three sources as Observables: phone plus
 * verification code, phone plus password, or a LoginThirdPartyParam. The Model also requests a
 * verification code.
 */
package com.dravator.user.mvp.contract;

import com.dravator.base.base.BaseResponse;
import com.dravator.user.mvp.model.entity.UserData;
import com.dravator.user.mvp.model.entity.param.LoginThirdPartyParam;
import com.dravator.xinhuasdk.mvp.IModel;
import com.dravator.xinhuasdk.mvp.IView;

import io.reactivex.Observable;

public interface LoginContract {
    interface View extends IView {
        void handleLoginSuccess();

        /**
         * Third-party login reports a boolean isBind flag apart from handleLoginSuccess, so the
         * View can branch on it.
         */
        void handleThirdLoginSuccess(boolean isBind);
    }

    interface Model extends IModel {
        Observable<BaseResponse<UserData>> loginByVerifyCode(String phone, String verifyCode);

        Observable<BaseResponse<UserData>> loginByPassword(String phone, String password);

        Observable<BaseResponse<UserData>> thirdLogin(LoginThirdPartyParam thirdPartyParam);

        Observable<BaseResponse> getVerifyCode(String phone);
    }
}
