/*
 * Fetches one page of news for a topic channel. getNewsList puts the topic id into a
 * ThemeChannelNewsListParam, sets that as the condition of a BaseListParam together with the page
 * number, and wraps the list in a BaseParam built from the Application. It sends this through
 * NewsService's themeChannelNewsList, and the page arrives as a BaseListResponse of NewsListData
 * inside the BaseResponse. onDestroy nulls the Application that the request needs.
 */
package com.dravator.main.mvp.model.data;

import android.app.Application;

import com.google.gson.Gson;
import com.dravator.base.base.BaseListParam;
import com.dravator.base.base.BaseListResponse;
import com.dravator.base.base.BaseParam;
import com.dravator.base.base.BaseResponse;
import com.dravator.main.mvp.contract.ThemeChannelNewsListContract;
import com.dravator.main.mvp.model.api.NewsService;
import com.dravator.main.mvp.model.entity.news.NewsListData;
import com.dravator.main.mvp.model.entity.news.param.ThemeChannelNewsListParam;
import com.dravator.xinhuasdk.di.scope.FragmentScope;
import com.dravator.xinhuasdk.integration.IRepositoryManager;
import com.dravator.xinhuasdk.mvp.BaseModel;

import io.reactivex.Observable;

import javax.inject.Inject;

@FragmentScope
public class ThemeChannelNewsListModel extends BaseModel implements ThemeChannelNewsListContract.Model {
    private Gson mGson;
    private Application mApplication;

    @Inject
    public ThemeChannelNewsListModel(IRepositoryManager repositoryManager, Gson gson, Application application) {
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
     * current is passed through as the page number without any range check; the topic id is a long
     * here, whereas the short-video channel request takes an int.
     */
    @Override
    public Observable<BaseResponse<BaseListResponse<NewsListData>>> getNewsList(long topicId, int current) {
        BaseParam<BaseListParam<ThemeChannelNewsListParam>> baseParam = new BaseParam<>(mApplication);
        BaseListParam<ThemeChannelNewsListParam> listParam = new BaseListParam<>();
        ThemeChannelNewsListParam newsListParam = new ThemeChannelNewsListParam(topicId);
        listParam.setCondition(newsListParam);
        listParam.setCurrent(current);
        baseParam.setBizParam(listParam);
        return mRepositoryManager.obtainRetrofitService(NewsService.class).themeChannelNewsList(baseParam);
    }
}
