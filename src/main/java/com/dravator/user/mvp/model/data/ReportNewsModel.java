/*
 * Loads one page of the report news list. getReportNewsList puts the page number into a
 * BaseListParam and wraps it in a BaseParam made from the Application. It returns UserService's
 * Observable of a BaseResponse holding a list response of ReportNewsData.
 */
package com.dravator.user.mvp.model.data;

import android.app.Application;

import com.google.gson.Gson;
import com.dravator.base.base.BaseListParam;
import com.dravator.base.base.BaseListResponse;
import com.dravator.base.base.BaseParam;
import com.dravator.base.base.BaseResponse;
import com.dravator.user.mvp.contract.ReportNewsContract;
import com.dravator.user.mvp.model.api.UserService;
import com.dravator.user.mvp.model.entity.ReportNewsData;
import com.dravator.xinhuasdk.di.scope.FragmentScope;
import com.dravator.xinhuasdk.integration.IRepositoryManager;
import com.dravator.xinhuasdk.mvp.BaseModel;

import io.reactivex.Observable;

import javax.inject.Inject;

@FragmentScope
public class ReportNewsModel extends BaseModel implements ReportNewsContract.Model {
    private Gson mGson;
    private Application mApplication;

    @Inject
    public ReportNewsModel(IRepositoryManager repositoryManager, Gson gson, Application application) {
        super(repositoryManager);
        mGson = gson;
        mApplication = application;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        this.mGson = null;
        // After this runs, a further getReportNewsList call would build its BaseParam from a null
        // Application.
        this.mApplication = null;
    }

    @Override
    public Observable<BaseResponse<BaseListResponse<ReportNewsData>>> getReportNewsList(int pageNum) {
        BaseListParam baseListParam = new BaseListParam();
        BaseParam<BaseListParam> baseParam = new BaseParam<>(mApplication);
        baseParam.setBizParam(baseListParam);
        // pageNum is passed unchanged as the current value. Nothing here checks it, so zero or a
        // negative page reaches the request as is.
        baseListParam.setCurrent(pageNum);
        return mRepositoryManager.obtainRetrofitService(UserService.class).getReportNewsList(baseParam);
    }
}
