/*
 * Password change from old to new: updatePassword takes a phone plus old and new passwords, unlike
 * the code-based ModifyPasswordContract. A verification-code request is also declared, and the
 * View hears only of success.
 */
package com.dravator.user.mvp.contract;

import com.dravator.base.base.BaseResponse;
import com.dravator.xinhuasdk.mvp.IModel;
import com.dravator.xinhuasdk.mvp.IView;

import io.reactivex.Observable;

public interface UpdatePasswordContract {
    interface View extends IView {
        void handleUpdatePasswordSuccess();
    }

    interface Model extends IModel {

        Observable<BaseResponse> getVerifyCode(String phone);

        Observable<BaseResponse> updatePassword(String phone, String oldPassword, String newPassword);
    }
}
