/*
 * Stores, deletes and reads NewsListData rows in the read_news table of a Room database,
 * implementing NewsListDao. The constructor builds three reusable statement holders over the
 * shared database: an INSERT OR REPLACE adapter that binds all 50 columns, a delete-by-id adapter,
 * and a DELETE-all statement. addNews and getNews run synchronously on the caller's thread. The
 * delete methods and getNewsList return RxJava Completable or Single values whose database work
 * runs only when subscribed. Four list-valued fields pass through ListStringTypeConverter on the
 * way in and out, so the write and read paths must stay symmetric column for column.
 */
package com.dravator.main.mvp.model.db;

import android.database.Cursor;

import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.RxRoom;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.dravator.main.mvp.model.db.converter.ListStringTypeConverter;
import com.dravator.main.mvp.model.entity.news.NewsListData;

import io.reactivex.Completable;
import io.reactivex.Single;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

/**
 * All methods go through the single RoomDatabase passed to the constructor. Each write wraps its
 * statement in a beginTransaction/endTransaction pair, so a failure inside leaves the table as it
 * was.
 */
@SuppressWarnings("unchecked")
public final class NewsListDao_Impl implements NewsListDao {
  /**
   * Database that every adapter and query is bound to; transactions, query execution and the
   * assertNotSuspendingTransaction checks all go through it.
   */
  private final RoomDatabase __db;

  /**
   * Holds the INSERT OR REPLACE statement and the bind logic that copies a NewsListData into its
   * 50 placeholders; only addNews uses it.
   */
  private final EntityInsertionAdapter<NewsListData> __insertionAdapterOfNewsListData;

  /**
   * Deletes by the id column only and serves both deleteNews overloads, so the other fields of the
   * passed object have no effect on which row is removed.
   */
  private final EntityDeletionOrUpdateAdapter<NewsListData> __deletionAdapterOfNewsListData;

  /**
   * One DELETE statement reused across deleteAll calls. It must be acquired before use and
   * released afterwards so the next call can take it again.
   */
  private final SharedSQLiteStatement __preparedStmtOfDeleteAll;

  /**
   * Only creates the statement holders; each one's createQuery text is prepared into a statement
   * when that holder is first acquired, not here.
   */
  public NewsListDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfNewsListData = new EntityInsertionAdapter<NewsListData>(__db) {
      @Override
      public String createQuery() {
        // OR REPLACE means an insert that collides on a unique or primary key overwrites the
        // stored row instead of failing, so adding the same news again refreshes it. The column
        // list order fixes the placeholder numbers used in bind: saveTime is 1, id is 2 and
        // thirdId is 50. Adding a column means extending this list, the VALUES placeholders and
        // the bind calls together.
        return "INSERT OR REPLACE INTO `read_news` (`saveTime`,`id`,`objectId`,`type`,`showType`,`title`,`shortTitle`,`titleColor`,`intro`,`showTime`,`publishTime`,`source`,`sourceType`,`tag`,`forwardCount`,`readCount`,`praiseCount`,`isPraise`,`supportLike`,`commentCount`,`canComment`,`status`,`videoImage`,`videoUrl`,`audioImage`,`audioUrl`,`duration`,`voiceBroadcast`,`listImg`,`authors`,`carouselImg`,`createName`,`creator`,`editors`,`enable`,`joinTheme`,`keywords`,`linkStyle`,`linkUrl`,`mainChannel`,`onlySpecial`,`reporters`,`shareImg`,`shareUrl`,`shortUrl`,`sign`,`imageScale`,`themeTitle`,`applyReview`,`thirdId`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, NewsListData value) {
        stmt.bindLong(1, value.getSaveTime());
        stmt.bindLong(2, value.getId());
        stmt.bindLong(3, value.getObjectId());
        stmt.bindLong(4, value.getType());
        stmt.bindLong(5, value.getShowType());
        // Each nullable string is checked first because the Android statement rejects a null
        // passed to bindString. bindNull stores SQL NULL instead, which getNews and getNewsList
        // later read back as a null String.
        if (value.getTitle() == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.getTitle());
        }
        if (value.getShortTitle() == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindString(7, value.getShortTitle());
        }
        if (value.getTitleColor() == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindString(8, value.getTitleColor());
        }
        if (value.getIntro() == null) {
          stmt.bindNull(9);
        } else {
          stmt.bindString(9, value.getIntro());
        }
        if (value.getShowTime() == null) {
          stmt.bindNull(10);
        } else {
          stmt.bindString(10, value.getShowTime());
        }
        if (value.getPublishTime() == null) {
          stmt.bindNull(11);
        } else {
          stmt.bindString(11, value.getPublishTime());
        }
        if (value.getSource() == null) {
          stmt.bindNull(12);
        } else {
          stmt.bindString(12, value.getSource());
        }
        // sourceType sits between two string columns, so long and string binds interleave here.
        // Each index must still match the column position in createQuery: source is 12, sourceType
        // 13, tag 14.
        stmt.bindLong(13, value.getSourceType());
        if (value.getTag() == null) {
          stmt.bindNull(14);
        } else {
          stmt.bindString(14, value.getTag());
        }
        // Counters and flags 15 to 22 come from primitive getters, so they need no null check and
        // always bind a number.
        stmt.bindLong(15, value.getForwardCount());
        stmt.bindLong(16, value.getReadCount());
        stmt.bindLong(17, value.getPraiseCount());
        stmt.bindLong(18, value.getIsPraise());
        stmt.bindLong(19, value.getSupportLike());
        stmt.bindLong(20, value.getCommentCount());
        stmt.bindLong(21, value.getCanComment());
        stmt.bindLong(22, value.getStatus());
        if (value.getVideoImage() == null) {
          stmt.bindNull(23);
        } else {
          stmt.bindString(23, value.getVideoImage());
        }
        if (value.getVideoUrl() == null) {
          stmt.bindNull(24);
        } else {
          stmt.bindString(24, value.getVideoUrl());
        }
        if (value.getAudioImage() == null) {
          stmt.bindNull(25);
        } else {
          stmt.bindString(25, value.getAudioImage());
        }
        if (value.getAudioUrl() == null) {
          stmt.bindNull(26);
        } else {
          stmt.bindString(26, value.getAudioUrl());
        }
        if (value.getDuration() == null) {
          stmt.bindNull(27);
        } else {
          stmt.bindString(27, value.getDuration());
        }
        stmt.bindLong(28, value.getVoiceBroadcast());
        final String _tmp;
        // listImg is a list, so ListStringTypeConverter first flattens it to one string, and a
        // null result becomes SQL NULL. The same pattern repeats for authors (30), editors (34)
        // and reporters (42). The read paths undo it with ListStringTypeConverter.toList.
        _tmp = ListStringTypeConverter.toString(value.getListImg());
        if (_tmp == null) {
          stmt.bindNull(29);
        } else {
          stmt.bindString(29, _tmp);
        }
        final String _tmp_1;
        _tmp_1 = ListStringTypeConverter.toString(value.getAuthors());
        if (_tmp_1 == null) {
          stmt.bindNull(30);
        } else {
          stmt.bindString(30, _tmp_1);
        }
        if (value.getCarouselImg() == null) {
          stmt.bindNull(31);
        } else {
          stmt.bindString(31, value.getCarouselImg());
        }
        if (value.getCreateName() == null) {
          stmt.bindNull(32);
        } else {
          stmt.bindString(32, value.getCreateName());
        }
        // creator is bound as a long and read back with getLong, so its full 64-bit value survives
        // the round trip.
        stmt.bindLong(33, value.getCreator());
        final String _tmp_2;
        _tmp_2 = ListStringTypeConverter.toString(value.getEditors());
        if (_tmp_2 == null) {
          stmt.bindNull(34);
        } else {
          stmt.bindString(34, _tmp_2);
        }
        stmt.bindLong(35, value.getEnable());
        stmt.bindLong(36, value.getJoinTheme());
        if (value.getKeywords() == null) {
          stmt.bindNull(37);
        } else {
          stmt.bindString(37, value.getKeywords());
        }
        stmt.bindLong(38, value.getLinkStyle());
        if (value.getLinkUrl() == null) {
          stmt.bindNull(39);
        } else {
          stmt.bindString(39, value.getLinkUrl());
        }
        if (value.getMainChannel() == null) {
          stmt.bindNull(40);
        } else {
          stmt.bindString(40, value.getMainChannel());
        }
        if (value.getOnlySpecial() == null) {
          stmt.bindNull(41);
        } else {
          stmt.bindString(41, value.getOnlySpecial());
        }
        final String _tmp_3;
        _tmp_3 = ListStringTypeConverter.toString(value.getReporters());
        if (_tmp_3 == null) {
          stmt.bindNull(42);
        } else {
          stmt.bindString(42, _tmp_3);
        }
        if (value.getShareImg() == null) {
          stmt.bindNull(43);
        } else {
          stmt.bindString(43, value.getShareImg());
        }
        if (value.getShareUrl() == null) {
          stmt.bindNull(44);
        } else {
          stmt.bindString(44, value.getShareUrl());
        }
        if (value.getShortUrl() == null) {
          stmt.bindNull(45);
        } else {
          stmt.bindString(45, value.getShortUrl());
        }
        if (value.getSign() == null) {
          stmt.bindNull(46);
        } else {
          stmt.bindString(46, value.getSign());
        }
        if (value.getImageScale() == null) {
          stmt.bindNull(47);
        } else {
          stmt.bindString(47, value.getImageScale());
        }
        if (value.getThemeTitle() == null) {
          stmt.bindNull(48);
        } else {
          stmt.bindString(48, value.getThemeTitle());
        }
        // applyReview is the last numeric column. thirdId at 50 must stay the final placeholder
        // because the VALUES list has exactly 50 question marks.
        stmt.bindLong(49, value.getApplyReview());
        if (value.getThirdId() == null) {
          stmt.bindNull(50);
        } else {
          stmt.bindString(50, value.getThirdId());
        }
      }
    };
    this.__deletionAdapterOfNewsListData = new EntityDeletionOrUpdateAdapter<NewsListData>(__db) {
      @Override
      public String createQuery() {
        // Only the id is matched, so deleting an object whose id has no row removes nothing and
        // raises no error.
        return "DELETE FROM `read_news` WHERE `id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, NewsListData value) {
        // The single placeholder takes the object's id; no other field of the object is read.
        stmt.bindLong(1, value.getId());
      }
    };
    this.__preparedStmtOfDeleteAll = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // There is no WHERE clause: every row of read_news is removed by one statement.
        final String _query = "DELETE from read_news";
        return _query;
      }
    };
  }

  @Override
  public void addNews(NewsListData user) {
    // addNews runs synchronously on the calling thread. This check throws if the database reports
    // a suspending transaction in progress; otherwise the insert runs in its own transaction.
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __insertionAdapterOfNewsListData.insert(user);
      // This line is reached only if insert returns normally. If bind or insert throws,
      // endTransaction in the finally block rolls the insert back and the exception propagates to
      // the caller.
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public Completable deleteNews(final NewsListData newsListData) {
    // The Completable is built lazily: nothing is deleted until it is subscribed, and the delete
    // runs on whatever thread the subscription uses, which callers set with subscribeOn. Each new
    // subscription repeats the delete.
    return Completable.fromCallable(new Callable<Void>() {
      @Override
      public Void call() throws Exception {
        __db.beginTransaction();
        try {
          // handle returns the number of rows deleted, but that count is dropped here, so callers
          // cannot tell a deleted row from a missing one.
          __deletionAdapterOfNewsListData.handle(newsListData);
          __db.setTransactionSuccessful();
        } finally {
          __db.endTransaction();
        }
        // fromCallable ignores the returned value and completes normally once the callable
        // returns; an exception thrown inside is delivered as onError instead.
        return null;
      }
    });
  }

  @Override
  public Completable deleteNews(final List<NewsListData> newsListData) {
    // Deletes every listed item inside one transaction. Either all matching rows are removed or,
    // if one delete throws, none are. An empty list runs a transaction that deletes nothing.
    return Completable.fromCallable(new Callable<Void>() {
      @Override
      public Void call() throws Exception {
        __db.beginTransaction();
        try {
          // handleMultiple reuses the one delete statement for each element, binding that
          // element's id in turn. For ids 3, 7 and 9 that is three executions of the same DELETE.
          __deletionAdapterOfNewsListData.handleMultiple(newsListData);
          __db.setTransactionSuccessful();
        } finally {
          __db.endTransaction();
        }
        return null;
      }
    });
  }

  @Override
  public Completable deleteAll() {
    // deleteAll clears the whole table only when subscribed; like the other Completables, it does
    // nothing on its own.
    return Completable.fromCallable(new Callable<Void>() {
      @Override
      public Void call() throws Exception {
        // The shared statement is acquired before the transaction begins, so the finally block
        // always has it to hand back.
        final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteAll.acquire();
        __db.beginTransaction();
        try {
          _stmt.executeUpdateDelete();
          __db.setTransactionSuccessful();
        } finally {
          __db.endTransaction();
          // Release sits in finally, after endTransaction, so the statement is returned for reuse
          // whether the delete succeeds or throws.
          __preparedStmtOfDeleteAll.release(_stmt);
        }
        return null;
      }
    });
  }

  @Override
  public Single<List<NewsListData>> getNewsList(int offset, int limit) {
    // Returns one page of saved news, newest saveTime first. Rows with equal saveTime have no
    // secondary ordering, so SQLite decides their order, which can differ between pages. For
    // example, offset 20 and limit 10 skip the 20 newest rows and emit the next 10, or fewer if
    // the table runs out. A range past the end emits an empty list.
    final String _sql = "SELECT * from read_news ORDER BY saveTime DESC limit ? offset ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    int _argIndex = 1;
    // The SQL names limit first and offset second, so limit binds to index 1 and offset to index
    // 2, the reverse of the parameter order. Swapping them would return the wrong page size and
    // start.
    _statement.bindLong(_argIndex, limit);
    _argIndex = 2;
    _statement.bindLong(_argIndex, offset);

    // The SQL and its arguments are fixed when getNewsList is called, but RxRoom.createSingle
    // defers running the callable until the Single is subscribed.
    return RxRoom.createSingle(new Callable<List<NewsListData>>() {
      @Override
      public List<NewsListData> call() throws Exception {
        // Runs the query without copying the cursor and without a cancellation signal. Each
        // subscription opens a new cursor over the same bound statement.
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          // Column indexes are looked up by name once, before the loop, instead of once per row; a
          // column missing from the result fails here rather than mid-loop. SELECT * leaves column
          // positions to the table definition, so names rather than fixed positions locate each
          // column.
          final int _cursorIndexOfSaveTime = CursorUtil.getColumnIndexOrThrow(_cursor, "saveTime");
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final int _cursorIndexOfObjectId = CursorUtil.getColumnIndexOrThrow(_cursor, "objectId");
          final int _cursorIndexOfType = CursorUtil.getColumnIndexOrThrow(_cursor, "type");
          final int _cursorIndexOfShowType = CursorUtil.getColumnIndexOrThrow(_cursor, "showType");
          final int _cursorIndexOfTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "title");
          final int _cursorIndexOfShortTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "shortTitle");
          final int _cursorIndexOfTitleColor = CursorUtil.getColumnIndexOrThrow(_cursor, "titleColor");
          final int _cursorIndexOfIntro = CursorUtil.getColumnIndexOrThrow(_cursor, "intro");
          final int _cursorIndexOfShowTime = CursorUtil.getColumnIndexOrThrow(_cursor, "showTime");
          final int _cursorIndexOfPublishTime = CursorUtil.getColumnIndexOrThrow(_cursor, "publishTime");
          final int _cursorIndexOfSource = CursorUtil.getColumnIndexOrThrow(_cursor, "source");
          final int _cursorIndexOfSourceType = CursorUtil.getColumnIndexOrThrow(_cursor, "sourceType");
          final int _cursorIndexOfTag = CursorUtil.getColumnIndexOrThrow(_cursor, "tag");
          final int _cursorIndexOfForwardCount = CursorUtil.getColumnIndexOrThrow(_cursor, "forwardCount");
          final int _cursorIndexOfReadCount = CursorUtil.getColumnIndexOrThrow(_cursor, "readCount");
          final int _cursorIndexOfPraiseCount = CursorUtil.getColumnIndexOrThrow(_cursor, "praiseCount");
          final int _cursorIndexOfIsPraise = CursorUtil.getColumnIndexOrThrow(_cursor, "isPraise");
          final int _cursorIndexOfSupportLike = CursorUtil.getColumnIndexOrThrow(_cursor, "supportLike");
          final int _cursorIndexOfCommentCount = CursorUtil.getColumnIndexOrThrow(_cursor, "commentCount");
          final int _cursorIndexOfCanComment = CursorUtil.getColumnIndexOrThrow(_cursor, "canComment");
          final int _cursorIndexOfStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "status");
          final int _cursorIndexOfVideoImage = CursorUtil.getColumnIndexOrThrow(_cursor, "videoImage");
          final int _cursorIndexOfVideoUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "videoUrl");
          final int _cursorIndexOfAudioImage = CursorUtil.getColumnIndexOrThrow(_cursor, "audioImage");
          final int _cursorIndexOfAudioUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "audioUrl");
          final int _cursorIndexOfDuration = CursorUtil.getColumnIndexOrThrow(_cursor, "duration");
          final int _cursorIndexOfVoiceBroadcast = CursorUtil.getColumnIndexOrThrow(_cursor, "voiceBroadcast");
          final int _cursorIndexOfListImg = CursorUtil.getColumnIndexOrThrow(_cursor, "listImg");
          final int _cursorIndexOfAuthors = CursorUtil.getColumnIndexOrThrow(_cursor, "authors");
          final int _cursorIndexOfCarouselImg = CursorUtil.getColumnIndexOrThrow(_cursor, "carouselImg");
          final int _cursorIndexOfCreateName = CursorUtil.getColumnIndexOrThrow(_cursor, "createName");
          final int _cursorIndexOfCreator = CursorUtil.getColumnIndexOrThrow(_cursor, "creator");
          final int _cursorIndexOfEditors = CursorUtil.getColumnIndexOrThrow(_cursor, "editors");
          final int _cursorIndexOfEnable = CursorUtil.getColumnIndexOrThrow(_cursor, "enable");
          final int _cursorIndexOfJoinTheme = CursorUtil.getColumnIndexOrThrow(_cursor, "joinTheme");
          final int _cursorIndexOfKeywords = CursorUtil.getColumnIndexOrThrow(_cursor, "keywords");
          final int _cursorIndexOfLinkStyle = CursorUtil.getColumnIndexOrThrow(_cursor, "linkStyle");
          final int _cursorIndexOfLinkUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "linkUrl");
          final int _cursorIndexOfMainChannel = CursorUtil.getColumnIndexOrThrow(_cursor, "mainChannel");
          final int _cursorIndexOfOnlySpecial = CursorUtil.getColumnIndexOrThrow(_cursor, "onlySpecial");
          final int _cursorIndexOfReporters = CursorUtil.getColumnIndexOrThrow(_cursor, "reporters");
          final int _cursorIndexOfShareImg = CursorUtil.getColumnIndexOrThrow(_cursor, "shareImg");
          final int _cursorIndexOfShareUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "shareUrl");
          final int _cursorIndexOfShortUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "shortUrl");
          final int _cursorIndexOfSign = CursorUtil.getColumnIndexOrThrow(_cursor, "sign");
          final int _cursorIndexOfImageScale = CursorUtil.getColumnIndexOrThrow(_cursor, "imageScale");
          final int _cursorIndexOfThemeTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "themeTitle");
          final int _cursorIndexOfApplyReview = CursorUtil.getColumnIndexOrThrow(_cursor, "applyReview");
          final int _cursorIndexOfThirdId = CursorUtil.getColumnIndexOrThrow(_cursor, "thirdId");
          // The list is sized to the row count up front, so filling it never has to grow the
          // backing array.
          final List<NewsListData> _result = new ArrayList<NewsListData>(_cursor.getCount());
          // The cursor starts before the first row, so this loop visits each row once and stops
          // after the last; a result with no rows leaves the list empty.
          while(_cursor.moveToNext()) {
            final NewsListData _item;
            _item = new NewsListData();
            // Numeric columns are read with getLong or getInt to match the entity's field types.
            // An SQL NULL in such a column reads as 0 rather than failing.
            _item.setSaveTime(_cursor.getLong(_cursorIndexOfSaveTime));
            _item.setId(_cursor.getLong(_cursorIndexOfId));
            _item.setObjectId(_cursor.getLong(_cursorIndexOfObjectId));
            _item.setType(_cursor.getInt(_cursorIndexOfType));
            _item.setShowType(_cursor.getInt(_cursorIndexOfShowType));
            _item.setTitle(_cursor.getString(_cursorIndexOfTitle));
            _item.setShortTitle(_cursor.getString(_cursorIndexOfShortTitle));
            _item.setTitleColor(_cursor.getString(_cursorIndexOfTitleColor));
            _item.setIntro(_cursor.getString(_cursorIndexOfIntro));
            _item.setShowTime(_cursor.getString(_cursorIndexOfShowTime));
            _item.setPublishTime(_cursor.getString(_cursorIndexOfPublishTime));
            _item.setSource(_cursor.getString(_cursorIndexOfSource));
            _item.setSourceType(_cursor.getInt(_cursorIndexOfSourceType));
            _item.setTag(_cursor.getString(_cursorIndexOfTag));
            _item.setForwardCount(_cursor.getLong(_cursorIndexOfForwardCount));
            _item.setReadCount(_cursor.getLong(_cursorIndexOfReadCount));
            _item.setPraiseCount(_cursor.getLong(_cursorIndexOfPraiseCount));
            _item.setIsPraise(_cursor.getInt(_cursorIndexOfIsPraise));
            _item.setSupportLike(_cursor.getInt(_cursorIndexOfSupportLike));
            _item.setCommentCount(_cursor.getLong(_cursorIndexOfCommentCount));
            _item.setCanComment(_cursor.getInt(_cursorIndexOfCanComment));
            _item.setStatus(_cursor.getInt(_cursorIndexOfStatus));
            _item.setVideoImage(_cursor.getString(_cursorIndexOfVideoImage));
            _item.setVideoUrl(_cursor.getString(_cursorIndexOfVideoUrl));
            _item.setAudioImage(_cursor.getString(_cursorIndexOfAudioImage));
            _item.setAudioUrl(_cursor.getString(_cursorIndexOfAudioUrl));
            _item.setDuration(_cursor.getString(_cursorIndexOfDuration));
            _item.setVoiceBroadcast(_cursor.getInt(_cursorIndexOfVoiceBroadcast));
            final String _tmp;
            _tmp = _cursor.getString(_cursorIndexOfListImg);
            // The four list columns are turned back into lists by ListStringTypeConverter.toList,
            // mirroring the toString calls in the insert adapter; changing one side without the
            // other would garble these fields.
            _item.setListImg(ListStringTypeConverter.toList(_tmp));
            final String _tmp_1;
            _tmp_1 = _cursor.getString(_cursorIndexOfAuthors);
            _item.setAuthors(ListStringTypeConverter.toList(_tmp_1));
            _item.setCarouselImg(_cursor.getString(_cursorIndexOfCarouselImg));
            _item.setCreateName(_cursor.getString(_cursorIndexOfCreateName));
            _item.setCreator(_cursor.getLong(_cursorIndexOfCreator));
            final String _tmp_2;
            _tmp_2 = _cursor.getString(_cursorIndexOfEditors);
            _item.setEditors(ListStringTypeConverter.toList(_tmp_2));
            _item.setEnable(_cursor.getInt(_cursorIndexOfEnable));
            _item.setJoinTheme(_cursor.getInt(_cursorIndexOfJoinTheme));
            _item.setKeywords(_cursor.getString(_cursorIndexOfKeywords));
            _item.setLinkStyle(_cursor.getInt(_cursorIndexOfLinkStyle));
            _item.setLinkUrl(_cursor.getString(_cursorIndexOfLinkUrl));
            _item.setMainChannel(_cursor.getString(_cursorIndexOfMainChannel));
            _item.setOnlySpecial(_cursor.getString(_cursorIndexOfOnlySpecial));
            final String _tmp_3;
            _tmp_3 = _cursor.getString(_cursorIndexOfReporters);
            _item.setReporters(ListStringTypeConverter.toList(_tmp_3));
            _item.setShareImg(_cursor.getString(_cursorIndexOfShareImg));
            _item.setShareUrl(_cursor.getString(_cursorIndexOfShareUrl));
            _item.setShortUrl(_cursor.getString(_cursorIndexOfShortUrl));
            _item.setSign(_cursor.getString(_cursorIndexOfSign));
            _item.setImageScale(_cursor.getString(_cursorIndexOfImageScale));
            _item.setThemeTitle(_cursor.getString(_cursorIndexOfThemeTitle));
            _item.setApplyReview(_cursor.getInt(_cursorIndexOfApplyReview));
            _item.setThirdId(_cursor.getString(_cursorIndexOfThirdId));
            _result.add(_item);
          }
          return _result;
        } finally {
          // The cursor is closed in finally, so it is released even when a column lookup or a
          // setter throws. The returned list keeps no reference to the cursor.
          _cursor.close();
        }
      }

      @Override
      protected void finalize() {
        // The query statement is released only when this callable is finalized, not after each
        // run, since every call() of this same Single reuses the bound statement.
        _statement.release();
      }
    });
  }

  @Override
  public NewsListData getNews(long id) {
    final String _sql = "SELECT * from read_news WHERE id = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, id);
    // The check runs after the argument is bound and before the query. It throws instead of
    // running a blocking query while the database reports a suspending transaction.
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfSaveTime = CursorUtil.getColumnIndexOrThrow(_cursor, "saveTime");
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfObjectId = CursorUtil.getColumnIndexOrThrow(_cursor, "objectId");
      final int _cursorIndexOfType = CursorUtil.getColumnIndexOrThrow(_cursor, "type");
      final int _cursorIndexOfShowType = CursorUtil.getColumnIndexOrThrow(_cursor, "showType");
      final int _cursorIndexOfTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "title");
      final int _cursorIndexOfShortTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "shortTitle");
      final int _cursorIndexOfTitleColor = CursorUtil.getColumnIndexOrThrow(_cursor, "titleColor");
      final int _cursorIndexOfIntro = CursorUtil.getColumnIndexOrThrow(_cursor, "intro");
      final int _cursorIndexOfShowTime = CursorUtil.getColumnIndexOrThrow(_cursor, "showTime");
      final int _cursorIndexOfPublishTime = CursorUtil.getColumnIndexOrThrow(_cursor, "publishTime");
      final int _cursorIndexOfSource = CursorUtil.getColumnIndexOrThrow(_cursor, "source");
      final int _cursorIndexOfSourceType = CursorUtil.getColumnIndexOrThrow(_cursor, "sourceType");
      final int _cursorIndexOfTag = CursorUtil.getColumnIndexOrThrow(_cursor, "tag");
      final int _cursorIndexOfForwardCount = CursorUtil.getColumnIndexOrThrow(_cursor, "forwardCount");
      final int _cursorIndexOfReadCount = CursorUtil.getColumnIndexOrThrow(_cursor, "readCount");
      final int _cursorIndexOfPraiseCount = CursorUtil.getColumnIndexOrThrow(_cursor, "praiseCount");
      final int _cursorIndexOfIsPraise = CursorUtil.getColumnIndexOrThrow(_cursor, "isPraise");
      final int _cursorIndexOfSupportLike = CursorUtil.getColumnIndexOrThrow(_cursor, "supportLike");
      final int _cursorIndexOfCommentCount = CursorUtil.getColumnIndexOrThrow(_cursor, "commentCount");
      final int _cursorIndexOfCanComment = CursorUtil.getColumnIndexOrThrow(_cursor, "canComment");
      final int _cursorIndexOfStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "status");
      final int _cursorIndexOfVideoImage = CursorUtil.getColumnIndexOrThrow(_cursor, "videoImage");
      final int _cursorIndexOfVideoUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "videoUrl");
      final int _cursorIndexOfAudioImage = CursorUtil.getColumnIndexOrThrow(_cursor, "audioImage");
      final int _cursorIndexOfAudioUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "audioUrl");
      final int _cursorIndexOfDuration = CursorUtil.getColumnIndexOrThrow(_cursor, "duration");
      final int _cursorIndexOfVoiceBroadcast = CursorUtil.getColumnIndexOrThrow(_cursor, "voiceBroadcast");
      final int _cursorIndexOfListImg = CursorUtil.getColumnIndexOrThrow(_cursor, "listImg");
      final int _cursorIndexOfAuthors = CursorUtil.getColumnIndexOrThrow(_cursor, "authors");
      final int _cursorIndexOfCarouselImg = CursorUtil.getColumnIndexOrThrow(_cursor, "carouselImg");
      final int _cursorIndexOfCreateName = CursorUtil.getColumnIndexOrThrow(_cursor, "createName");
      final int _cursorIndexOfCreator = CursorUtil.getColumnIndexOrThrow(_cursor, "creator");
      final int _cursorIndexOfEditors = CursorUtil.getColumnIndexOrThrow(_cursor, "editors");
      final int _cursorIndexOfEnable = CursorUtil.getColumnIndexOrThrow(_cursor, "enable");
      final int _cursorIndexOfJoinTheme = CursorUtil.getColumnIndexOrThrow(_cursor, "joinTheme");
      final int _cursorIndexOfKeywords = CursorUtil.getColumnIndexOrThrow(_cursor, "keywords");
      final int _cursorIndexOfLinkStyle = CursorUtil.getColumnIndexOrThrow(_cursor, "linkStyle");
      final int _cursorIndexOfLinkUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "linkUrl");
      final int _cursorIndexOfMainChannel = CursorUtil.getColumnIndexOrThrow(_cursor, "mainChannel");
      final int _cursorIndexOfOnlySpecial = CursorUtil.getColumnIndexOrThrow(_cursor, "onlySpecial");
      final int _cursorIndexOfReporters = CursorUtil.getColumnIndexOrThrow(_cursor, "reporters");
      final int _cursorIndexOfShareImg = CursorUtil.getColumnIndexOrThrow(_cursor, "shareImg");
      final int _cursorIndexOfShareUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "shareUrl");
      final int _cursorIndexOfShortUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "shortUrl");
      final int _cursorIndexOfSign = CursorUtil.getColumnIndexOrThrow(_cursor, "sign");
      final int _cursorIndexOfImageScale = CursorUtil.getColumnIndexOrThrow(_cursor, "imageScale");
      final int _cursorIndexOfThemeTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "themeTitle");
      final int _cursorIndexOfApplyReview = CursorUtil.getColumnIndexOrThrow(_cursor, "applyReview");
      final int _cursorIndexOfThirdId = CursorUtil.getColumnIndexOrThrow(_cursor, "thirdId");
      final NewsListData _result;
      // Only the first row is read, so any further rows with the same id would be ignored.
      // moveToFirst returns false on an empty result, which selects the null branch.
      if(_cursor.moveToFirst()) {
        _result = new NewsListData();
        _result.setSaveTime(_cursor.getLong(_cursorIndexOfSaveTime));
        _result.setId(_cursor.getLong(_cursorIndexOfId));
        _result.setObjectId(_cursor.getLong(_cursorIndexOfObjectId));
        _result.setType(_cursor.getInt(_cursorIndexOfType));
        _result.setShowType(_cursor.getInt(_cursorIndexOfShowType));
        _result.setTitle(_cursor.getString(_cursorIndexOfTitle));
        _result.setShortTitle(_cursor.getString(_cursorIndexOfShortTitle));
        _result.setTitleColor(_cursor.getString(_cursorIndexOfTitleColor));
        _result.setIntro(_cursor.getString(_cursorIndexOfIntro));
        _result.setShowTime(_cursor.getString(_cursorIndexOfShowTime));
        _result.setPublishTime(_cursor.getString(_cursorIndexOfPublishTime));
        _result.setSource(_cursor.getString(_cursorIndexOfSource));
        _result.setSourceType(_cursor.getInt(_cursorIndexOfSourceType));
        _result.setTag(_cursor.getString(_cursorIndexOfTag));
        _result.setForwardCount(_cursor.getLong(_cursorIndexOfForwardCount));
        _result.setReadCount(_cursor.getLong(_cursorIndexOfReadCount));
        _result.setPraiseCount(_cursor.getLong(_cursorIndexOfPraiseCount));
        _result.setIsPraise(_cursor.getInt(_cursorIndexOfIsPraise));
        _result.setSupportLike(_cursor.getInt(_cursorIndexOfSupportLike));
        _result.setCommentCount(_cursor.getLong(_cursorIndexOfCommentCount));
        _result.setCanComment(_cursor.getInt(_cursorIndexOfCanComment));
        _result.setStatus(_cursor.getInt(_cursorIndexOfStatus));
        _result.setVideoImage(_cursor.getString(_cursorIndexOfVideoImage));
        _result.setVideoUrl(_cursor.getString(_cursorIndexOfVideoUrl));
        _result.setAudioImage(_cursor.getString(_cursorIndexOfAudioImage));
        _result.setAudioUrl(_cursor.getString(_cursorIndexOfAudioUrl));
        _result.setDuration(_cursor.getString(_cursorIndexOfDuration));
        _result.setVoiceBroadcast(_cursor.getInt(_cursorIndexOfVoiceBroadcast));
        final String _tmp;
        _tmp = _cursor.getString(_cursorIndexOfListImg);
        // The list columns are rebuilt with toList exactly as in getNewsList, keeping both read
        // paths consistent with the insert adapter.
        _result.setListImg(ListStringTypeConverter.toList(_tmp));
        final String _tmp_1;
        _tmp_1 = _cursor.getString(_cursorIndexOfAuthors);
        _result.setAuthors(ListStringTypeConverter.toList(_tmp_1));
        _result.setCarouselImg(_cursor.getString(_cursorIndexOfCarouselImg));
        _result.setCreateName(_cursor.getString(_cursorIndexOfCreateName));
        _result.setCreator(_cursor.getLong(_cursorIndexOfCreator));
        final String _tmp_2;
        _tmp_2 = _cursor.getString(_cursorIndexOfEditors);
        _result.setEditors(ListStringTypeConverter.toList(_tmp_2));
        _result.setEnable(_cursor.getInt(_cursorIndexOfEnable));
        _result.setJoinTheme(_cursor.getInt(_cursorIndexOfJoinTheme));
        _result.setKeywords(_cursor.getString(_cursorIndexOfKeywords));
        _result.setLinkStyle(_cursor.getInt(_cursorIndexOfLinkStyle));
        _result.setLinkUrl(_cursor.getString(_cursorIndexOfLinkUrl));
        _result.setMainChannel(_cursor.getString(_cursorIndexOfMainChannel));
        _result.setOnlySpecial(_cursor.getString(_cursorIndexOfOnlySpecial));
        final String _tmp_3;
        _tmp_3 = _cursor.getString(_cursorIndexOfReporters);
        _result.setReporters(ListStringTypeConverter.toList(_tmp_3));
        _result.setShareImg(_cursor.getString(_cursorIndexOfShareImg));
        _result.setShareUrl(_cursor.getString(_cursorIndexOfShareUrl));
        _result.setShortUrl(_cursor.getString(_cursorIndexOfShortUrl));
        _result.setSign(_cursor.getString(_cursorIndexOfSign));
        _result.setImageScale(_cursor.getString(_cursorIndexOfImageScale));
        _result.setThemeTitle(_cursor.getString(_cursorIndexOfThemeTitle));
        _result.setApplyReview(_cursor.getInt(_cursorIndexOfApplyReview));
        _result.setThirdId(_cursor.getString(_cursorIndexOfThirdId));
      } else {
        // A missing id does not throw, so callers must handle the null result.
        _result = null;
      }
      return _result;
    } finally {
      _cursor.close();
      // Closing the cursor and releasing the statement in finally frees both on every path,
      // including exceptions. Unlike getNewsList, this statement is released at once because it
      // serves a single query.
      _statement.release();
    }
  }
}
