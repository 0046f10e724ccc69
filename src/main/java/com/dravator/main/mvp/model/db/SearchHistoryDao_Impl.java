/*
 * Room implementation of the search-history DAO. addHistory and deleteAll each wrap one
 * transactional write in a Completable that does nothing until subscribed. getHistoryList returns
 * a Flowable that watches the search_history table. Because both writes touch that table, a
 * subscribed history list re-emits after every add or clear, and after deleteAll it emits an empty
 * list.
 */
package com.dravator.main.mvp.model.db;

import android.database.Cursor;

import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.RxRoom;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.dravator.main.mvp.model.entity.search.SearchHistoryData;

import io.reactivex.Completable;
import io.reactivex.Flowable;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

/**
 * Room access for the search_history table, in the shape room-compiler gives a DAO.
 */
@SuppressWarnings("unchecked")
public final class SearchHistoryDao_Impl implements SearchHistoryDao {
  private final RoomDatabase __db;

  /**
   * Reused by every addHistory call instead of preparing the INSERT per word.
   */
  private final EntityInsertionAdapter<SearchHistoryData> __insertionAdapterOfSearchHistoryData;

  /**
   * Pooled DELETE statement, acquired and released inside each deleteAll run.
   */
  private final SharedSQLiteStatement __preparedStmtOfDeleteAll;

  public SearchHistoryDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfSearchHistoryData = new EntityInsertionAdapter<SearchHistoryData>(__db) {
      @Override
      public String createQuery() {
        // The word is the key, so a repeated search replaces its row with the newer saveTime.
        return "INSERT OR REPLACE INTO `search_history` (`word`,`saveTime`) VALUES (?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, SearchHistoryData value) {
        // A null word is bound as SQL NULL.
        if (value.getWord() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.getWord());
        }
        // Bound as a 64-bit integer, so the DESC ordering in getHistoryList sorts on the full
        // value.
        stmt.bindLong(2, value.getSaveTime());
      }
    };
    this.__preparedStmtOfDeleteAll = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE from search_history";
        return _query;
      }
    };
  }

  @Override
  public Completable addHistory(final SearchHistoryData searchHistoryData) {
    return Completable.fromCallable(new Callable<Void>() {
      @Override
      public Void call() throws Exception {
        __db.beginTransaction();
        try {
          // A failure here skips setTransactionSuccessful, so endTransaction rolls back and the
          // Completable signals the error.
          __insertionAdapterOfSearchHistoryData.insert(searchHistoryData);
          __db.setTransactionSuccessful();
          return null;
        } finally {
          __db.endTransaction();
        }
      }
    });
  }

  @Override
  public Completable deleteAll() {
    return Completable.fromCallable(new Callable<Void>() {
      @Override
      public Void call() throws Exception {
        // Acquired inside the callable, that is on subscription, and released in finally whether
        // or not the delete succeeds.
        final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteAll.acquire();
        __db.beginTransaction();
        try {
          _stmt.executeUpdateDelete();
          __db.setTransactionSuccessful();
          return null;
        } finally {
          __db.endTransaction();
          __preparedStmtOfDeleteAll.release(_stmt);
        }
      }
    });
  }

  @Override
  public Flowable<List<SearchHistoryData>> getHistoryList() {
    final String _sql = "SELECT * from search_history ORDER BY saveTime DESC";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    // The query runs on subscription and again whenever the table is written.
    return RxRoom.createFlowable(__db, false, new String[]{"search_history"}, new Callable<List<SearchHistoryData>>() {
      @Override
      public List<SearchHistoryData> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfWord = CursorUtil.getColumnIndexOrThrow(_cursor, "word");
          final int _cursorIndexOfSaveTime = CursorUtil.getColumnIndexOrThrow(_cursor, "saveTime");
          final List<SearchHistoryData> _result = new ArrayList<SearchHistoryData>(_cursor.getCount());
          while(_cursor.moveToNext()) {
            final SearchHistoryData _item;
            // The entity has no empty constructor, so the row goes through its (word, saveTime)
            // constructor.
            final String _tmpWord;
            _tmpWord = _cursor.getString(_cursorIndexOfWord);
            final long _tmpSaveTime;
            // Read with getLong so large time values are not cut to 32 bits as getInt would do.
            _tmpSaveTime = _cursor.getLong(_cursorIndexOfSaveTime);
            _item = new SearchHistoryData(_tmpWord,_tmpSaveTime);
            _result.add(_item);
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }

      @Override
      protected void finalize() {
        // The pooled query is given back only when this callable is collected, because the
        // Flowable may rerun it after every table change.
        _statement.release();
      }
    });
  }
}
