/*
 * Model for the collection screen that fetches the list of collection types from the news service.
 * It builds a base request from the injected Application and passes it to the NewsService obtained
 * from the repository manager. The Gson and Application references are dropped in onDestroy.
 */
package com.dravator.main.mvp.model.data;

import android.app.Application;

import com.google.gson.Gson;
import com.dravator.base.base.BaseParam;
import com.dravator.base.base.BaseResponse;
import com.dravator.main.mvp.contract.CollectContract;
import com.dravator.main.mvp.model.api.NewsService;
import com.dravator.main.mvp.model.entity.news.NewsTypeListData;
import com.dravator.xinhuasdk.di.scope.FragmentScope;
import com.dravator.xinhuasdk.integration.IRepositoryManager;
import com.dravator.xinhuasdk.mvp.BaseModel;

import io.reactivex.Observable;

import java.util.List;

import javax.inject.Inject;

/**
* Package : com.dravator.main.mvp.model.data
*/
@FragmentScope
public class CollectModel extends BaseModel implements CollectContract.Model {

    private Gson mGson;
    private Application mApplication;

    @Inject
    public CollectModel(IRepositoryManager repositoryManager, Gson gson, Application application) {
        super(repositoryManager);
        mGson = gson;
        mApplication = application;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        mGson = null;
        mApplication = null;
    }

    @Override
    public Observable<BaseResponse<List<NewsTypeListData>>> getNewsTypeList() {
        // No biz param is set, so the request holds only what the Application-based BaseParam
        // constructor fills in. The service Observable is returned untouched.
        return mRepositoryManager.obtainRetrofitService(NewsService.class).collectType(new BaseParam<>(mApplication));
    }
}
