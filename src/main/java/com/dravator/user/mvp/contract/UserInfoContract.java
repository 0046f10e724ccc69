/*
 * Profile editing: the Model loads and saves UserData and fetches area data as a List of
 * AreaListData. It also uploads an avatar from a path and returns UploadAvatarData.
 */
package com.dravator.user.mvp.contract;

import com.dravator.base.base.BaseResponse;
import com.dravator.user.mvp.model.entity.AreaListData;
import com.dravator.user.mvp.model.entity.AreaListWrapper;
import com.dravator.user.mvp.model.entity.UploadAvatarData;
import com.dravator.user.mvp.model.entity.UserData;
import com.dravator.xinhuasdk.mvp.IModel;
import com.dravator.xinhuasdk.mvp.IView;

import io.reactivex.Observable;

import java.util.List;

public interface UserInfoContract {
    interface View extends IView {
        /**
         * The View takes an AreaListWrapper while getLocationData yields a List of AreaListData,
         * so the list must be wrapped before this call.
         */
        void handleAreaData(AreaListWrapper areaListWrapper);

        void handleEditSuccess();
    }

    interface Model extends IModel {
        Observable<BaseResponse<UserData>> getUserInfo();

        Observable<BaseResponse> editUserInfo(UserData userData);

        Observable<BaseResponse<List<AreaListData>>> getLocationData();

        Observable<BaseResponse<UploadAvatarData>> uploadAvatar(String path);
    }
}
