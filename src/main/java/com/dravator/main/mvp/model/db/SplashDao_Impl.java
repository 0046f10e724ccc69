/*
 * Implements the splash DAO on Room for the `splash` table. addSplash writes a list of SplashData
 * rows with insert-or-replace inside one transaction, deleteAll clears the table, and
 * getSplashData reads every row back into SplashData objects. The constructor builds the insertion
 * adapter and the delete statement once against the shared RoomDatabase, and each method goes
 * through that database. addSplash and getSplashData return deferred Rx types, so their SQL runs
 * only when subscribed, on the subscriber's thread; deleteAll runs at once on the caller's thread.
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

import com.dravator.main.mvp.model.entity.splash.SplashData;

import io.reactivex.Completable;
import io.reactivex.Single;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

@SuppressWarnings("unchecked")
public final class SplashDao_Impl implements SplashDao {
  /**
   * Database shared by all three operations; it supplies the transactions and the statements used
   * below.
   */
  private final RoomDatabase __db;

  /**
   * Built once and reused for every addSplash call; it prepares the insert SQL and calls bind once
   * per entity.
   */
  private final EntityInsertionAdapter<SplashData> __insertionAdapterOfSplashData;

  /**
   * One reusable DELETE statement; each use must acquire it and then release it again, as
   * deleteAll does.
   */
  private final SharedSQLiteStatement __preparedStmtOfDeleteAll;

  public SplashDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfSplashData = new EntityInsertionAdapter<SplashData>(__db) {
      @Override
      public String createQuery() {
        // Twenty-three columns and twenty-three placeholders. OR REPLACE makes a row that clashes
        // on a unique key, such as the primary key, overwrite the stored row instead of failing
        // the insert.
        return "INSERT OR REPLACE INTO `splash` (`videoLength`,`id`,`type`,`coverType`,`title`,`adUrl`,`length`,`forwardType`,`linkUrl`,`linkStyle`,`remark`,`newsId`,`objectId`,`newsType`,`startTime`,`endTime`,`tags`,`shareImageUrl`,`sort`,`creator`,`modifier`,`validStatus`,`style`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, SplashData value) {
        // Placeholder indexes are 1-based and follow the column list above, so index 1 is
        // videoLength and 23 is style; reordering one without the other stores values in the wrong
        // columns.
        stmt.bindLong(1, value.getVideoLength());
        stmt.bindLong(2, value.getId());
        stmt.bindLong(3, value.getType());
        stmt.bindLong(4, value.getCoverType());
        // Each String field is checked and stored as SQL NULL when null, while numeric getters are
        // bound directly.
        if (value.getTitle() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.getTitle());
        }
        if (value.getAdUrl() == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.getAdUrl());
        }
        stmt.bindLong(7, value.getLength());
        stmt.bindLong(8, value.getForwardType());
        if (value.getLinkUrl() == null) {
          stmt.bindNull(9);
        } else {
          stmt.bindString(9, value.getLinkUrl());
        }
        stmt.bindLong(10, value.getLinkStyle());
        if (value.getRemark() == null) {
          stmt.bindNull(11);
        } else {
          stmt.bindString(11, value.getRemark());
        }
        stmt.bindLong(12, value.getNewsId());
        stmt.bindLong(13, value.getObjectId());
        stmt.bindLong(14, value.getNewsType());
        if (value.getStartTime() == null) {
          stmt.bindNull(15);
        } else {
          stmt.bindString(15, value.getStartTime());
        }
        if (value.getEndTime() == null) {
          stmt.bindNull(16);
        } else {
          stmt.bindString(16, value.getEndTime());
        }
        if (value.getTags() == null) {
          stmt.bindNull(17);
        } else {
          stmt.bindString(17, value.getTags());
        }
        if (value.getShareImageUrl() == null) {
          stmt.bindNull(18);
        } else {
          stmt.bindString(18, value.getShareImageUrl());
        }
        stmt.bindLong(19, value.getSort());
        stmt.bindLong(20, value.getCreator());
        stmt.bindLong(21, value.getModifier());
        stmt.bindLong(22, value.getValidStatus());
        stmt.bindLong(23, value.getStyle());
      }
    };
    this.__preparedStmtOfDeleteAll = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // There is no WHERE clause, so every row of splash is removed.
        final String _query = "DELETE from splash";
        return _query;
      }
    };
  }

  @Override
  public Completable addSplash(final List<SplashData> splashData) {
    // Nothing is written until the Completable is subscribed, and each subscription runs the whole
    // insert again.
    return Completable.fromCallable(new Callable<Void>() {
      @Override
      public Void call() throws Exception {
        // The transaction makes the batch all-or-nothing. If any row throws,
        // setTransactionSuccessful is skipped and endTransaction rolls every row back, and the
        // exception reaches the subscriber as an error.
        __db.beginTransaction();
        try {
          // An empty list inserts nothing and still commits.
          __insertionAdapterOfSplashData.insert(splashData);
          __db.setTransactionSuccessful();
          return null;
        } finally {
          __db.endTransaction();
        }
      }
    });
  }

  @Override
  public void deleteAll() {
    // Room check that throws if this blocking call is made from inside a suspending transaction.
    __db.assertNotSuspendingTransaction();
    // The statement is acquired before the transaction and released in the finally block, so the
    // shared statement is returned even when the delete throws.
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteAll.acquire();
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfDeleteAll.release(_stmt);
    }
  }

  @Override
  public Single<List<SplashData>> getSplashData() {
    final String _sql = "SELECT * from splash";
    // There are zero bind arguments because the query has no placeholders; the pooled query object
    // is kept until finalize below.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    // The callable runs on each subscription, and an empty table yields an empty list rather than
    // an error.
    return RxRoom.createSingle(new Callable<List<SplashData>>() {
      @Override
      public List<SplashData> call() throws Exception {
        // false: the cursor is not copied into memory first, and no cancellation signal is passed.
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          // Indexes are looked up by name once per query, so the loop does not depend on SELECT *
          // column order; a missing column throws IllegalArgumentException.
          final int _cursorIndexOfVideoLength = CursorUtil.getColumnIndexOrThrow(_cursor, "videoLength");
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final int _cursorIndexOfType = CursorUtil.getColumnIndexOrThrow(_cursor, "type");
          final int _cursorIndexOfCoverType = CursorUtil.getColumnIndexOrThrow(_cursor, "coverType");
          final int _cursorIndexOfTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "title");
          final int _cursorIndexOfAdUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "adUrl");
          final int _cursorIndexOfLength = CursorUtil.getColumnIndexOrThrow(_cursor, "length");
          final int _cursorIndexOfForwardType = CursorUtil.getColumnIndexOrThrow(_cursor, "forwardType");
          final int _cursorIndexOfLinkUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "linkUrl");
          final int _cursorIndexOfLinkStyle = CursorUtil.getColumnIndexOrThrow(_cursor, "linkStyle");
          final int _cursorIndexOfRemark = CursorUtil.getColumnIndexOrThrow(_cursor, "remark");
          final int _cursorIndexOfNewsId = CursorUtil.getColumnIndexOrThrow(_cursor, "newsId");
          final int _cursorIndexOfObjectId = CursorUtil.getColumnIndexOrThrow(_cursor, "objectId");
          final int _cursorIndexOfNewsType = CursorUtil.getColumnIndexOrThrow(_cursor, "newsType");
          final int _cursorIndexOfStartTime = CursorUtil.getColumnIndexOrThrow(_cursor, "startTime");
          final int _cursorIndexOfEndTime = CursorUtil.getColumnIndexOrThrow(_cursor, "endTime");
          final int _cursorIndexOfTags = CursorUtil.getColumnIndexOrThrow(_cursor, "tags");
          final int _cursorIndexOfShareImageUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "shareImageUrl");
          final int _cursorIndexOfSort = CursorUtil.getColumnIndexOrThrow(_cursor, "sort");
          final int _cursorIndexOfCreator = CursorUtil.getColumnIndexOrThrow(_cursor, "creator");
          final int _cursorIndexOfModifier = CursorUtil.getColumnIndexOrThrow(_cursor, "modifier");
          final int _cursorIndexOfValidStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "validStatus");
          final int _cursorIndexOfStyle = CursorUtil.getColumnIndexOrThrow(_cursor, "style");
          // The list is pre-sized to the row count so it does not grow while filling.
          final List<SplashData> _result = new ArrayList<SplashData>(_cursor.getCount());
          while (_cursor.moveToNext()) {
            final SplashData _item;
            _item = new SplashData();
            _item.setVideoLength(_cursor.getInt(_cursorIndexOfVideoLength));
            _item.setId(_cursor.getInt(_cursorIndexOfId));
            _item.setType(_cursor.getInt(_cursorIndexOfType));
            _item.setCoverType(_cursor.getInt(_cursorIndexOfCoverType));
            _item.setTitle(_cursor.getString(_cursorIndexOfTitle));
            _item.setAdUrl(_cursor.getString(_cursorIndexOfAdUrl));
            _item.setLength(_cursor.getInt(_cursorIndexOfLength));
            _item.setForwardType(_cursor.getInt(_cursorIndexOfForwardType));
            _item.setLinkUrl(_cursor.getString(_cursorIndexOfLinkUrl));
            _item.setLinkStyle(_cursor.getInt(_cursorIndexOfLinkStyle));
            _item.setRemark(_cursor.getString(_cursorIndexOfRemark));
            // newsId, objectId, creator and modifier are read as long; the other numeric columns
            // are read as int.
            _item.setNewsId(_cursor.getLong(_cursorIndexOfNewsId));
            _item.setObjectId(_cursor.getLong(_cursorIndexOfObjectId));
            _item.setNewsType(_cursor.getInt(_cursorIndexOfNewsType));
            _item.setStartTime(_cursor.getString(_cursorIndexOfStartTime));
            _item.setEndTime(_cursor.getString(_cursorIndexOfEndTime));
            _item.setTags(_cursor.getString(_cursorIndexOfTags));
            _item.setShareImageUrl(_cursor.getString(_cursorIndexOfShareImageUrl));
            _item.setSort(_cursor.getInt(_cursorIndexOfSort));
            _item.setCreator(_cursor.getLong(_cursorIndexOfCreator));
            _item.setModifier(_cursor.getLong(_cursorIndexOfModifier));
            _item.setValidStatus(_cursor.getInt(_cursorIndexOfValidStatus));
            _item.setStyle(_cursor.getInt(_cursorIndexOfStyle));
            _result.add(_item);
          }
          return _result;
        } finally {
          // The cursor is closed in finally, so it is released even if mapping a row throws.
          _cursor.close();
        }
      }

      @Override
      protected void finalize() {
        // The pooled query is released only when this callable is garbage-collected, which lets
        // the same Single be subscribed more than once.
        _statement.release();
      }
    });
  }
}
