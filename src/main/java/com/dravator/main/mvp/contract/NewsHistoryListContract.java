/*
 * Reads one page of history as a Single, and clears all or deletes a chosen list as Completables.
 * The View gets the page list, plus a bare notice once a delete has finished.
 */
package com.dravator.main.mvp.contract;

import com.dravator.main.mvp.model.entity.news.NewsListData;
import com.dravator.xinhuasdk.mvp.IModel;
import com.dravator.xinhuasdk.mvp.IView;

import io.reactivex.Completable;
import io.reactivex.Single;

import java.util.List;

public interface NewsHistoryListContract {
    interface View extends IView {

        void handleNewsList(List<NewsListData> newsList);

        void handleDeleteChooseList();
    }

    interface Model extends IModel {

        Single<List<NewsListData>> getHistoryNewsList(int page);

        Completable clearAll();

        Completable delete(List<NewsListData> deleteList);
    }
}
