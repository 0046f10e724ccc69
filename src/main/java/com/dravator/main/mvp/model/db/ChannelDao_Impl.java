/*
 * Backs the channel DAO with Room. The constructor prepares a reusable INSERT OR REPLACE adapter
 * and a shared DELETE statement over the given database. addChannels and deleteAll run at once on
 * the caller's thread, each inside a transaction. getChannelList returns a Single that maps each
 * row of the position-ordered query back into a ChannelData. The insert text, the bind calls and
 * the read loop all cover the same 23 columns, so a column added to one of them must be added to
 * the other two.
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

import com.dravator.main.mvp.model.entity.channel.ChannelData;

import io.reactivex.Single;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

/**
 * Room access for the channel table, in the shape room-compiler gives a DAO: the insert adapter and
 * the delete statement are built once per instance and reused by every call.
 */
@SuppressWarnings("unchecked")
public final class ChannelDao_Impl implements ChannelDao {
  /**
   * Database that every statement and transaction of this DAO goes through; it is also handed to
   * the adapter and the shared statement so they prepare against it.
   */
  private final RoomDatabase __db;

  /**
   * Built once in the constructor and reused by every addChannels call, so the prepared INSERT is
   * shared rather than rebuilt per list.
   */
  private final EntityInsertionAdapter<ChannelData> __insertionAdapterOfChannelData;

  /**
   * Pooled DELETE statement; it must be acquired before use and released afterwards, as deleteAll
   * does.
   */
  private final SharedSQLiteStatement __preparedStmtOfDeleteAll;

  public ChannelDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfChannelData = new EntityInsertionAdapter<ChannelData>(__db) {
      @Override
      public String createQuery() {
        // A channel whose id is already stored replaces that row.
        return "INSERT OR REPLACE INTO `channel` (`childNum`,`deleted`,`enable`,`channelType`,`fixed`,`icon`,`id`,`parentId`,`level`,`name`,`newsnum`,`remark`,`showLower`,`showed`,`sort`,`source`,`subType`,`subscribe`,`sync`,`type`,`linkUrl`,`position`,`isEdited`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, ChannelData value) {
        // Bind positions follow the column order of the INSERT text. The boolean isEdited is
        // stored as 0 or 1.
        stmt.bindLong(1, value.getChildNum());
        stmt.bindLong(2, value.getDeleted());
        stmt.bindLong(3, value.getEnable());
        stmt.bindLong(4, value.getChannelType());
        stmt.bindLong(5, value.getFixed());
        // Null strings are bound as SQL NULL and come back as null in getChannelList; icon, name,
        // remark and linkUrl all follow this pattern.
        if (value.getIcon() == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.getIcon());
        }
        stmt.bindLong(7, value.getId());
        stmt.bindLong(8, value.getParentId());
        stmt.bindLong(9, value.getLevel());
        if (value.getName() == null) {
          stmt.bindNull(10);
        } else {
          stmt.bindString(10, value.getName());
        }
        stmt.bindLong(11, value.getNewsnum());
        if (value.getRemark() == null) {
          stmt.bindNull(12);
        } else {
          stmt.bindString(12, value.getRemark());
        }
        stmt.bindLong(13, value.getShowLower());
        stmt.bindLong(14, value.getShowed());
        stmt.bindLong(15, value.getSort());
        stmt.bindLong(16, value.getSource());
        stmt.bindLong(17, value.getSubType());
        stmt.bindLong(18, value.getSubscribe());
        stmt.bindLong(19, value.getSync());
        stmt.bindLong(20, value.getType());
        if (value.getLinkUrl() == null) {
          stmt.bindNull(21);
        } else {
          stmt.bindString(21, value.getLinkUrl());
        }
        stmt.bindLong(22, value.getPosition());
        final int _tmp;
        _tmp = value.isEdited() ? 1 : 0;
        stmt.bindLong(23, _tmp);
      }
    };
    this.__preparedStmtOfDeleteAll = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE from channel";
        return _query;
      }
    };
  }

  @Override
  public void addChannels(final List<ChannelData> channels) {
    // Runs on the calling thread. The whole list goes in one transaction.
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // Inserts the list row by row with the one prepared statement. If any row throws,
      // setTransactionSuccessful is skipped and endTransaction rolls back every row already
      // written, e.g. a three-channel list whose second row fails leaves the table as it was.
      __insertionAdapterOfChannelData.insert(channels);
      __db.setTransactionSuccessful();
    } finally {
      // Always reached, closing the transaction; it commits only if setTransactionSuccessful ran
      // first.
      __db.endTransaction();
    }
  }

  @Override
  public void deleteAll() {
    // Runs on the calling thread; the statement goes back for reuse even if the delete throws.
    __db.assertNotSuspendingTransaction();
    // Taken before the transaction starts and handed back in the finally block, so the shared
    // statement is never left checked out.
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteAll.acquire();
    __db.beginTransaction();
    try {
      // Removes every row of the table, since the statement has no WHERE clause.
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfDeleteAll.release(_stmt);
    }
  }

  @Override
  public Single<List<ChannelData>> getChannelList() {
    final String _sql = "SELECT * from channel ORDER BY position ASC";
    // No bind arguments. The pooled query is released only in finalize, so every subscription
    // runs it again.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    // Nothing touches the database until the Single is subscribed; the callable then runs the
    // query and emits the mapped list.
    return RxRoom.createSingle(new Callable<List<ChannelData>>() {
      @Override
      public List<ChannelData> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          // Column indexes are looked up once per query, not once per row; a missing column throws
          // here instead of yielding a wrong value.
          final int _cursorIndexOfChildNum = CursorUtil.getColumnIndexOrThrow(_cursor, "childNum");
          final int _cursorIndexOfDeleted = CursorUtil.getColumnIndexOrThrow(_cursor, "deleted");
          final int _cursorIndexOfEnable = CursorUtil.getColumnIndexOrThrow(_cursor, "enable");
          final int _cursorIndexOfChannelType = CursorUtil.getColumnIndexOrThrow(_cursor, "channelType");
          final int _cursorIndexOfFixed = CursorUtil.getColumnIndexOrThrow(_cursor, "fixed");
          final int _cursorIndexOfIcon = CursorUtil.getColumnIndexOrThrow(_cursor, "icon");
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final int _cursorIndexOfParentId = CursorUtil.getColumnIndexOrThrow(_cursor, "parentId");
          final int _cursorIndexOfLevel = CursorUtil.getColumnIndexOrThrow(_cursor, "level");
          final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
          final int _cursorIndexOfNewsnum = CursorUtil.getColumnIndexOrThrow(_cursor, "newsnum");
          final int _cursorIndexOfRemark = CursorUtil.getColumnIndexOrThrow(_cursor, "remark");
          final int _cursorIndexOfShowLower = CursorUtil.getColumnIndexOrThrow(_cursor, "showLower");
          final int _cursorIndexOfShowed = CursorUtil.getColumnIndexOrThrow(_cursor, "showed");
          final int _cursorIndexOfSort = CursorUtil.getColumnIndexOrThrow(_cursor, "sort");
          final int _cursorIndexOfSource = CursorUtil.getColumnIndexOrThrow(_cursor, "source");
          final int _cursorIndexOfSubType = CursorUtil.getColumnIndexOrThrow(_cursor, "subType");
          final int _cursorIndexOfSubscribe = CursorUtil.getColumnIndexOrThrow(_cursor, "subscribe");
          final int _cursorIndexOfSync = CursorUtil.getColumnIndexOrThrow(_cursor, "sync");
          final int _cursorIndexOfType = CursorUtil.getColumnIndexOrThrow(_cursor, "type");
          final int _cursorIndexOfLinkUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "linkUrl");
          final int _cursorIndexOfPosition = CursorUtil.getColumnIndexOrThrow(_cursor, "position");
          final int _cursorIndexOfIsEdited = CursorUtil.getColumnIndexOrThrow(_cursor, "isEdited");
          // An empty table yields an empty list, never null.
          final List<ChannelData> _result = new ArrayList<ChannelData>(_cursor.getCount());
          // Rows arrive in ascending position, so the list keeps that order; e.g. rows saved with
          // positions 2, 0, 1 come back as 0, 1, 2.
          while(_cursor.moveToNext()) {
            final ChannelData _item;
            _item = new ChannelData();
            _item.setChildNum(_cursor.getInt(_cursorIndexOfChildNum));
            _item.setDeleted(_cursor.getInt(_cursorIndexOfDeleted));
            _item.setEnable(_cursor.getInt(_cursorIndexOfEnable));
            _item.setChannelType(_cursor.getInt(_cursorIndexOfChannelType));
            _item.setFixed(_cursor.getInt(_cursorIndexOfFixed));
            // getString gives null for a NULL column, matching the null binding in the adapter.
            _item.setIcon(_cursor.getString(_cursorIndexOfIcon));
            _item.setId(_cursor.getInt(_cursorIndexOfId));
            _item.setParentId(_cursor.getInt(_cursorIndexOfParentId));
            _item.setLevel(_cursor.getInt(_cursorIndexOfLevel));
            _item.setName(_cursor.getString(_cursorIndexOfName));
            _item.setNewsnum(_cursor.getInt(_cursorIndexOfNewsnum));
            _item.setRemark(_cursor.getString(_cursorIndexOfRemark));
            _item.setShowLower(_cursor.getInt(_cursorIndexOfShowLower));
            _item.setShowed(_cursor.getInt(_cursorIndexOfShowed));
            _item.setSort(_cursor.getInt(_cursorIndexOfSort));
            _item.setSource(_cursor.getInt(_cursorIndexOfSource));
            _item.setSubType(_cursor.getInt(_cursorIndexOfSubType));
            _item.setSubscribe(_cursor.getInt(_cursorIndexOfSubscribe));
            _item.setSync(_cursor.getInt(_cursorIndexOfSync));
            _item.setType(_cursor.getInt(_cursorIndexOfType));
            _item.setLinkUrl(_cursor.getString(_cursorIndexOfLinkUrl));
            _item.setPosition(_cursor.getInt(_cursorIndexOfPosition));
            final boolean _tmp;
            final int _tmp_1;
            _tmp_1 = _cursor.getInt(_cursorIndexOfIsEdited);
            // Any nonzero value reads as true, so 1 gives true and 0 gives false, the reverse of
            // the 1/0 binding on insert.
            _tmp = _tmp_1 != 0;
            _item.setEdited(_tmp);
            _result.add(_item);
          }
          return _result;
        } finally {
          // Closed in finally so the cursor is freed even when a column lookup or a setter throws.
          _cursor.close();
        }
      }

      @Override
      protected void finalize() {
        _statement.release();
      }
    });
  }
}
