/*
 * Code-based password change: the Model requests a code for a phone, then updatePassword sends
 * phone, code and password as an Observable of BaseResponse. The View hears only of success.
 */
package com.dravator.user.mvp.contract;

import com.dravator.base.base.BaseResponse;
import com.dravator.xinhuasdk.mvp.IModel;
import com.dravator.xinhuasdk.mvp.IView;

import io.reactivex.Observable;

public interface ModifyPasswordContract {
    interface View extends IView {
        void handleUpdatePasswordSuccess();
    }

    interface Model extends IModel {
        Observable<BaseResponse> getVerifyCode(String phone);

        Observable<BaseResponse> updatePassword(String phone, String verifyCode, String password);
    }
}
