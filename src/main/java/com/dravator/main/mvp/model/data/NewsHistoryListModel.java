/*
 * Serves the reading history from the local database rather than the network: pages of saved news,
 * clearing everything and deleting chosen items. All three calls go through a NewsListDao taken
 * from AppDataBase.getInstance on first use and then kept, and return RxJava Single or Completable
 * values from it.
 */
package com.dravator.main.mvp.model.data;

import android.app.Application;

import com.google.gson.Gson;
import com.dravator.main.mvp.contract.NewsHistoryListContract;
import com.dravator.main.mvp.model.db.AppDataBase;
import com.dravator.main.mvp.model.db.NewsListDao;
import com.dravator.main.mvp.model.entity.news.NewsListData;
import com.dravator.xinhuasdk.di.scope.FragmentScope;
import com.dravator.xinhuasdk.integration.IRepositoryManager;
import com.dravator.xinhuasdk.mvp.BaseModel;

import io.reactivex.Completable;
import io.reactivex.Single;

import java.util.List;

import javax.inject.Inject;

@FragmentScope
public class NewsHistoryListModel extends BaseModel implements NewsHistoryListContract.Model {
    private Gson mGson;
    private Application mApplication;
    /**
     * Null until the first query; it stays set after onDestroy, which clears only Gson and the
     * Application.
     */
    private NewsListDao newsListDao;

    @Inject
    public NewsHistoryListModel(IRepositoryManager repositoryManager, Gson gson, Application application) {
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

    private NewsListDao getNewsListDao() {
        if (newsListDao == null) {
            // The first call needs mApplication, so it must happen before onDestroy.
            newsListDao = AppDataBase.getInstance(mApplication).newsListDao();
        }
        return newsListDao;
    }

    @Override
    public Single<List<NewsListData>> getHistoryNewsList(int page) {
        // The first page holds 20 items, every later page 10.
        int offset = 0;
        int limit = 20;
        if (page > 1) {
            limit = 10;
            // Example: page 2 gives offset 20, limit 10; page 3 gives offset 30, limit 10; page 1,
            // 0 or a negative page uses offset 0, limit 20.
            offset = (page - 2) * limit + 20;
        }

        return getNewsListDao().getNewsList(offset, limit);
    }

    @Override
    public Completable clearAll() {
        return getNewsListDao().deleteAll();
    }

    @Override
    public Completable delete(List<NewsListData> newsListData) {
        return getNewsListDao().deleteNews(newsListData);
    }
}
