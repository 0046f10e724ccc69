/*
 * Model that requests one page of collected news for a given type id. getNewsList nests three
 * layers. A CollectNewsListParam built from the Application and type id becomes the condition of a
 * paged BaseListParam, and that becomes the biz param of the outer BaseParam sent through
 * NewsService. Gson and Application are released in onDestroy.
 */
package com.dravator.main.mvp.model.data;

import android.app.Application;

import com.google.gson.Gson;
import com.dravator.base.base.BaseListParam;
import com.dravator.base.base.BaseListResponse;
import com.dravator.base.base.BaseParam;
import com.dravator.base.base.BaseResponse;
import com.dravator.main.mvp.contract.CollectNewsListContract;
import com.dravator.main.mvp.model.api.NewsService;
import com.dravator.main.mvp.model.entity.news.NewsListData;
import com.dravator.main.mvp.model.entity.news.param.CollectNewsListParam;
import com.dravator.xinhuasdk.di.scope.FragmentScope;
import com.dravator.xinhuasdk.integration.IRepositoryManager;
import com.dravator.xinhuasdk.mvp.BaseModel;

import io.reactivex.Observable;

import javax.inject.Inject;

/**
* Package : com.dravator.main.mvp.model.data
*/
@FragmentScope
public class CollectNewsListModel extends BaseModel implements CollectNewsListContract.Model {

    private Gson mGson;
    private Application mApplication;

    @Inject
    public CollectNewsListModel(IRepositoryManager repositoryManager, Gson gson, Application application) {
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
    public Observable<BaseResponse<BaseListResponse<NewsListData>>> getNewsList(int typeId, int current) {
        BaseParam<BaseListParam<CollectNewsListParam>> baseParam = new BaseParam<>(mApplication);
        BaseListParam<CollectNewsListParam> listParam = new BaseListParam<>();
        listParam.setCondition(new CollectNewsListParam(mApplication, typeId));
        // The page number is copied with no range check. For example, current 2 is sent as 2 in
        // whatever numbering the service uses.
        listParam.setCurrent(current);
        baseParam.setBizParam(listParam);
        // The service Observable is returned directly. Error handling and checks on the response
        // code are left to the subscriber.
        return mRepositoryManager.obtainRetrofitService(NewsService.class).getCollectNewsList(baseParam);
    }
}
