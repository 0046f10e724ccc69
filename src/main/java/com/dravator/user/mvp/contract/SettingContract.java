/*
 * Logout pair: the Model's no-argument logout returns an Observable of BaseResponse, and the
 * View's handleLogout reacts to it.
 */
package com.dravator.user.mvp.contract;

import com.dravator.base.base.BaseResponse;
import com.dravator.xinhuasdk.mvp.IModel;
import com.dravator.xinhuasdk.mvp.IView;

import io.reactivex.Observable;

public interface SettingContract {
    interface View extends IView {
        void handleLogout();
    }

    interface Model extends IModel {
        Observable<BaseResponse> logout();
    }
}
