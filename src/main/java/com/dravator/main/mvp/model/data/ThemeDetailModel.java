/*
 * Requests a topic's detail through NewsService's themeDetail. It wraps the topic id and a page
 * number in the same paged BaseListParam shape used by list requests, then puts that inside a
 * BaseParam built from the Application. Only the repository manager and mApplication are read.
 * onDestroy clears the Application, so getThemeDetail belongs before it.
 */
package com.dravator.main.mvp.model.data;

import android.app.Application;

import com.google.gson.Gson;
import com.dravator.base.base.BaseListParam;
import com.dravator.base.base.BaseParam;
import com.dravator.base.base.BaseResponse;
import com.dravator.main.mvp.contract.ThemeDetailContract;
import com.dravator.main.mvp.model.api.NewsService;
import com.dravator.main.mvp.model.entity.news.ThemeDetailData;
import com.dravator.main.mvp.model.entity.news.param.ThemeDetailParam;
import com.dravator.xinhuasdk.di.scope.FragmentScope;
import com.dravator.xinhuasdk.integration.IRepositoryManager;
import com.dravator.xinhuasdk.mvp.BaseModel;

import io.reactivex.Observable;

import javax.inject.Inject;

@FragmentScope
public class ThemeDetailModel extends BaseModel implements ThemeDetailContract.Model {
    private Gson mGson;
    private Application mApplication;

    @Inject
    public ThemeDetailModel(IRepositoryManager repositoryManager, Gson gson, Application application) {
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

    /**
     * The reply is a single ThemeDetailData, but the request is shaped like a paged list: topicId
     * is the condition in a ThemeDetailParam and current is set as the page number.
     */
    @Override
    public Observable<BaseResponse<ThemeDetailData>> getThemeDetail(long topicId, int current) {

        BaseParam<BaseListParam<ThemeDetailParam>> baseParam = new BaseParam<>(mApplication);
        BaseListParam<ThemeDetailParam> listParam = new BaseListParam<>();
        ThemeDetailParam detailParam = new ThemeDetailParam(topicId);
        listParam.setCondition(detailParam);
        listParam.setCurrent(current);
        baseParam.setBizParam(listParam);
        return mRepositoryManager.obtainRetrofitService(NewsService.class).themeDetail(baseParam);
    }
}
