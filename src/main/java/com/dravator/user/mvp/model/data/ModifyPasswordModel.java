/*
 * Turns the password-change screen's actions into UserService requests. getVerifyCode asks for an
 * SMS code for a mobile number. updatePassword then sends that code with the new password replaced
 * by its MD5 digest. Each method wraps its business parameter in a BaseParam built from the
 * Application and returns the service's Observable without subscribing. Both methods read
 * mApplication, so they must run before onDestroy sets it to null.
 */
package com.dravator.user.mvp.model.data;

import android.app.Application;

import com.google.gson.Gson;
import com.dravator.base.base.BaseParam;
import com.dravator.base.base.BaseResponse;
import com.dravator.user.mvp.contract.ModifyPasswordContract;
import com.dravator.user.mvp.model.api.UserService;
import com.dravator.user.mvp.model.entity.param.LoginGetVerifyCodeParam;
import com.dravator.user.mvp.model.entity.param.UpdatePasswordParam;
import com.dravator.xinhuasdk.di.scope.FragmentScope;
import com.dravator.xinhuasdk.integration.IRepositoryManager;
import com.dravator.xinhuasdk.mvp.BaseModel;
import com.dravator.xinhuasdk.utils.MD5;

import io.reactivex.Observable;

import javax.inject.Inject;

@FragmentScope
public class ModifyPasswordModel extends BaseModel implements ModifyPasswordContract.Model {
    private Gson mGson;
    private Application mApplication;

    @Inject
    public ModifyPasswordModel(IRepositoryManager repositoryManager, Gson gson, Application application) {
        super(repositoryManager);
        mGson = gson;
        mApplication = application;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        this.mGson = null;
        this.mApplication = null;
    }

    @Override
    public Observable<BaseResponse> getVerifyCode(String mobile) {
        BaseParam<LoginGetVerifyCodeParam> baseParam = new BaseParam<>(mApplication);
        LoginGetVerifyCodeParam param = new LoginGetVerifyCodeParam(mApplication, mobile);
        // Verify type is fixed at 2 here, the same value UpdatePasswordModel uses for its SMS
        // request.
        param.setVerifyType(2);
        baseParam.setBizParam(param);
        return mRepositoryManager.obtainRetrofitService(UserService.class).loginSendSMS(baseParam);
    }

    @Override
    public Observable<BaseResponse> updatePassword(String mobile,String verifyCode, String password) {
        BaseParam<UpdatePasswordParam> baseParam = new BaseParam<>(mApplication);
        UpdatePasswordParam param = new UpdatePasswordParam();
        baseParam.setBizParam(param);
        param.setMobile(mobile);
        // Only the MD5 digest of the password goes into the request. Mobile and verifyCode are
        // passed through as given.
        param.setPassword(MD5.md5(password));
        param.setVerifyCode(verifyCode);
        // Goes to UserService.modifyPassword, whereas UpdatePasswordModel sends the same parameter
        // shape to updatePassword.
        return mRepositoryManager.obtainRetrofitService(UserService.class).modifyPassword(baseParam);
    }
}
