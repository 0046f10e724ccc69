/*
 * Third-party binding: getBindInfo loads UserData for handleBindInfo. thirdBind links an account
 * from a LoginThirdPartyParam, and unbindThirdParty removes one described by ThirdAuthData. Each
 * of these two has its own success callback.
 */
package com.dravator.user.mvp.contract;

import com.dravator.base.base.BaseResponse;
import com.dravator.user.mvp.model.entity.ThirdAuthData;
import com.dravator.user.mvp.model.entity.UserData;
import com.dravator.user.mvp.model.entity.param.LoginThirdPartyParam;
import com.dravator.xinhuasdk.mvp.IModel;
import com.dravator.xinhuasdk.mvp.IView;

import io.reactivex.Observable;

public interface SecurityContract {
    interface View extends IView {
        void handleBindInfo(UserData userData);

        void handleBindSuccess();

        void handleUnbindSuccess();
    }

    interface Model extends IModel {
        /**
         * Bind and unbind return a bare BaseResponse; only getBindInfo carries data.
         */
        Observable<BaseResponse> unbindThirdParty(ThirdAuthData thirdAuthData);

        Observable<BaseResponse<UserData>> getBindInfo();

        Observable<BaseResponse> thirdBind(LoginThirdPartyParam loginThirdPartyParam);
    }
}
