/*
 * Handles binding of third-party logins to the account through UserService. getBindInfo fetches
 * the current binding state as UserData, thirdBind links a login, and unbindThirdParty removes
 * one. Each method only builds the request and returns the service's Observable, leaving
 * subscription to the caller.
 */
package com.dravator.user.mvp.model.data;

import android.app.Application;

import com.google.gson.Gson;
import com.dravator.base.base.BaseParam;
import com.dravator.base.base.BaseResponse;
import com.dravator.user.mvp.contract.SecurityContract;
import com.dravator.user.mvp.model.api.UserService;
import com.dravator.user.mvp.model.entity.ThirdAuthData;
import com.dravator.user.mvp.model.entity.UserData;
import com.dravator.user.mvp.model.entity.param.LoginThirdPartyParam;
import com.dravator.xinhuasdk.di.scope.FragmentScope;
import com.dravator.xinhuasdk.integration.IRepositoryManager;
import com.dravator.xinhuasdk.mvp.BaseModel;

import io.reactivex.Observable;

import javax.inject.Inject;

@FragmentScope
public class SecurityModel extends BaseModel implements SecurityContract.Model {
    private Gson mGson;
    private Application mApplication;

    @Inject
    public SecurityModel(IRepositoryManager repositoryManager, Gson gson, Application application) {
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
    public Observable<BaseResponse<UserData>> getBindInfo() {
        // The BaseParam here carries no business parameter, only what it derives from the
        // Application.
        return mRepositoryManager.obtainRetrofitService(UserService.class).getBindInfo(new BaseParam<>(mApplication));
    }

    @Override
    public Observable<BaseResponse> unbindThirdParty(ThirdAuthData thirdAuthData) {
        // Unlike the other two calls, the ThirdAuthData goes to the service as given, with no
        // BaseParam envelope, so this call does not read mApplication.
        return mRepositoryManager.obtainRetrofitService(UserService.class).unbindThirdParty(thirdAuthData);
    }

    @Override
    public Observable<BaseResponse> thirdBind(LoginThirdPartyParam loginThirdPartyParam) {
        BaseParam<LoginThirdPartyParam> baseParam = new BaseParam<>(mApplication);
        // The caller supplies the filled LoginThirdPartyParam, which is attached as the business
        // parameter.
        baseParam.setBizParam(loginThirdPartyParam);
        return mRepositoryManager.obtainRetrofitService(UserService.class).thirdBind(baseParam);
    }
}
