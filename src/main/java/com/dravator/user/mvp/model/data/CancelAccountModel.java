/*
 * Sends the account-cancellation request. cancelAccount builds a BaseParam from the injected
 * Application with no business payload, then posts it through the UserService obtained from the
 * repository manager.
 */
package com.dravator.user.mvp.model.data;

import android.app.Application;

import com.google.gson.Gson;
import com.dravator.base.base.BaseParam;
import com.dravator.base.base.BaseResponse;
import com.dravator.user.mvp.contract.CancelAccountContract;
import com.dravator.user.mvp.model.api.UserService;
import com.dravator.xinhuasdk.di.scope.FragmentScope;
import com.dravator.xinhuasdk.integration.IRepositoryManager;
import com.dravator.xinhuasdk.mvp.BaseModel;

import io.reactivex.Observable;

import javax.inject.Inject;

@FragmentScope
public class CancelAccountModel extends BaseModel implements CancelAccountContract.Model {
    private Gson mGson;
    private Application mApplication;

    @Inject
    public CancelAccountModel(IRepositoryManager repositoryManager, Gson gson, Application application) {
        super(repositoryManager);
        this.mGson = gson;
        this.mApplication = application;
    }

    /**
     * Clears the Application after the base cleanup, so cancelAccount must not run after this
     * point.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        this.mGson = null;
        this.mApplication = null;
    }

    @Override
    public Observable<BaseResponse> cancelAccount() {
        // No setBizParam call is made here, so the body holds only what the BaseParam constructor
        // fills in from the Application.
        BaseParam baseParam = new BaseParam(mApplication);
       return mRepositoryManager.obtainRetrofitService(UserService.class).cancelAccount(baseParam);
    }
}
