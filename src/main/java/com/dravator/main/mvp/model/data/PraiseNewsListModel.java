/*
 * Fetches one page of praise news through the NewsService Retrofit interface obtained from the
 * repository manager and hands back the call as an Observable. Each request is wrapped in a
 * BaseParam envelope built from the stored Application. onDestroy nulls that Application, so
 * getNewsList must be called before onDestroy; otherwise the envelope is built with null.
 */
package com.dravator.main.mvp.model.data;

import android.app.Application;

import com.google.gson.Gson;
import com.dravator.base.base.BaseListParam;
import com.dravator.base.base.BaseListResponse;
import com.dravator.base.base.BaseParam;
import com.dravator.base.base.BaseResponse;
import com.dravator.main.mvp.contract.PraiseNewsListContract;
import com.dravator.main.mvp.model.api.NewsService;
import com.dravator.main.mvp.model.entity.news.NewsListData;
import com.dravator.xinhuasdk.di.scope.FragmentScope;
import com.dravator.xinhuasdk.integration.IRepositoryManager;
import com.dravator.xinhuasdk.mvp.BaseModel;

import io.reactivex.Observable;

import javax.inject.Inject;

@FragmentScope
public class PraiseNewsListModel extends BaseModel implements PraiseNewsListContract.Model {
    private Gson mGson;
    private Application mApplication;

    @Inject
    public PraiseNewsListModel(IRepositoryManager repositoryManager, Gson gson, Application application) {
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
    public Observable<BaseResponse<BaseListResponse<NewsListData>>> getNewsList(int pageIndex) {
        BaseParam<BaseListParam> params = new BaseParam<>(mApplication);
        BaseListParam listParam = new BaseListParam();
        // pageIndex goes into the paging field unchanged and is not checked; for example,
        // pageIndex 2 asks the server for its page 2, whatever base the server counts from.
        listParam.setCurrent(pageIndex);
        // The list parameter becomes the envelope's business part with no condition set, so the
        // request carries only paging.
        params.setBizParam(listParam);
        return mRepositoryManager
                .obtainRetrofitService(NewsService.class)
                .getPraiseNewsList(params);
    }

}
