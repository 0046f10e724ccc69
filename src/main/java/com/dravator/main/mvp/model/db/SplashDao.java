package com.dravator.main.mvp.model.db;

import androidx.room.Dao;
import androidx.room.Insert;
import androidx.room.OnConflictStrategy;
import androidx.room.Query;

import com.dravator.main.mvp.model.entity.splash.SplashData;

import io.reactivex.Completable;
import io.reactivex.Single;

import java.util.List;

/**
 * 开屏广告: the splash adverts of the last request (table splash), shown on the next launch.
 */
@Dao
public interface SplashDao {

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    Completable addSplash(List<SplashData> splashData);

    /**
     * Runs on the calling thread.
     */
    @Query("DELETE from " + AppDataBase.TABLE_NAME_SPLASH)
    void deleteAll();

    @Query("SELECT * from " + AppDataBase.TABLE_NAME_SPLASH)
    Single<List<SplashData>> getSplashData();
}
