/*
 * Keeps the search history in the local app database rather than sending requests over the
 * network. getHistory exposes the stored list as a Flowable, clearHistory deletes every row, and
 * addHistory inserts a keyword with the current time. All three reach the database through
 * getSearchHistoryDao, which looks the DAO up once and caches it.
 */
package com.dravator.main.mvp.model.data;

import android.app.Application;
import android.os.SystemClock;

import com.google.gson.Gson;
import com.dravator.main.mvp.contract.SearchWordContract;
import com.dravator.main.mvp.model.db.AppDataBase;
import com.dravator.main.mvp.model.db.SearchHistoryDao;
import com.dravator.main.mvp.model.entity.search.SearchHistoryData;
import com.dravator.xinhuasdk.di.scope.FragmentScope;
import com.dravator.xinhuasdk.integration.IRepositoryManager;
import com.dravator.xinhuasdk.mvp.BaseModel;

import io.reactivex.Completable;
import io.reactivex.Flowable;

import java.util.List;

import javax.inject.Inject;

@FragmentScope
public class SearchWordModel extends BaseModel implements SearchWordContract.Model {
    private Gson mGson;
    private Application mApplication;
    /**
     * Cached DAO, null until the first history call; onDestroy leaves it set.
     */
    private SearchHistoryDao searchHistoryDao;

    @Inject
    public SearchWordModel(IRepositoryManager repositoryManager, Gson gson, Application application) {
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

    /**
     * The first call opens the database with mApplication, so the first history call must come
     * before onDestroy nulls it; later calls reuse the cached DAO without touching mApplication.
     */
    private SearchHistoryDao getSearchHistoryDao() {
        if (searchHistoryDao == null) {
            AppDataBase database = AppDataBase.getInstance(mApplication);
            searchHistoryDao = database.searchHistoryDao();
        }
        return searchHistoryDao;
    }


    @Override
    public Flowable<List<SearchHistoryData>> getHistory() {
        return getSearchHistoryDao().getHistoryList();
    }

    @Override
    public Completable clearHistory() {
        return getSearchHistoryDao().deleteAll();
    }

    /**
     * The DAO lookup and the timestamp both happen when addHistory is called, not when the
     * Completable is subscribed, so a delayed subscribe still stores the earlier time.
     */
    @Override
    public Completable addHistory(String keyword) {
        // currentTimeMillis is wall-clock time, so the stored time keeps its order across
        // reboots.
        return getSearchHistoryDao().addHistory(new SearchHistoryData(keyword, System.currentTimeMillis()));
    }

}
