/*
 * Model layer for the user-info screen. Each method gets the UserService Retrofit interface from
 * the repository manager and returns its Observable without subscribing, so no request runs until
 * a caller subscribes. editUserInfo wraps the user data in a BaseParam built from the Application.
 * uploadAvatar first turns a local image file into a Base64 payload. onDestroy clears the
 * Application field, so requests must be built before it is called.
 */
package com.dravator.user.mvp.model.data;

import android.app.Application;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import com.google.gson.Gson;
import com.dravator.base.base.BaseParam;
import com.dravator.base.base.BaseResponse;
import com.dravator.user.mvp.contract.UserInfoContract;
import com.dravator.user.mvp.model.api.UserService;
import com.dravator.user.mvp.model.entity.AreaListData;
import com.dravator.user.mvp.model.entity.UploadAvatarData;
import com.dravator.user.mvp.model.entity.UserData;
import com.dravator.user.mvp.model.entity.param.UploadAvatarParam;
import com.dravator.xinhuasdk.di.scope.FragmentScope;
import com.dravator.xinhuasdk.integration.IRepositoryManager;
import com.dravator.xinhuasdk.mvp.BaseModel;
import com.dravator.xinhuasdk.utils.Base64Utils;

import io.reactivex.Observable;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.util.List;

import javax.inject.Inject;

@FragmentScope
public class UserInfoModel extends BaseModel implements UserInfoContract.Model {
    private Gson mGson;
    private Application mApplication;

    @Inject
    public UserInfoModel(IRepositoryManager repositoryManager, Gson gson, Application application) {
        super(repositoryManager);
        this.mGson = gson;
        this.mApplication = application;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        this.mGson = null;
        this.mApplication = null;
    }

    @Override
    public Observable<BaseResponse> editUserInfo(UserData userData) {

        // BaseParam is built from the Application here, so a call made after onDestroy passes it
        // null.
        BaseParam<UserData> baseParam = new BaseParam<>(mApplication);
        baseParam.setBizParam(userData);

        return mRepositoryManager.obtainRetrofitService(UserService.class).updateUser(baseParam);
    }

    @Override
    public Observable<BaseResponse<List<AreaListData>>> getLocationData() {
        return mRepositoryManager.obtainRetrofitService(UserService.class).areaList();
    }

    @Override
    public Observable<BaseResponse<UploadAvatarData>> uploadAvatar(String path) {
        File inputFile = new File(path);
        UploadAvatarParam uploadAvatarBean = new UploadAvatarParam();
        // If nothing exists at the path, the param is still sent, with neither file name nor image
        // data set.
        if (inputFile.exists()) {
            uploadAvatarBean.setFileName(inputFile.getName());
            Bitmap bitmap = BitmapFactory.decodeFile(path);
            ByteArrayOutputStream bos = new ByteArrayOutputStream();
            // Whatever the source format, the decoded image is re-encoded as JPEG at quality 100.
            // Those JPEG bytes, not the original file bytes, are what gets Base64 encoded.
            bitmap.compress(Bitmap.CompressFormat.JPEG, 100, bos);
            byte[] bb = bos.toByteArray();
            uploadAvatarBean.setImgData(Base64Utils.encode(bb));
        }
        return mRepositoryManager.obtainRetrofitService(UserService.class).uploadAvatar(uploadAvatarBean);
    }

    @Override
    public Observable<BaseResponse<UserData>> getUserInfo() {
        return mRepositoryManager.obtainRetrofitService(UserService.class).getUserByToken();
    }
}
