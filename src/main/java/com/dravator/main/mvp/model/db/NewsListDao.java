package com.dravator.main.mvp.model.db;

import androidx.room.Dao;
import androidx.room.Delete;
import androidx.room.Insert;
import androidx.room.OnConflictStrategy;
import androidx.room.Query;

import com.dravator.main.mvp.model.entity.news.NewsListData;

import io.reactivex.Completable;
import io.reactivex.Single;

import java.util.List;

/**
 * 阅读历史: the news items the user opened (table read_news), newest first by saveTime.
 */
@Dao
public interface NewsListDao {

    /**
     * Stores the item; an item with the same id is replaced, so reading it again moves it to the
     * top. Runs on the calling thread.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    void addNews(NewsListData user);

    @Delete
    Completable deleteNews(NewsListData newsListData);

    @Delete
    Completable deleteNews(List<NewsListData> newsListData);

    @Query("DELETE from " + AppDataBase.TABLE_NAME_READ_NEWS)
    Completable deleteAll();

    /**
     * One page of the history, newest first.
     */
    @Query("SELECT * from " + AppDataBase.TABLE_NAME_READ_NEWS + " ORDER BY saveTime DESC limit :limit offset :offset")
    Single<List<NewsListData>> getNewsList(int offset, int limit);

    /**
     * The stored item with this id, or null when it was never read. Runs on the calling thread.
     */
    @Query("SELECT * from " + AppDataBase.TABLE_NAME_READ_NEWS + " WHERE id = :id")
    NewsListData getNews(long id);
}
