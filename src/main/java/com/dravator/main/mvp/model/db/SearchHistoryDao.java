package com.dravator.main.mvp.model.db;

import androidx.room.Dao;
import androidx.room.Insert;
import androidx.room.OnConflictStrategy;
import androidx.room.Query;

import com.dravator.main.mvp.model.entity.search.SearchHistoryData;

import io.reactivex.Completable;
import io.reactivex.Flowable;

import java.util.List;

/**
 * 搜索历史: the words the user searched for (table search_history), newest first.
 */
@Dao
public interface SearchHistoryDao {

    /**
     * Emits the history on subscription and again after every change of the table.
     */
    @Query("SELECT * from " + AppDataBase.TABLE_NAME_SEARCH_HISTORY + " ORDER BY saveTime DESC")
    Flowable<List<SearchHistoryData>> getHistoryList();

    @Query("DELETE from " + AppDataBase.TABLE_NAME_SEARCH_HISTORY)
    Completable deleteAll();

    /**
     * Stores the word; the same word searched again replaces its row with the new saveTime.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    Completable addHistory(SearchHistoryData searchHistoryData);
}
