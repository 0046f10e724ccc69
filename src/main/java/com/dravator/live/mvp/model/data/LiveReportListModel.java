/*
 * Fetches one page of reports for a live broadcast through LiveService.liveReportList.
 * getReportList builds a LiveReportListParam from the live id and a fixed type, places it as the
 * condition of a BaseListParam that carries the page number, and wraps that in a BaseParam built
 * from the Application. onDestroy nulls Gson and the Application, so a request made after it would
 * build its BaseParam with a null Application.
 */
package com.dravator.live.mvp.model.data;

import android.app.Application;

import com.google.gson.Gson;
import com.dravator.base.base.BaseListParam;
import com.dravator.base.base.BaseListResponse;
import com.dravator.base.base.BaseParam;
import com.dravator.base.base.BaseResponse;
import com.dravator.live.mvp.contract.LiveReportListContract;
import com.dravator.live.mvp.model.api.LiveService;
import com.dravator.live.mvp.model.entity.LiveReportListData;
import com.dravator.live.mvp.model.entity.param.LiveReportListParam;
import com.dravator.xinhuasdk.di.scope.FragmentScope;
import com.dravator.xinhuasdk.integration.IRepositoryManager;
import com.dravator.xinhuasdk.mvp.BaseModel;

import io.reactivex.Observable;

import javax.inject.Inject;

@FragmentScope
public class LiveReportListModel extends BaseModel implements LiveReportListContract.Model {
    private Gson mGson;
    private Application mApplication;

    @Inject
    public LiveReportListModel(IRepositoryManager repositoryManager, Gson gson, Application application) {
        super(repositoryManager);
        this.mGson = gson;
        this.mApplication = application;
    }


    @Override
    public void onDestroy() {
        super.onDestroy();
        this.mGson = null;
        this.mApplication = null;
    }

    @Override
    public Observable<BaseResponse<BaseListResponse<LiveReportListData>>> getReportList(String liveId, int current) {
        BaseParam<BaseListParam<LiveReportListParam>> baseParam = new BaseParam<>(mApplication);
        BaseListParam<LiveReportListParam> myListParam = new BaseListParam<>();
        myListParam.setCurrent(current);
        LiveReportListParam param = new LiveReportListParam();
        param.setLiveId(liveId);
        // Every request from this model sends type 2, and callers have no way to choose another
        // value.
        param.setType(2);
        myListParam.setCondition(param);
        baseParam.setBizParam(myListParam);
        return mRepositoryManager.obtainRetrofitService(LiveService.class).liveReportList(baseParam);
    }
}
