/*
 * Requests words related to a search keyword. getSearchRelativeWord wraps the keyword in a
 * SearchRelativeWordParam and places it inside a BaseParam envelope built from the Application. It
 * then sends the envelope through SearchService's searchKeyword and returns the resulting
 * Observable. Because onDestroy clears the Application, a request made after it would build its
 * envelope with null.
 */
package com.dravator.main.mvp.model.data;

import android.app.Application;

import com.google.gson.Gson;
import com.dravator.base.base.BaseParam;
import com.dravator.base.base.BaseResponse;
import com.dravator.main.mvp.contract.SearchContract;
import com.dravator.main.mvp.model.api.SearchService;
import com.dravator.main.mvp.model.entity.search.SearchRelativeWordData;
import com.dravator.main.mvp.model.entity.search.SearchRelativeWordParam;
import com.dravator.xinhuasdk.di.scope.FragmentScope;
import com.dravator.xinhuasdk.integration.IRepositoryManager;
import com.dravator.xinhuasdk.mvp.BaseModel;

import io.reactivex.Observable;

import javax.inject.Inject;

@FragmentScope
public class SearchModel extends BaseModel implements SearchContract.Model {
    private Gson mGson;
    private Application mApplication;

    @Inject
    public SearchModel(IRepositoryManager repositoryManager, Gson gson, Application application) {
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
    public Observable<BaseResponse<SearchRelativeWordData>> getSearchRelativeWord(String keyword){
        BaseParam<SearchRelativeWordParam> params = new BaseParam<>(mApplication);
        // The keyword is passed on exactly as given; an empty or null keyword is not filtered
        // here.
        params.setBizParam(new SearchRelativeWordParam(keyword));
        return mRepositoryManager
                .obtainRetrofitService(SearchService.class)
                .searchKeyword(params);
    }
}
