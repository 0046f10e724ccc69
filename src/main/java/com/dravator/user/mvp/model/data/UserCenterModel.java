/*
 * Fetches integral data for the user center. getIntegral wraps an IntegralGradeParam, built from
 * the Application, in a BaseParam that is also built from the Application. It returns
 * UserService's Observable of IntegralData. onDestroy releases Gson and the Application after the
 * base cleanup.
 */
package com.dravator.user.mvp.model.data;

import android.app.Application;

import com.google.gson.Gson;
import com.dravator.base.base.BaseParam;
import com.dravator.base.base.BaseResponse;
import com.dravator.user.mvp.contract.UserCenterContract;
import com.dravator.user.mvp.model.api.UserService;
import com.dravator.user.mvp.model.entity.IntegralData;
import com.dravator.user.mvp.model.entity.param.IntegralGradeParam;
import com.dravator.xinhuasdk.di.scope.FragmentScope;
import com.dravator.xinhuasdk.integration.IRepositoryManager;
import com.dravator.xinhuasdk.mvp.BaseModel;

import io.reactivex.Observable;

import javax.inject.Inject;

@FragmentScope
public class UserCenterModel extends BaseModel implements UserCenterContract.Model {
    private Gson mGson;
    private Application mApplication;

    @Inject
    public UserCenterModel(IRepositoryManager repositoryManager, Gson gson, Application application) {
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
    public Observable<BaseResponse<IntegralData>> getIntegral() {
        BaseParam<IntegralGradeParam> baseParam = new BaseParam<>(mApplication);
        // Both the envelope and the business parameter read mApplication, so getIntegral must not
        // run after onDestroy has set it to null.
        baseParam.setBizParam(new IntegralGradeParam(mApplication));
        return mRepositoryManager.obtainRetrofitService(UserService.class).getIntegral(baseParam);
    }
}
