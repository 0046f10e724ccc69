/*
 * Room calls createOpenHelper to get a helper whose delegate drives the file's lifecycle. A new
 * file gets every table plus the identity row, and a destructive fallback drops the tables and
 * recreates them. A migrated file is checked table by table. Each open stores the connection and
 * starts invalidation tracking before user callbacks run. The tracker from
 * createInvalidationTracker, the lazily built DAOs and clearAllTables all work through this one
 * instance and its helper. clearAllTables empties every table in a single transaction and then
 * compacts the file.
 */
package com.dravator.main.mvp.model.db;

import androidx.room.DatabaseConfiguration;
import androidx.room.InvalidationTracker;
import androidx.room.RoomOpenHelper;
import androidx.room.util.DBUtil;
import androidx.room.util.TableInfo;
import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteOpenHelper;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Set;

/**
 * The database class Room.databaseBuilder loads by name (AppDataBase + "_Impl"), written in the
 * shape room-compiler gives it: schema version 1 of the @Database on AppDataBase with the tables
 * read_news, search_history, channel, splash and province_data, the schema check run after a
 * migration, the invalidation tracker over those tables and the DAOs, each created on first use.
 */
@SuppressWarnings({"unchecked", "deprecation"})
public final class AppDataBase_Impl extends AppDataBase {
  // Assigned at most once, by newsListDao() while holding the lock on this; volatile so a thread
  // that reads it as non-null also sees a fully constructed DAO.
  private volatile NewsListDao _newsListDao;

  // Same lazy, lock-guarded assignment as _newsListDao, done in searchHistoryDao().
  private volatile SearchHistoryDao _searchHistoryDao;

  private volatile ChannelDao _channelDao;

  private volatile SplashDao _splashDao;

  private volatile ProvinceDao _provinceDao;

  // Builds the open helper from the builder's configuration; the delegate below receives create,
  // open, migrate and validate events for the file named there.
  @Override
  protected SupportSQLiteOpenHelper createOpenHelper(DatabaseConfiguration configuration) {
    // The identity hash is written into room_master_table when the file is created and compared
    // on every open, so a schema change without a version change fails loudly instead of reading
    // wrong columns.
    final SupportSQLiteOpenHelper.Callback _openCallback = new RoomOpenHelper(configuration, new RoomOpenHelper.Delegate(1) {
      // Runs on a brand-new file and again after dropAllTables in a destructive fallback; IF NOT
      // EXISTS keeps a rerun from failing. Every INTEGER column is NOT NULL, and every TEXT column
      // is nullable except search_history.word.
      @Override
      public void createAllTables(SupportSQLiteDatabase _db) {
        // Keyed by id alone, so the table holds at most one row per id; what a second insert with
        // the same id does is decided by the DAO's conflict rule, not here.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `read_news` (`saveTime` INTEGER NOT NULL, `id` INTEGER NOT NULL, `objectId` INTEGER NOT NULL, `type` INTEGER NOT NULL, `showType` INTEGER NOT NULL, `title` TEXT, `shortTitle` TEXT, `titleColor` TEXT, `intro` TEXT, `showTime` TEXT, `publishTime` TEXT, `source` TEXT, `sourceType` INTEGER NOT NULL, `tag` TEXT, `forwardCount` INTEGER NOT NULL, `readCount` INTEGER NOT NULL, `praiseCount` INTEGER NOT NULL, `isPraise` INTEGER NOT NULL, `supportLike` INTEGER NOT NULL, `commentCount` INTEGER NOT NULL, `canComment` INTEGER NOT NULL, `status` INTEGER NOT NULL, `videoImage` TEXT, `videoUrl` TEXT, `audioImage` TEXT, `audioUrl` TEXT, `duration` TEXT, `voiceBroadcast` INTEGER NOT NULL, `listImg` TEXT, `authors` TEXT, `carouselImg` TEXT, `createName` TEXT, `creator` INTEGER NOT NULL, `editors` TEXT, `enable` INTEGER NOT NULL, `joinTheme` INTEGER NOT NULL, `keywords` TEXT, `linkStyle` INTEGER NOT NULL, `linkUrl` TEXT, `mainChannel` TEXT, `onlySpecial` TEXT, `reporters` TEXT, `shareImg` TEXT, `shareUrl` TEXT, `shortUrl` TEXT, `sign` TEXT, `imageScale` TEXT, `themeTitle` TEXT, `applyReview` INTEGER NOT NULL, `thirdId` TEXT, PRIMARY KEY(`id`))");
        // Keyed by the word text itself, so each search word is stored once, with its saveTime
        // alongside.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `search_history` (`word` TEXT NOT NULL, `saveTime` INTEGER NOT NULL, PRIMARY KEY(`word`))");
        _db.execSQL("CREATE TABLE IF NOT EXISTS `channel` (`childNum` INTEGER NOT NULL, `deleted` INTEGER NOT NULL, `enable` INTEGER NOT NULL, `channelType` INTEGER NOT NULL, `fixed` INTEGER NOT NULL, `icon` TEXT, `id` INTEGER NOT NULL, `parentId` INTEGER NOT NULL, `level` INTEGER NOT NULL, `name` TEXT, `newsnum` INTEGER NOT NULL, `remark` TEXT, `showLower` INTEGER NOT NULL, `showed` INTEGER NOT NULL, `sort` INTEGER NOT NULL, `source` INTEGER NOT NULL, `subType` INTEGER NOT NULL, `subscribe` INTEGER NOT NULL, `sync` INTEGER NOT NULL, `type` INTEGER NOT NULL, `linkUrl` TEXT, `position` INTEGER NOT NULL, `isEdited` INTEGER NOT NULL, PRIMARY KEY(`id`))");
        _db.execSQL("CREATE TABLE IF NOT EXISTS `splash` (`videoLength` INTEGER NOT NULL, `id` INTEGER NOT NULL, `type` INTEGER NOT NULL, `coverType` INTEGER NOT NULL, `title` TEXT, `adUrl` TEXT, `length` INTEGER NOT NULL, `forwardType` INTEGER NOT NULL, `linkUrl` TEXT, `linkStyle` INTEGER NOT NULL, `remark` TEXT, `newsId` INTEGER NOT NULL, `objectId` INTEGER NOT NULL, `newsType` INTEGER NOT NULL, `startTime` TEXT, `endTime` TEXT, `tags` TEXT, `shareImageUrl` TEXT, `sort` INTEGER NOT NULL, `creator` INTEGER NOT NULL, `modifier` INTEGER NOT NULL, `validStatus` INTEGER NOT NULL, `style` INTEGER NOT NULL, PRIMARY KEY(`id`))");
        // Keyed by code, so each code maps to one name.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `province_data` (`code` INTEGER NOT NULL, `name` TEXT, PRIMARY KEY(`code`))");
        _db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
        // The fixed id 42 makes INSERT OR REPLACE overwrite the single identity row instead of
        // adding a second one.
        _db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, '36b5025288d1c8259e59abee72450309')");
      }

      // Used when no migration path exists and destructive fallback is allowed. room_master_table
      // is left in place, and createAllTables rewrites its row afterwards.
      @Override
      public void dropAllTables(SupportSQLiteDatabase _db) {
        _db.execSQL("DROP TABLE IF EXISTS `read_news`");
        _db.execSQL("DROP TABLE IF EXISTS `search_history`");
        _db.execSQL("DROP TABLE IF EXISTS `channel`");
        _db.execSQL("DROP TABLE IF EXISTS `splash`");
        _db.execSQL("DROP TABLE IF EXISTS `province_data`");
        // mCallbacks can be null, hence the check; callbacks run in list order, after the tables
        // are already gone.
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            mCallbacks.get(_i).onDestructiveMigration(_db);
          }
        }
      }

      // Called after createAllTables on a brand-new file only; the destructive fallback path
      // recreates tables without passing through here.
      @Override
      protected void onCreate(SupportSQLiteDatabase _db) {
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            mCallbacks.get(_i).onCreate(_db);
          }
        }
      }

      // The connection is stored and the invalidation tracker set up on it before any user onOpen
      // callback runs, so those callbacks see a database the base class can already use.
      @Override
      public void onOpen(SupportSQLiteDatabase _db) {
        mDatabase = _db;
        internalInitInvalidationTracker(_db);
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            mCallbacks.get(_i).onOpen(_db);
          }
        }
      }

      // No FTS tables are declared in this schema; the call removes such sync triggers if the file
      // holds any, before migrations alter tables.
      @Override
      public void onPreMigrate(SupportSQLiteDatabase _db) {
        DBUtil.dropFtsSyncTriggers(_db);
      }

      // Left empty; nothing is rebuilt after migrations finish.
      @Override
      public void onPostMigrate(SupportSQLiteDatabase _db) {
      }

      // The first table that differs ends the check. The returned message names the table, its
      // entity class and the expected and found layouts, and Room raises it as an error instead of
      // opening the database.
      @Override
      protected RoomOpenHelper.ValidationResult onValidateSchema(SupportSQLiteDatabase _db) {
        // Each table read back from the file must match its entity: column names, affinities,
        // NOT NULL and the primary key.
        final HashMap<String, TableInfo.Column> _columnsReadNews = new HashMap<String, TableInfo.Column>(50);
        // The fourth argument is the column's place in the primary key, 0 when not part of it; id
        // is the sole key column of read_news, so it gets 1. The map is sized for its 50 columns.
        _columnsReadNews.put("saveTime", new TableInfo.Column("saveTime", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsReadNews.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsReadNews.put("objectId", new TableInfo.Column("objectId", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsReadNews.put("type", new TableInfo.Column("type", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsReadNews.put("showType", new TableInfo.Column("showType", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsReadNews.put("title", new TableInfo.Column("title", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsReadNews.put("shortTitle", new TableInfo.Column("shortTitle", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsReadNews.put("titleColor", new TableInfo.Column("titleColor", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsReadNews.put("intro", new TableInfo.Column("intro", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsReadNews.put("showTime", new TableInfo.Column("showTime", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsReadNews.put("publishTime", new TableInfo.Column("publishTime", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsReadNews.put("source", new TableInfo.Column("source", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsReadNews.put("sourceType", new TableInfo.Column("sourceType", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsReadNews.put("tag", new TableInfo.Column("tag", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsReadNews.put("forwardCount", new TableInfo.Column("forwardCount", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsReadNews.put("readCount", new TableInfo.Column("readCount", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsReadNews.put("praiseCount", new TableInfo.Column("praiseCount", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsReadNews.put("isPraise", new TableInfo.Column("isPraise", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsReadNews.put("supportLike", new TableInfo.Column("supportLike", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsReadNews.put("commentCount", new TableInfo.Column("commentCount", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsReadNews.put("canComment", new TableInfo.Column("canComment", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsReadNews.put("status", new TableInfo.Column("status", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsReadNews.put("videoImage", new TableInfo.Column("videoImage", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsReadNews.put("videoUrl", new TableInfo.Column("videoUrl", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsReadNews.put("audioImage", new TableInfo.Column("audioImage", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsReadNews.put("audioUrl", new TableInfo.Column("audioUrl", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsReadNews.put("duration", new TableInfo.Column("duration", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsReadNews.put("voiceBroadcast", new TableInfo.Column("voiceBroadcast", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsReadNews.put("listImg", new TableInfo.Column("listImg", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsReadNews.put("authors", new TableInfo.Column("authors", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsReadNews.put("carouselImg", new TableInfo.Column("carouselImg", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsReadNews.put("createName", new TableInfo.Column("createName", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsReadNews.put("creator", new TableInfo.Column("creator", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsReadNews.put("editors", new TableInfo.Column("editors", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsReadNews.put("enable", new TableInfo.Column("enable", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsReadNews.put("joinTheme", new TableInfo.Column("joinTheme", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsReadNews.put("keywords", new TableInfo.Column("keywords", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsReadNews.put("linkStyle", new TableInfo.Column("linkStyle", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsReadNews.put("linkUrl", new TableInfo.Column("linkUrl", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsReadNews.put("mainChannel", new TableInfo.Column("mainChannel", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsReadNews.put("onlySpecial", new TableInfo.Column("onlySpecial", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsReadNews.put("reporters", new TableInfo.Column("reporters", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsReadNews.put("shareImg", new TableInfo.Column("shareImg", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsReadNews.put("shareUrl", new TableInfo.Column("shareUrl", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsReadNews.put("shortUrl", new TableInfo.Column("shortUrl", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsReadNews.put("sign", new TableInfo.Column("sign", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsReadNews.put("imageScale", new TableInfo.Column("imageScale", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsReadNews.put("themeTitle", new TableInfo.Column("themeTitle", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsReadNews.put("applyReview", new TableInfo.Column("applyReview", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsReadNews.put("thirdId", new TableInfo.Column("thirdId", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        // Both sets are empty because the entity declares no foreign keys or indices, and the
        // table read back is compared against them as well.
        final HashSet<TableInfo.ForeignKey> _foreignKeysReadNews = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesReadNews = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoReadNews = new TableInfo("read_news", _columnsReadNews, _foreignKeysReadNews, _indicesReadNews);
        final TableInfo _existingReadNews = TableInfo.read(_db, "read_news");
        // For example, if read_news.title had been created NOT NULL, it would read back with
        // notNull true where this map says false, and validation would fail here.
        if (! _infoReadNews.equals(_existingReadNews)) {
          return new RoomOpenHelper.ValidationResult(false, "read_news(com.dravator.main.mvp.model.entity.news.NewsListData).\n"
                  + " Expected:\n" + _infoReadNews + "\n"
                  + " Found:\n" + _existingReadNews);
        }
        final HashMap<String, TableInfo.Column> _columnsSearchHistory = new HashMap<String, TableInfo.Column>(2);
        // word carries key position 1 and, unlike the other TEXT columns checked in this method,
        // is NOT NULL.
        _columnsSearchHistory.put("word", new TableInfo.Column("word", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSearchHistory.put("saveTime", new TableInfo.Column("saveTime", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysSearchHistory = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesSearchHistory = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoSearchHistory = new TableInfo("search_history", _columnsSearchHistory, _foreignKeysSearchHistory, _indicesSearchHistory);
        final TableInfo _existingSearchHistory = TableInfo.read(_db, "search_history");
        if (! _infoSearchHistory.equals(_existingSearchHistory)) {
          return new RoomOpenHelper.ValidationResult(false, "search_history(com.dravator.main.mvp.model.entity.search.SearchHistoryData).\n"
                  + " Expected:\n" + _infoSearchHistory + "\n"
                  + " Found:\n" + _existingSearchHistory);
        }
        // Sized for the 23 channel columns; id below is the only key column.
        final HashMap<String, TableInfo.Column> _columnsChannel = new HashMap<String, TableInfo.Column>(23);
        _columnsChannel.put("childNum", new TableInfo.Column("childNum", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsChannel.put("deleted", new TableInfo.Column("deleted", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsChannel.put("enable", new TableInfo.Column("enable", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsChannel.put("channelType", new TableInfo.Column("channelType", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsChannel.put("fixed", new TableInfo.Column("fixed", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsChannel.put("icon", new TableInfo.Column("icon", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsChannel.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsChannel.put("parentId", new TableInfo.Column("parentId", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsChannel.put("level", new TableInfo.Column("level", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsChannel.put("name", new TableInfo.Column("name", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsChannel.put("newsnum", new TableInfo.Column("newsnum", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsChannel.put("remark", new TableInfo.Column("remark", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsChannel.put("showLower", new TableInfo.Column("showLower", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsChannel.put("showed", new TableInfo.Column("showed", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsChannel.put("sort", new TableInfo.Column("sort", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsChannel.put("source", new TableInfo.Column("source", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsChannel.put("subType", new TableInfo.Column("subType", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsChannel.put("subscribe", new TableInfo.Column("subscribe", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsChannel.put("sync", new TableInfo.Column("sync", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsChannel.put("type", new TableInfo.Column("type", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsChannel.put("linkUrl", new TableInfo.Column("linkUrl", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsChannel.put("position", new TableInfo.Column("position", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsChannel.put("isEdited", new TableInfo.Column("isEdited", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysChannel = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesChannel = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoChannel = new TableInfo("channel", _columnsChannel, _foreignKeysChannel, _indicesChannel);
        // Same comparison as for read_news, now for the channel table.
        final TableInfo _existingChannel = TableInfo.read(_db, "channel");
        if (! _infoChannel.equals(_existingChannel)) {
          return new RoomOpenHelper.ValidationResult(false, "channel(com.dravator.main.mvp.model.entity.channel.ChannelData).\n"
                  + " Expected:\n" + _infoChannel + "\n"
                  + " Found:\n" + _existingChannel);
        }
        // Sized for the 23 splash columns; id below is the only key column.
        final HashMap<String, TableInfo.Column> _columnsSplash = new HashMap<String, TableInfo.Column>(23);
        _columnsSplash.put("videoLength", new TableInfo.Column("videoLength", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSplash.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSplash.put("type", new TableInfo.Column("type", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSplash.put("coverType", new TableInfo.Column("coverType", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSplash.put("title", new TableInfo.Column("title", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSplash.put("adUrl", new TableInfo.Column("adUrl", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSplash.put("length", new TableInfo.Column("length", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSplash.put("forwardType", new TableInfo.Column("forwardType", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSplash.put("linkUrl", new TableInfo.Column("linkUrl", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSplash.put("linkStyle", new TableInfo.Column("linkStyle", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSplash.put("remark", new TableInfo.Column("remark", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSplash.put("newsId", new TableInfo.Column("newsId", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSplash.put("objectId", new TableInfo.Column("objectId", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSplash.put("newsType", new TableInfo.Column("newsType", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSplash.put("startTime", new TableInfo.Column("startTime", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSplash.put("endTime", new TableInfo.Column("endTime", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSplash.put("tags", new TableInfo.Column("tags", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSplash.put("shareImageUrl", new TableInfo.Column("shareImageUrl", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSplash.put("sort", new TableInfo.Column("sort", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSplash.put("creator", new TableInfo.Column("creator", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSplash.put("modifier", new TableInfo.Column("modifier", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSplash.put("validStatus", new TableInfo.Column("validStatus", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSplash.put("style", new TableInfo.Column("style", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysSplash = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesSplash = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoSplash = new TableInfo("splash", _columnsSplash, _foreignKeysSplash, _indicesSplash);
        final TableInfo _existingSplash = TableInfo.read(_db, "splash");
        if (! _infoSplash.equals(_existingSplash)) {
          return new RoomOpenHelper.ValidationResult(false, "splash(com.dravator.main.mvp.model.entity.splash.SplashData).\n"
                  + " Expected:\n" + _infoSplash + "\n"
                  + " Found:\n" + _existingSplash);
        }
        final HashMap<String, TableInfo.Column> _columnsProvinceData = new HashMap<String, TableInfo.Column>(2);
        // code is the single key column of province_data; name may be null.
        _columnsProvinceData.put("code", new TableInfo.Column("code", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsProvinceData.put("name", new TableInfo.Column("name", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysProvinceData = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesProvinceData = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoProvinceData = new TableInfo("province_data", _columnsProvinceData, _foreignKeysProvinceData, _indicesProvinceData);
        final TableInfo _existingProvinceData = TableInfo.read(_db, "province_data");
        if (! _infoProvinceData.equals(_existingProvinceData)) {
          return new RoomOpenHelper.ValidationResult(false, "province_data(com.dravator.main.mvp.model.entity.splash.ProvinceData).\n"
                  + " Expected:\n" + _infoProvinceData + "\n"
                  + " Found:\n" + _existingProvinceData);
        }
        // Reached only when all five tables match their entities.
        return new RoomOpenHelper.ValidationResult(true, null);
      }
    }, "36b5025288d1c8259e59abee72450309", "2b65be827b05b0e7f67d613c222e8700");
    // The file name comes from the builder; a null name, as an in-memory builder gives, opens a
    // database that lives only in memory. The callback ties the delegate above into the helper's
    // lifecycle.
    final SupportSQLiteOpenHelper.Configuration _sqliteConfig = SupportSQLiteOpenHelper.Configuration.builder(configuration.context)
        .name(configuration.name)
        .callback(_openCallback)
        .build();
    // The factory comes from the builder's configuration, so the SQLite implementation can be
    // swapped without changing this class.
    final SupportSQLiteOpenHelper _helper = configuration.sqliteOpenHelperFactory.create(_sqliteConfig);
    return _helper;
  }

  // Observers are notified about writes to the five entity tables. There are no FTS shadow tables
  // or database views, so both maps stay empty.
  @Override
  protected InvalidationTracker createInvalidationTracker() {
    final HashMap<String, String> _shadowTablesMap = new HashMap<String, String>(0);
    HashMap<String, Set<String>> _viewTables = new HashMap<String, Set<String>>(0);
    // These names must match the tables created above; an observer naming any other table is
    // rejected by the tracker.
    return new InvalidationTracker(this, _shadowTablesMap, _viewTables, "read_news","search_history","channel","splash","province_data");
  }

  // Deletes every row but keeps the tables and the identity row, so the file still passes the
  // identity check on the next open.
  @Override
  public void clearAllTables() {
    // Throws on the main thread unless the builder allowed main-thread queries, since the deletes
    // and VACUUM below block.
    super.assertNotMainThread();
    final SupportSQLiteDatabase _db = super.getOpenHelper().getWritableDatabase();
    try {
      // One transaction, so either all five tables are emptied or, if a DELETE throws, the
      // transaction ends unsuccessful and none of the deletes is committed.
      super.beginTransaction();
      _db.execSQL("DELETE FROM `read_news`");
      _db.execSQL("DELETE FROM `search_history`");
      _db.execSQL("DELETE FROM `channel`");
      _db.execSQL("DELETE FROM `splash`");
      _db.execSQL("DELETE FROM `province_data`");
      super.setTransactionSuccessful();
    } finally {
      // Runs even when a DELETE threw, so the transaction opened above is always closed before the
      // cleanup that follows.
      super.endTransaction();
      // Checkpointing the write-ahead log moves the deletions into the main file, so the VACUUM
      // that follows can shrink it.
      _db.query("PRAGMA wal_checkpoint(FULL)").close();
      // VACUUM cannot run inside a transaction; if a caller's outer transaction is still open,
      // compaction is skipped and only the deletes take effect.
      if (!_db.inTransaction()) {
        _db.execSQL("VACUUM");
      }
    }
  }

  // Double-checked locking: the unlocked read serves calls after the first, and the second check
  // under the lock stops two threads that both saw null from building two DAOs. Every call returns
  // the same instance.
  @Override
  public NewsListDao newsListDao() {
    if (_newsListDao != null) {
      return _newsListDao;
    } else {
      synchronized(this) {
        if(_newsListDao == null) {
          // The DAO is built with this database, so its queries go through this class's open
          // helper and invalidation tracker.
          _newsListDao = new NewsListDao_Impl(this);
        }
        return _newsListDao;
      }
    }
  }

  // Same double-checked pattern as newsListDao(), guarding _searchHistoryDao with the lock on
  // this.
  @Override
  public SearchHistoryDao searchHistoryDao() {
    if (_searchHistoryDao != null) {
      return _searchHistoryDao;
    } else {
      synchronized(this) {
        if(_searchHistoryDao == null) {
          _searchHistoryDao = new SearchHistoryDao_Impl(this);
        }
        return _searchHistoryDao;
      }
    }
  }

  // Same double-checked pattern, so every call returns one ChannelDao built on this database.
  @Override
  public ChannelDao channelDao() {
    if (_channelDao != null) {
      return _channelDao;
    } else {
      synchronized(this) {
        if(_channelDao == null) {
          _channelDao = new ChannelDao_Impl(this);
        }
        return _channelDao;
      }
    }
  }

  // Same double-checked pattern, so every call returns one SplashDao built on this database.
  @Override
  public SplashDao splashDao() {
    if (_splashDao != null) {
      return _splashDao;
    } else {
      synchronized(this) {
        if(_splashDao == null) {
          _splashDao = new SplashDao_Impl(this);
        }
        return _splashDao;
      }
    }
  }

  // Same double-checked pattern. All five getters lock on this, so a thread building one DAO
  // briefly blocks first calls to the others.
  @Override
  public ProvinceDao provinceDao() {
    if (_provinceDao != null) {
      return _provinceDao;
    } else {
      synchronized(this) {
        if(_provinceDao == null) {
          _provinceDao = new ProvinceDao_Impl(this);
        }
        return _provinceDao;
      }
    }
  }
}
