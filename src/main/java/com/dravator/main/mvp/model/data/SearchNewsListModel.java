/*
 * Searches news by keyword and type, one page at a time, through SearchService's searchNews. It
 * builds a three-level request: a BaseParam envelope from the Application, holding a
 * BaseListParam, which in turn holds the search condition. The Retrofit Observable is returned to
 * the caller as is. As in the sibling models, onDestroy nulls the Application, so searchNews
 * belongs before it.
 */
package com.dravator.main.mvp.model.data;

import android.app.Application;

import com.google.gson.Gson;
import com.dravator.base.base.BaseListParam;
import com.dravator.base.base.BaseListResponse;
import com.dravator.base.base.BaseParam;
import com.dravator.base.base.BaseResponse;
import com.dravator.main.mvp.contract.SearchNewsListContract;
import com.dravator.main.mvp.model.api.SearchService;
import com.dravator.main.mvp.model.entity.news.NewsListData;
import com.dravator.main.mvp.model.entity.search.SearchNewsListParam;
import com.dravator.xinhuasdk.di.scope.FragmentScope;
import com.dravator.xinhuasdk.integration.IRepositoryManager;
import com.dravator.xinhuasdk.mvp.BaseModel;

import io.reactivex.Observable;

import javax.inject.Inject;

@FragmentScope
public class SearchNewsListModel extends BaseModel implements SearchNewsListContract.Model {
    private Gson mGson;
    private Application mApplication;

    @Inject
    public SearchNewsListModel(IRepositoryManager repositoryManager, Gson gson, Application application) {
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
    public Observable<BaseResponse<BaseListResponse<NewsListData>>> searchNews(String keyword, int type, int pageIndex) {
        // Worked case: keyword "rain", type 1, pageIndex 3 yields envelope →
        // list(condition("rain", 1), current 3).
        BaseParam<BaseListParam<SearchNewsListParam>> params = new BaseParam<>(mApplication);
        BaseListParam<SearchNewsListParam> listParam = new BaseListParam<>();
        // keyword and type go into the condition and pageIndex into the paging field; none of the
        // three is validated here.
        listParam.setCondition(new SearchNewsListParam(keyword, type));
        listParam.setCurrent(pageIndex);
        params.setBizParam(listParam);
        return mRepositoryManager
                .obtainRetrofitService(SearchService.class)
                .searchNews(params);
    }
}
