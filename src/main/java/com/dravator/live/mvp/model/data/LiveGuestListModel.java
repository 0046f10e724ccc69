/*
 * Fetches one page of the guest list for a live broadcast through the Retrofit LiveService that
 * the repository manager supplies. Each getGuestList call nests its inputs: a BaseIdParam holding
 * the live id becomes the condition of a BaseListParam carrying the page number, and that becomes
 * the business parameter of a BaseParam built from the Application. onDestroy clears Gson and the
 * Application, so a later getGuestList would build its BaseParam with a null Application.
 */
package com.dravator.live.mvp.model.data;

import android.app.Application;

import com.google.gson.Gson;
import com.dravator.base.base.BaseIdParam;
import com.dravator.base.base.BaseListParam;
import com.dravator.base.base.BaseListResponse;
import com.dravator.base.base.BaseParam;
import com.dravator.base.base.BaseResponse;
import com.dravator.live.mvp.contract.LiveGuestListContract;
import com.dravator.live.mvp.model.api.LiveService;
import com.dravator.live.mvp.model.entity.LiveGuestListData;
import com.dravator.xinhuasdk.di.scope.FragmentScope;
import com.dravator.xinhuasdk.integration.IRepositoryManager;
import com.dravator.xinhuasdk.mvp.BaseModel;

import io.reactivex.Observable;

import javax.inject.Inject;

@FragmentScope
public class LiveGuestListModel extends BaseModel implements LiveGuestListContract.Model {
    private Gson mGson;
    private Application mApplication;

    @Inject
    public LiveGuestListModel(IRepositoryManager repositoryManager, Gson gson, Application application) {
        super(repositoryManager);
        this.mGson = gson;
        this.mApplication = application;
    }


    @Override
    public void onDestroy() {
        super.onDestroy();
        // Dropping these references means the model no longer holds the Application once its
        // teardown has run.
        this.mGson = null;
        this.mApplication = null;
    }

    @Override
    public Observable<BaseResponse<BaseListResponse<LiveGuestListData>>> getGuestList(long liveId, int current) {
        // The service receives only this outer object, which holds the list param, which in turn
        // holds the id condition.
        BaseParam<BaseListParam<BaseIdParam>> baseParam = new BaseParam<>(mApplication);
        BaseListParam<BaseIdParam> myListParam = new BaseListParam<>();
        // The page number passes through unchanged, with no range check here.
        myListParam.setCurrent(current);
        BaseIdParam param = new BaseIdParam(liveId);
        myListParam.setCondition(param);
        baseParam.setBizParam(myListParam);
        return mRepositoryManager.obtainRetrofitService(LiveService.class).liveReportGuestList(baseParam);
    }
}
