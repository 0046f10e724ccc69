/*
 * Builds the login-related requests: sending the SMS code, and logging in by password, by
 * verification code or through a third party. Each method creates a BaseParam from the injected
 * Application, sets a type-specific payload and calls the matching UserService method from the
 * repository manager. The three login calls return UserData inside BaseResponse. The password path
 * is the only one that transforms its input before sending.
 */
package com.dravator.user.mvp.model.data;

import android.app.Application;

import com.google.gson.Gson;
import com.dravator.base.base.BaseParam;
import com.dravator.base.base.BaseResponse;
import com.dravator.user.mvp.contract.LoginContract;
import com.dravator.user.mvp.model.api.UserService;
import com.dravator.user.mvp.model.entity.UserData;
import com.dravator.user.mvp.model.entity.param.LoginByPasswordParam;
import com.dravator.user.mvp.model.entity.param.LoginByVerifyCodeParam;
import com.dravator.user.mvp.model.entity.param.LoginGetVerifyCodeParam;
import com.dravator.user.mvp.model.entity.param.LoginThirdPartyParam;
import com.dravator.xinhuasdk.di.scope.FragmentScope;
import com.dravator.xinhuasdk.integration.IRepositoryManager;
import com.dravator.xinhuasdk.mvp.BaseModel;
import com.dravator.xinhuasdk.utils.MD5;

import io.reactivex.Observable;

import javax.inject.Inject;

@FragmentScope
public class LoginModel extends BaseModel implements LoginContract.Model {
    private Gson mGson;
    private Application mApplication;

    @Inject
    public LoginModel(IRepositoryManager repositoryManager, Gson gson, Application application) {
        super(repositoryManager);
        this.mGson = gson;
        this.mApplication = application;
    }

    /**
     * Clears the Application that every request builder below relies on, so no request method may
     * be called after destruction.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        this.mGson = null;
        this.mApplication = null;
    }


    @Override
    public Observable<BaseResponse> getVerifyCode(String phone) {
        // The fully qualified name refers to the same imported BaseParam class, so this behaves
        // exactly like the other methods.
        com.dravator.base.base.BaseParam<LoginGetVerifyCodeParam> baseParam = new com.dravator.base.base.BaseParam<>(mApplication);
        baseParam.setBizParam(new LoginGetVerifyCodeParam(mApplication,phone));
        return mRepositoryManager.obtainRetrofitService(UserService.class).loginSendSMS(baseParam);
    }

    @Override
    public Observable<BaseResponse<UserData>> loginByPassword(String userName, String password) {
        BaseParam<LoginByPasswordParam> baseParam = new BaseParam<>(mApplication);
        // The password is replaced by MD5.md5(password) before wrapping, so the plain text never
        // goes into the request. The user name is sent as given.
        baseParam.setBizParam(new LoginByPasswordParam(userName, MD5.md5(password)));
        return mRepositoryManager.obtainRetrofitService(UserService.class).loginByPassword(baseParam);
    }

    @Override
    public Observable<BaseResponse<UserData>> loginByVerifyCode(String phone,String verifyCode) {
        // Unlike getVerifyCode, this payload is built from the phone and code alone, without the
        // Application.
        LoginByVerifyCodeParam loginByVerifyCodeParam = new LoginByVerifyCodeParam(phone, verifyCode);
        BaseParam<LoginByVerifyCodeParam> baseParam = new BaseParam<>(mApplication);
        baseParam.setBizParam(loginByVerifyCodeParam);
        return mRepositoryManager.obtainRetrofitService(UserService.class).loginByVerifyCode(baseParam);
    }

    @Override
    public Observable<BaseResponse<UserData>> thirdLogin(LoginThirdPartyParam loginThirdPartyParam) {
        BaseParam<LoginThirdPartyParam> baseParam = new BaseParam<>(mApplication);
        baseParam.setBizParam(loginThirdPartyParam);
        return mRepositoryManager.obtainRetrofitService(UserService.class).thirdPartyLogin(baseParam);
    }
}
