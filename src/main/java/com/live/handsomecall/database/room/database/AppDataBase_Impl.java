/*
 * Concrete Room database behind AppDataBase: it creates, checks and clears one table,
 * playplayModel, and lazily hands out a PlayPlayDaoImpl bound to it. createOpenHelper wraps a
 * RoomOpenHelper delegate for schema version 1 in the SQLite helper built by the configured
 * factory. That helper calls createAllTables and onCreate for a new file, onValidateSchema and
 * then onOpen when opening, and dropAllTables during a destructive migration.
 * createInvalidationTracker registers the same table, so observers of it are told about writes. No
 * migrations or auto-migration specs are declared.
 */
package com.live.handsomecall.database.room.database;

import androidx.room.DatabaseConfiguration;
import androidx.room.InvalidationTracker;
import androidx.room.RoomOpenHelper;
import androidx.room.migration.AutoMigrationSpec;
import androidx.room.migration.Migration;
import androidx.room.util.DBUtil;
import androidx.room.util.TableInfo;
import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteOpenHelper;

import app.playdao.PlayPlayDao;
import app.playdao.PlayPlayDaoImpl;

import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

@SuppressWarnings({"unchecked", "deprecation"})
public final class AppDataBase_Impl extends AppDataBase {
  // Volatile so the lock-free read in getPlayDao sees a fully built DAO that another thread
  // published.
  private volatile PlayPlayDao _playDao;

  @Override
  protected SupportSQLiteOpenHelper createOpenHelper(DatabaseConfiguration config) {
    // The 1 is compared with the file's stored user version. The two strings passed to
    // RoomOpenHelper are identity hashes, checked against the one written into room_master_table.
    final RoomOpenHelper _openCallback = new RoomOpenHelper(config, new RoomOpenHelper.Delegate(1) {
      @Override
      public void createAllTables(SupportSQLiteDatabase db) {
        // Declares 59 columns, and id is an autoincrement primary key. Only id, video_like_state
        // and video_favorite_state are NOT NULL; every other column accepts null. This text must
        // stay in step with the expected schema in onValidateSchema.
        db.execSQL("CREATE TABLE IF NOT EXISTS `playplayModel` (`useridx_owner` TEXT, `user_uid_owner` TEXT, `ref_account_owner` TEXT, `vid` TEXT, `path_video_full` TEXT, `vdo_mobile` TEXT, `path_ss_img_mobile` TEXT, `path_cover_img_mobile` TEXT, `ui_sub_type` TEXT, `path_ss_img` TEXT, `path_cover_img` TEXT, `video_duration` TEXT, `video_title` TEXT, `video_caption` TEXT, `video_des` TEXT, `use_coins` TEXT, `people_view_num` TEXT, `cnt_view_num` TEXT, `cnt_like` TEXT, `cnt_favorite` TEXT, `is_buy` TEXT, `video_mobile` TEXT, `video_like_state` INTEGER NOT NULL, `video_favorite_state` INTEGER NOT NULL, `is_unlock` TEXT, `order_number` TEXT, `user_id` TEXT, `user_name` TEXT, `user_logo` TEXT, `isFollow` TEXT, `room_id` TEXT, `room_type` TEXT, `type_lock` TEXT, `live_order_num` TEXT, `speak_language` TEXT, `state` TEXT, `user_describe` TEXT, `user_country` TEXT, `is_vip` TEXT, `is_vip_show` TEXT, `is_vip_rank` TEXT, `vip_rank` TEXT, `vip_rank_special` TEXT, `vip_rank_show` TEXT, `rating_star` TEXT, `ccuid_now` TEXT, `topic_live` TEXT, `public_flv` TEXT, `vip_rank_image` TEXT, `public_m3u8` TEXT, `url_api_live` TEXT, `url_socket_live` TEXT, `is_pk_live` TEXT, `is_vj` TEXT, `isPositionVisible` INTEGER, `isPlayOnPosition` INTEGER, `data` TEXT, `user_uid` TEXT, `id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL)");
        db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
        // INSERT OR REPLACE with the fixed id 42 keeps exactly one row. Its hash must equal the
        // identity hash given to RoomOpenHelper, or Room rejects the file on a later open.
        db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, '187a9b624d1b6f257515037e19dfff9b')");
      }

      @Override
      public void dropAllTables(SupportSQLiteDatabase db) {
        db.execSQL("DROP TABLE IF EXISTS `playplayModel`");
        // After the drop, callbacks registered on the builder are told about the destructive
        // migration; the null check covers a builder that registered none.
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            mCallbacks.get(_i).onDestructiveMigration(db);
          }
        }
      }

      @Override
      public void onCreate(SupportSQLiteDatabase db) {
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            mCallbacks.get(_i).onCreate(db);
          }
        }
      }

      @Override
      public void onOpen(SupportSQLiteDatabase db) {
        // The connection is stored before the invalidation tracker is set up and before user
        // callbacks run, so both already see an open database.
        mDatabase = db;
        internalInitInvalidationTracker(db);
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            mCallbacks.get(_i).onOpen(db);
          }
        }
      }

      @Override
      public void onPreMigrate(SupportSQLiteDatabase db) {
        // Removes Room's FTS sync triggers before a migration runs; this schema declares no FTS
        // tables.
        DBUtil.dropFtsSyncTriggers(db);
      }

      @Override
      public void onPostMigrate(SupportSQLiteDatabase db) {
      }

      @Override
      public RoomOpenHelper.ValidationResult onValidateSchema(
          SupportSQLiteDatabase db) {
        // Expected schema, compared with the real one. Each Column gives the name, type affinity,
        // a not-null flag, its position in the primary key (0 means not part of it), a default
        // value (none here) and its origin. For example, id is built with notNull true and key
        // position 1.
        final HashMap<String, TableInfo.Column> _columnsPlayplayModel = new HashMap<String, TableInfo.Column>(59);
        _columnsPlayplayModel.put("useridx_owner", new TableInfo.Column("useridx_owner", "TEXT", false, 0, null, 1));
        _columnsPlayplayModel.put("user_uid_owner", new TableInfo.Column("user_uid_owner", "TEXT", false, 0, null, 1));
        _columnsPlayplayModel.put("ref_account_owner", new TableInfo.Column("ref_account_owner", "TEXT", false, 0, null, 1));
        _columnsPlayplayModel.put("vid", new TableInfo.Column("vid", "TEXT", false, 0, null, 1));
        _columnsPlayplayModel.put("path_video_full", new TableInfo.Column("path_video_full", "TEXT", false, 0, null, 1));
        _columnsPlayplayModel.put("vdo_mobile", new TableInfo.Column("vdo_mobile", "TEXT", false, 0, null, 1));
        _columnsPlayplayModel.put("path_ss_img_mobile", new TableInfo.Column("path_ss_img_mobile", "TEXT", false, 0, null, 1));
        _columnsPlayplayModel.put("path_cover_img_mobile", new TableInfo.Column("path_cover_img_mobile", "TEXT", false, 0, null, 1));
        _columnsPlayplayModel.put("ui_sub_type", new TableInfo.Column("ui_sub_type", "TEXT", false, 0, null, 1));
        _columnsPlayplayModel.put("path_ss_img", new TableInfo.Column("path_ss_img", "TEXT", false, 0, null, 1));
        _columnsPlayplayModel.put("path_cover_img", new TableInfo.Column("path_cover_img", "TEXT", false, 0, null, 1));
        _columnsPlayplayModel.put("video_duration", new TableInfo.Column("video_duration", "TEXT", false, 0, null, 1));
        _columnsPlayplayModel.put("video_title", new TableInfo.Column("video_title", "TEXT", false, 0, null, 1));
        _columnsPlayplayModel.put("video_caption", new TableInfo.Column("video_caption", "TEXT", false, 0, null, 1));
        _columnsPlayplayModel.put("video_des", new TableInfo.Column("video_des", "TEXT", false, 0, null, 1));
        _columnsPlayplayModel.put("use_coins", new TableInfo.Column("use_coins", "TEXT", false, 0, null, 1));
        _columnsPlayplayModel.put("people_view_num", new TableInfo.Column("people_view_num", "TEXT", false, 0, null, 1));
        _columnsPlayplayModel.put("cnt_view_num", new TableInfo.Column("cnt_view_num", "TEXT", false, 0, null, 1));
        _columnsPlayplayModel.put("cnt_like", new TableInfo.Column("cnt_like", "TEXT", false, 0, null, 1));
        _columnsPlayplayModel.put("cnt_favorite", new TableInfo.Column("cnt_favorite", "TEXT", false, 0, null, 1));
        _columnsPlayplayModel.put("is_buy", new TableInfo.Column("is_buy", "TEXT", false, 0, null, 1));
        _columnsPlayplayModel.put("video_mobile", new TableInfo.Column("video_mobile", "TEXT", false, 0, null, 1));
        // These two flags are true to match NOT NULL in the CREATE statement; changing only one
        // side makes validation fail on open.
        _columnsPlayplayModel.put("video_like_state", new TableInfo.Column("video_like_state", "INTEGER", true, 0, null, 1));
        _columnsPlayplayModel.put("video_favorite_state", new TableInfo.Column("video_favorite_state", "INTEGER", true, 0, null, 1));
        _columnsPlayplayModel.put("is_unlock", new TableInfo.Column("is_unlock", "TEXT", false, 0, null, 1));
        _columnsPlayplayModel.put("order_number", new TableInfo.Column("order_number", "TEXT", false, 0, null, 1));
        _columnsPlayplayModel.put("user_id", new TableInfo.Column("user_id", "TEXT", false, 0, null, 1));
        _columnsPlayplayModel.put("user_name", new TableInfo.Column("user_name", "TEXT", false, 0, null, 1));
        _columnsPlayplayModel.put("user_logo", new TableInfo.Column("user_logo", "TEXT", false, 0, null, 1));
        _columnsPlayplayModel.put("isFollow", new TableInfo.Column("isFollow", "TEXT", false, 0, null, 1));
        _columnsPlayplayModel.put("room_id", new TableInfo.Column("room_id", "TEXT", false, 0, null, 1));
        _columnsPlayplayModel.put("room_type", new TableInfo.Column("room_type", "TEXT", false, 0, null, 1));
        _columnsPlayplayModel.put("type_lock", new TableInfo.Column("type_lock", "TEXT", false, 0, null, 1));
        _columnsPlayplayModel.put("live_order_num", new TableInfo.Column("live_order_num", "TEXT", false, 0, null, 1));
        _columnsPlayplayModel.put("speak_language", new TableInfo.Column("speak_language", "TEXT", false, 0, null, 1));
        _columnsPlayplayModel.put("state", new TableInfo.Column("state", "TEXT", false, 0, null, 1));
        _columnsPlayplayModel.put("user_describe", new TableInfo.Column("user_describe", "TEXT", false, 0, null, 1));
        _columnsPlayplayModel.put("user_country", new TableInfo.Column("user_country", "TEXT", false, 0, null, 1));
        _columnsPlayplayModel.put("is_vip", new TableInfo.Column("is_vip", "TEXT", false, 0, null, 1));
        _columnsPlayplayModel.put("is_vip_show", new TableInfo.Column("is_vip_show", "TEXT", false, 0, null, 1));
        _columnsPlayplayModel.put("is_vip_rank", new TableInfo.Column("is_vip_rank", "TEXT", false, 0, null, 1));
        _columnsPlayplayModel.put("vip_rank", new TableInfo.Column("vip_rank", "TEXT", false, 0, null, 1));
        _columnsPlayplayModel.put("vip_rank_special", new TableInfo.Column("vip_rank_special", "TEXT", false, 0, null, 1));
        _columnsPlayplayModel.put("vip_rank_show", new TableInfo.Column("vip_rank_show", "TEXT", false, 0, null, 1));
        _columnsPlayplayModel.put("rating_star", new TableInfo.Column("rating_star", "TEXT", false, 0, null, 1));
        _columnsPlayplayModel.put("ccuid_now", new TableInfo.Column("ccuid_now", "TEXT", false, 0, null, 1));
        _columnsPlayplayModel.put("topic_live", new TableInfo.Column("topic_live", "TEXT", false, 0, null, 1));
        _columnsPlayplayModel.put("public_flv", new TableInfo.Column("public_flv", "TEXT", false, 0, null, 1));
        _columnsPlayplayModel.put("vip_rank_image", new TableInfo.Column("vip_rank_image", "TEXT", false, 0, null, 1));
        _columnsPlayplayModel.put("public_m3u8", new TableInfo.Column("public_m3u8", "TEXT", false, 0, null, 1));
        _columnsPlayplayModel.put("url_api_live", new TableInfo.Column("url_api_live", "TEXT", false, 0, null, 1));
        _columnsPlayplayModel.put("url_socket_live", new TableInfo.Column("url_socket_live", "TEXT", false, 0, null, 1));
        _columnsPlayplayModel.put("is_pk_live", new TableInfo.Column("is_pk_live", "TEXT", false, 0, null, 1));
        _columnsPlayplayModel.put("is_vj", new TableInfo.Column("is_vj", "TEXT", false, 0, null, 1));
        _columnsPlayplayModel.put("isPositionVisible", new TableInfo.Column("isPositionVisible", "INTEGER", false, 0, null, 1));
        _columnsPlayplayModel.put("isPlayOnPosition", new TableInfo.Column("isPlayOnPosition", "INTEGER", false, 0, null, 1));
        _columnsPlayplayModel.put("data", new TableInfo.Column("data", "TEXT", false, 0, null, 1));
        _columnsPlayplayModel.put("user_uid", new TableInfo.Column("user_uid", "TEXT", false, 0, null, 1));
        _columnsPlayplayModel.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, 1));
        // Both sets are empty. TableInfo equality also compares foreign keys and indices, so
        // adding an index only to the CREATE SQL would break validation.
        final HashSet<TableInfo.ForeignKey> _foreignKeysPlayplayModel = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesPlayplayModel = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoPlayplayModel = new TableInfo("playplayModel", _columnsPlayplayModel, _foreignKeysPlayplayModel, _indicesPlayplayModel);
        // Reads the table as it actually exists in the open file, to compare with the expected
        // description.
        final TableInfo _existingPlayplayModel = TableInfo.read(db, "playplayModel");
        // On a mismatch, the result carries both descriptions. RoomOpenHelper then fails the open
        // with that message instead of using a table in the wrong shape.
        if (!_infoPlayplayModel.equals(_existingPlayplayModel)) {
          return new RoomOpenHelper.ValidationResult(false, "playplayModel(com.live.handsomecall.bean.PlayPlayBean.DataPlayPlay).\n"
                  + " Expected:\n" + _infoPlayplayModel + "\n"
                  + " Found:\n" + _existingPlayplayModel);
        }
        return new RoomOpenHelper.ValidationResult(true, null);
      }
    }, "187a9b624d1b6f257515037e19dfff9b", "75177ec937c5d4cf112f7de3a7910b0a");
    // The name comes from the builder in AppDataBase ("playplay_database"); the callback is the
    // RoomOpenHelper above, which drives create, validate and open.
    final SupportSQLiteOpenHelper.Configuration _sqliteConfig = SupportSQLiteOpenHelper.Configuration.builder(config.context)
        .name(config.name)
        .callback(_openCallback)
        .build();
    // The factory is taken from the Room configuration, so a builder can swap the SQLite
    // implementation without changes here.
    final SupportSQLiteOpenHelper _helper = config.sqliteOpenHelperFactory.create(_sqliteConfig);
    return _helper;
  }

  @Override
  protected InvalidationTracker createInvalidationTracker() {
    // Both maps are empty because the schema has no FTS shadow tables and no views; only
    // playplayModel is tracked.
    final HashMap<String, String> _shadowTablesMap = new HashMap<String, String>(0);
    final HashMap<String, Set<String>> _viewTables = new HashMap<String, Set<String>>(0);
    return new InvalidationTracker(this, _shadowTablesMap, _viewTables, "playplayModel");
  }

  @Override
  public void clearAllTables() {
    // Refuses to run on the main thread unless the builder allowed main-thread queries.
    super.assertNotMainThread();
    final SupportSQLiteDatabase _db = super.getOpenHelper().getWritableDatabase();
    try {
      // The DELETE runs in a Room transaction, so invalidation observers are notified once it
      // commits.
      super.beginTransaction();
      _db.execSQL("DELETE FROM `playplayModel`");
      super.setTransactionSuccessful();
    } finally {
      super.endTransaction();
      // After the transaction ends, a full WAL checkpoint writes pending pages into the main file.
      // VACUUM runs only when no outer transaction is still open, because SQLite does not allow
      // VACUUM inside one.
      _db.query("PRAGMA wal_checkpoint(FULL)").close();
      if (!_db.inTransaction()) {
        _db.execSQL("VACUUM");
      }
    }
  }

  @Override
  protected Map<Class<?>, List<Class<?>>> getRequiredTypeConverters() {
    final HashMap<Class<?>, List<Class<?>>> _typeConvertersMap = new HashMap<Class<?>, List<Class<?>>>();
    // Lists the converter classes the DAO needs, so Room can check at build time that the builder
    // supplied each of them.
    _typeConvertersMap.put(PlayPlayDao.class, PlayPlayDaoImpl.getRequiredConverters());
    return _typeConvertersMap;
  }

  @Override
  public Set<Class<? extends AutoMigrationSpec>> getRequiredAutoMigrationSpecs() {
    // No auto-migration specs are needed, so an empty set is returned.
    final HashSet<Class<? extends AutoMigrationSpec>> _autoMigrationSpecsSet = new HashSet<Class<? extends AutoMigrationSpec>>();
    return _autoMigrationSpecsSet;
  }

  @Override
  public List<Migration> getAutoMigrations(
      Map<Class<? extends AutoMigrationSpec>, AutoMigrationSpec> autoMigrationSpecs) {
    // Returns an empty list because no auto-migrations are declared; upgrades beyond version 1
    // would need migrations added to the builder.
    return Arrays.asList(new Migration[0]);
  }

  @Override
  public PlayPlayDao getPlayDao() {
    // Double-checked lazy creation: the first caller builds the DAO while holding the database's
    // lock, and later calls return it without locking.
    if (_playDao != null) {
      return _playDao;
    } else {
      synchronized(this) {
        if(_playDao == null) {
          _playDao = new PlayPlayDaoImpl(this);
        }
        return _playDao;
      }
    }
  }
}
