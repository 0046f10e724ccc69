/*
 * Adding and clearing history are Completables, while getHistory is a Flowable that may emit more
 * than once. The Model yields SearchHistoryData, but the View shows plain strings, so the records
 * are mapped to text before showSearchHistory.
 */
package com.dravator.main.mvp.contract;

import com.dravator.main.mvp.model.entity.search.SearchHistoryData;
import com.dravator.xinhuasdk.mvp.IModel;
import com.dravator.xinhuasdk.mvp.IView;

import io.reactivex.Completable;
import io.reactivex.Flowable;

import java.util.List;

public interface SearchWordContract {

    interface View extends IView {

        void showSearchHistory(List<String> list);

        void showClearHistory();
    }


    interface Model extends IModel {

        Completable addHistory(String keyword);

        Flowable<List<SearchHistoryData>> getHistory();

        Completable clearHistory();
    }
}
