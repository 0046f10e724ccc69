/*
 * Pairs a no-argument Model request to cancel the account, which yields an Observable of
 * BaseResponse, with a View callback for success.
 */
package com.dravator.user.mvp.contract;

import com.dravator.base.base.BaseResponse;
import com.dravator.xinhuasdk.mvp.IModel;
import com.dravator.xinhuasdk.mvp.IView;

import io.reactivex.Observable;

public interface CancelAccountContract {
    interface View extends IView {
        void cancelAccountSuccess();
    }

    interface Model extends IModel {
        Observable<BaseResponse> cancelAccount();
    }
}
