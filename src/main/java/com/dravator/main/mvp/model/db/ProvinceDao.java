package com.dravator.main.mvp.model.db;

import androidx.room.Dao;
import androidx.room.Insert;
import androidx.room.OnConflictStrategy;
import androidx.room.Query;

import com.dravator.main.mvp.model.entity.splash.ProvinceData;

import io.reactivex.Completable;

import java.util.List;

/**
 * 省份: province names and codes (table province_data), seeded from an asset on first run.
 */
@Dao
public interface ProvinceDao {

    /**
     * The province with exactly this name, or null. Runs on the calling thread.
     */
    @Query("SELECT * from " + AppDataBase.TABLE_NAME_PROVINCE_DATA + " WHERE name = :name")
    ProvinceData getSplashData(String name);

    /**
     * Stores the provinces; a province with the same code is replaced.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    Completable addProvinces(List<ProvinceData> provinces);
}
