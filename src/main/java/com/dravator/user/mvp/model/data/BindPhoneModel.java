/*
 * Builds the two requests behind phone rebinding. Each method wraps its payload in a BaseParam
 * made from the injected Application, then calls the UserService that the repository manager
 * supplies. The method returns the Observable without subscribing to it.
 */
package com.dravator.user.mvp.model.data;

import android.app.Application;

import com.google.gson.Gson;
import com.dravator.base.base.BaseParam;
import com.dravator.base.base.BaseResponse;
import com.dravator.user.mvp.contract.BindPhoneContract;
import com.dravator.user.mvp.model.api.UserService;
import com.dravator.user.mvp.model.entity.param.BindPhoneParam;
import com.dravator.user.mvp.model.entity.param.LoginGetVerifyCodeParam;
import com.dravator.xinhuasdk.di.scope.FragmentScope;
import com.dravator.xinhuasdk.integration.IRepositoryManager;
import com.dravator.xinhuasdk.mvp.BaseModel;

import io.reactivex.Observable;

import javax.inject.Inject;

@FragmentScope
public class BindPhoneModel extends BaseModel implements BindPhoneContract.Model {
    private Gson mGson;
    private Application mApplication;

    @Inject
    public BindPhoneModel(IRepositoryManager repositoryManager, Gson gson, Application application) {
        super(repositoryManager);
        this.mGson = gson;
        this.mApplication = application;
    }

    /**
     * Runs the base cleanup first, then drops both references. Calling either request method
     * afterwards would pass a null Application to the BaseParam constructor.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        this.mGson = null;
        this.mApplication = null;
    }

    @Override
    public Observable<BaseResponse> getVerifyCode(String phone) {
        BaseParam<LoginGetVerifyCodeParam> baseParam = new BaseParam<>(mApplication);
        baseParam.setBizParam(new LoginGetVerifyCodeParam(mApplication,phone));
        return mRepositoryManager.obtainRetrofitService(UserService.class).loginSendSMS(baseParam);
    }

    @Override
    public Observable<BaseResponse> bindPhone(BindPhoneParam bindPhoneParam) {
        BaseParam<BindPhoneParam> baseParam = new BaseParam<>(mApplication);
        baseParam.setBizParam(bindPhoneParam);
        return mRepositoryManager.obtainRetrofitService(UserService.class).bindPhone(baseParam);
    }


}
