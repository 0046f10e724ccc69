/*
 * Builds the request for one page of live list entries and forwards it to LiveService.liveList
 * through the repository manager's Retrofit service. The class implements the live list model
 * contract and lives for one fragment scope. The injected Gson and Application are held until
 * onDestroy clears them.
 */
package com.dravator.live.mvp.model.data;

import android.app.Application;

import com.google.gson.Gson;
import com.dravator.base.base.BaseListParam;
import com.dravator.base.base.BaseListResponse;
import com.dravator.base.base.BaseParam;
import com.dravator.base.base.BaseResponse;
import com.dravator.live.mvp.contract.LiveListContract;
import com.dravator.live.mvp.model.api.LiveService;
import com.dravator.live.mvp.model.entity.LiveListData;
import com.dravator.live.mvp.model.entity.param.LiveListParam;
import com.dravator.xinhuasdk.di.scope.FragmentScope;
import com.dravator.xinhuasdk.integration.IRepositoryManager;
import com.dravator.xinhuasdk.mvp.BaseModel;

import io.reactivex.Observable;

import javax.inject.Inject;

@FragmentScope
public class CloudPublishListModel extends BaseModel implements LiveListContract.Model {

    private Gson mGson;
    private Application mApplication;

    /**
     * Dagger builds this through the constructor; the repository manager goes to BaseModel, which
     * exposes it as mRepositoryManager.
     */
    @Inject
    public CloudPublishListModel(IRepositoryManager repositoryManager, Gson gson, Application application) {
        super(repositoryManager);
        mGson = gson;
        mApplication = application;
    }

    /**
     * The references are nulled after the base teardown. Any getLiveList call after this passes a
     * null Application into BaseParam.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        mGson = null;
        mApplication = null;
    }


    /**
     * Only the page number is set and no condition is attached. For example, current 3 sends a
     * BaseListParam with current 3 inside a BaseParam built from the Application.
     */
    @Override
    public Observable<BaseResponse<BaseListResponse<LiveListData>>> getLiveList(int current) {
        BaseParam<BaseListParam<LiveListParam>> baseParam = new BaseParam<>(mApplication);
        BaseListParam<LiveListParam> param = new BaseListParam<>();
        param.setCurrent(current);
        baseParam.setBizParam(param);
        return mRepositoryManager.obtainRetrofitService(LiveService.class).liveList(baseParam);
    }
}
