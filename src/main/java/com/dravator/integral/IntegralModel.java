/*
 * Builds the request body for finishing a task and sends it through the Retrofit service obtained
 * from the repository manager. The injected constructor also takes a Gson. The second constructor,
 * used by the presenter outside dependency injection, leaves Gson null. onDestroy drops both
 * references, so after it runs the Application passed into request building is null.
 */
package com.dravator.integral;

import android.app.Application;

import com.google.gson.Gson;
import com.dravator.base.base.BaseParam;
import com.dravator.base.base.BaseResponse;
import com.dravator.xinhuasdk.di.scope.FragmentScope;
import com.dravator.xinhuasdk.integration.IRepositoryManager;
import com.dravator.xinhuasdk.mvp.BaseModel;

import io.reactivex.Observable;

import javax.inject.Inject;

/**
 * 积分 Model, 通过 {@code mRepositoryManager} 请求积分接口
 */
@FragmentScope
public class IntegralModel extends BaseModel implements IntegralContract.Model {

    private Gson mGson;
    private Application mApplication;

    @Inject
    public IntegralModel(IRepositoryManager repositoryManager, Gson gson, Application application) {
        super(repositoryManager);
        this.mGson = gson;
        this.mApplication = application;
    }

    public IntegralModel(IRepositoryManager repositoryManager, Application application) {
        super(repositoryManager);
        this.mApplication = application;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        this.mGson = null;
        this.mApplication = null;
    }

    @Override
    public Observable<BaseResponse<IntegralData>> addIntegral(String code) {
        // The outer BaseParam carries the common request fields built from the Application, and
        // the task-specific IntegralParam is set as its biz payload.
        BaseParam<IntegralParam> ray = new BaseParam<>(mApplication);
        ray.setBizParam(new IntegralParam(mApplication, code));
        return mRepositoryManager.obtainRetrofitService(IntegralService.class).addIntegral(ray);

    }
}
