/*
 * Fetches one guest's detail by sending the guest id as a bare BaseIdParam to
 * LiveService.liveReportGuestDetail. The class is fragment scoped and clears its Gson and
 * Application references on destroy.
 */
package com.dravator.live.mvp.model.data;

import android.app.Application;

import com.google.gson.Gson;
import com.dravator.base.base.BaseIdParam;
import com.dravator.base.base.BaseResponse;
import com.dravator.live.mvp.contract.LiveGuestDetailContract;
import com.dravator.live.mvp.model.api.LiveService;
import com.dravator.live.mvp.model.entity.LiveGuestDetailData;
import com.dravator.xinhuasdk.di.scope.FragmentScope;
import com.dravator.xinhuasdk.integration.IRepositoryManager;
import com.dravator.xinhuasdk.mvp.BaseModel;

import io.reactivex.Observable;

import javax.inject.Inject;

@FragmentScope
public class LiveGuestDetailModel extends BaseModel implements LiveGuestDetailContract.Model {

    private Gson mGson;
    private Application mApplication;

    @Inject
    public LiveGuestDetailModel(IRepositoryManager repositoryManager, Gson gson, Application application) {
        super(repositoryManager);
        mGson = gson;
        mApplication = application;
    }

    /**
     * Nulling these does not affect getGuestDetail, since that method builds its request from the
     * id alone.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        mGson = null;
        mApplication = null;
    }


    /**
     * No BaseParam wrapper is built, so the Application is not needed here, and the id is the
     * entire request body.
     */
    @Override
    public Observable<BaseResponse<LiveGuestDetailData>> getGuestDetail(long id) {
        return mRepositoryManager.obtainRetrofitService(LiveService.class).liveReportGuestDetail(new BaseIdParam(id));

    }
}
