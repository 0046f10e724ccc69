/*
 * Defines the app's Room database over five entity tables, with a list-of-strings type converter
 * and one DAO accessor per table. Callers get one shared instance from getInstance, which builds
 * it on first use with double-checked locking on a volatile field, so later calls return the same
 * object. Constants hold the database file name and the table names that raw SQL is built from.
 * Migration objects rebuild the read_news table between schema versions.
 */
package com.dravator.main.mvp.model.db;

import android.content.Context;

import androidx.annotation.NonNull;
import androidx.room.Database;
import androidx.room.Room;
import androidx.room.RoomDatabase;
import androidx.room.TypeConverters;
import androidx.room.migration.Migration;
import androidx.sqlite.db.SupportSQLiteDatabase;

import com.dravator.main.mvp.model.db.converter.ListStringTypeConverter;
import com.dravator.main.mvp.model.entity.channel.ChannelData;
import com.dravator.main.mvp.model.entity.news.NewsListData;
import com.dravator.main.mvp.model.entity.search.SearchHistoryData;
import com.dravator.main.mvp.model.entity.splash.ProvinceData;
import com.dravator.main.mvp.model.entity.splash.SplashData;

/**
 * 本地数据库
 */
@Database(entities = {NewsListData.class, SearchHistoryData.class, ChannelData.class, SplashData.class, ProvinceData.class}, version = 1)
@TypeConverters({ListStringTypeConverter.class})
public abstract class AppDataBase extends RoomDatabase {

    public abstract NewsListDao newsListDao();

    public abstract SearchHistoryDao searchHistoryDao();

    public abstract ChannelDao channelDao();

    public abstract SplashDao splashDao();

    public abstract ProvinceDao provinceDao();

    // Volatile makes a thread that skips the lock see either null or a fully built database, never
    // a half-published reference.
    private static volatile AppDataBase instance;

    // The context matters only on the first call; every later call returns the cached instance
    // without using it.
    public static AppDataBase getInstance(Context context) {
        if (instance == null) {
            synchronized (AppDataBase.class) {
                if (instance == null) {
                    // The application context is taken so an Activity passed in is not held for
                    // the life of the process. Room would otherwise throw when queried on the main
                    // thread.
                    instance = Room.databaseBuilder(context.getApplicationContext(), AppDataBase.class, DATA_BASE_NAME)
                            // 允许主线程操作
                            .allowMainThreadQueries()
                            .build();
                }
            }
        }
        return instance;
    }


    // Name of the SQLite file Room opens; changing it makes the app start on a new, empty
    // database.
    public static final String DATA_BASE_NAME = "dravator-tenant-1442-db";

    // The migrations build their SQL from this name, so renaming it changes which table they
    // alter.
    public static final String TABLE_NAME_READ_NEWS = "read_news";

    public static final String TABLE_NAME_SEARCH_HISTORY = "search_history";

    public static final String TABLE_NAME_CHANNEL = "channel";

    public static final String TABLE_NAME_SPLASH = "splash";

    public static final String TABLE_NAME_PROVINCE_DATA = "province_data";

    private static final Migration MIGRATION_1_2 = new Migration(1, 2) {
        @Override
        public void migrate(@NonNull SupportSQLiteDatabase database) {
        }
    };

    // Adds a nullable INTEGER column to read_news; rows that already exist get NULL in it.
    private static final Migration MIGRATION_2_3 = new Migration(2, 3) {
        @Override
        public void migrate(@NonNull SupportSQLiteDatabase database) {
            // 添加新字段到表中
            database.execSQL("ALTER TABLE " + AppDataBase.TABLE_NAME_READ_NEWS
                    + " ADD COLUMN testColumn INTEGER");
        }
    };

    // Rebuilds read_news so testColumn becomes TEXT and id the primary key: create a copy, move
    // the rows, drop the old table, then rename the copy. The rename must come after the drop, or
    // the name would clash.
    private static final Migration MIGRATION_3_4 = new Migration(3, 4) {
        @Override
        public void migrate(@NonNull SupportSQLiteDatabase database) {
            // 创建新表
            database.execSQL("CREATE TABLE " + AppDataBase.TABLE_NAME_READ_NEWS + "_new"
                    + " (id LONG, title TEXT, testColumn TEXT, PRIMARY KEY(id))");

            // 从旧表复制数据到新表
            database.execSQL("INSERT INTO " + AppDataBase.TABLE_NAME_READ_NEWS + "_new"
                    + " (id, title, testColumn) SELECT id, title, testColumn FROM " + AppDataBase.TABLE_NAME_READ_NEWS);

            // 删除旧表
            database.execSQL("DROP TABLE " + AppDataBase.TABLE_NAME_READ_NEWS);

            // 将新表重命名为旧表的名称
            database.execSQL("ALTER TABLE " + AppDataBase.TABLE_NAME_READ_NEWS + "_new"
                    + " RENAME TO " + AppDataBase.TABLE_NAME_READ_NEWS);
        }
    };

    // Repeats the 3-to-4 rebuild so Room can move from version 1 to 4 in one step instead of
    // chaining migrations.
    private static final Migration MIGRATION_1_4 = new Migration(1, 4) {
        @Override
        public void migrate(@NonNull SupportSQLiteDatabase database) {
            // 创建新表
            database.execSQL("CREATE TABLE " + AppDataBase.TABLE_NAME_READ_NEWS + "_new"
                    + " (id LONG, title TEXT, testColumn TEXT, PRIMARY KEY(id))");

            // 从旧表复制数据到新表
            database.execSQL("INSERT INTO " + AppDataBase.TABLE_NAME_READ_NEWS + "_new"
                    + " (id, title, testColumn) SELECT id, title, testColumn FROM " + AppDataBase.TABLE_NAME_READ_NEWS);

            // 删除旧表
            database.execSQL("DROP TABLE " + AppDataBase.TABLE_NAME_READ_NEWS);

            // 将新表重命名为旧表的名称
            database.execSQL("ALTER TABLE " + AppDataBase.TABLE_NAME_READ_NEWS + "_new"
                    + " RENAME TO " + AppDataBase.TABLE_NAME_READ_NEWS);
        }
    };
}
