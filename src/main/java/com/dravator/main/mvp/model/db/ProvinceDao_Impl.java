/*
 * Room implementation of the province DAO. addProvinces wraps a transactional INSERT OR REPLACE of
 * a whole list in a Completable. getSplashData looks up one province by name synchronously,
 * mapping the first matching row or returning null.
 */
package com.dravator.main.mvp.model.db;

import android.database.Cursor;

import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.dravator.main.mvp.model.entity.splash.ProvinceData;

import io.reactivex.Completable;

import java.util.List;
import java.util.concurrent.Callable;

/**
 * Room access for the province_data table, in the shape room-compiler gives a DAO.
 */
@SuppressWarnings("unchecked")
public final class ProvinceDao_Impl implements ProvinceDao {
  private final RoomDatabase __db;

  /**
   * Created once in the constructor and reused by every addProvinces subscription.
   */
  private final EntityInsertionAdapter<ProvinceData> __insertionAdapterOfProvinceData;

  public ProvinceDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfProvinceData = new EntityInsertionAdapter<ProvinceData>(__db) {
      @Override
      public String createQuery() {
        // A province whose code is already stored replaces that row, so seeding twice is harmless.
        return "INSERT OR REPLACE INTO `province_data` (`code`,`name`) VALUES (?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, ProvinceData value) {
        stmt.bindLong(1, value.getCode());
        // A null name is stored as SQL NULL; getSplashData can never find such a row, because name
        // = NULL matches nothing.
        if (value.getName() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getName());
        }
      }
    };
  }

  @Override
  public Completable addProvinces(final List<ProvinceData> provinces) {
    // Nothing runs until the Completable is subscribed; all rows go in one transaction.
    return Completable.fromCallable(new Callable<Void>() {
      @Override
      public Void call() throws Exception {
        __db.beginTransaction();
        try {
          // If any province fails to insert, the transaction is rolled back and the Completable
          // signals the error, so none of the list stays.
          __insertionAdapterOfProvinceData.insert(provinces);
          __db.setTransactionSuccessful();
          return null;
        } finally {
          __db.endTransaction();
        }
      }
    });
  }

  @Override
  public ProvinceData getSplashData(final String name) {
    // Runs on the caller's thread and returns null when no row has this name.
    final String _sql = "SELECT * from province_data WHERE name = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    // A null name binds NULL, and name = NULL is never true in SQL, so the lookup then returns
    // null.
    if (name == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, name);
    }
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfCode = CursorUtil.getColumnIndexOrThrow(_cursor, "code");
      final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
      final ProvinceData _result;
      // Only the first row is read; if several provinces share the name, only one of them is
      // returned.
      if(_cursor.moveToFirst()) {
        _result = new ProvinceData();
        _result.setCode(_cursor.getInt(_cursorIndexOfCode));
        _result.setName(_cursor.getString(_cursorIndexOfName));
      } else {
        _result = null;
      }
      return _result;
    } finally {
      _cursor.close();
      // The pooled query is returned right after use, since this synchronous read never runs it
      // again.
      _statement.release();
    }
  }
}
