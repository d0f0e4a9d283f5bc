/*
 * Sets up the app's local SQLite database through Room with nine tables holding missions, mission
 * and usage records, first-date, user and time-zone rows, point records, remote config pairs and
 * withdrawal history. An open-helper delegate creates, drops and validates those tables and reacts
 * when the database is created or opened. Lazy getters hand out one DAO implementation per kind,
 * each built with this database so all DAOs share its open helper and transactions. The nine table
 * names appear in createAllTables, dropAllTables, onValidateSchema, clearAllTables and
 * createInvalidationTracker, and these lists must stay in step.
 */
package com.peldelin.todolist.task.data.database;

import androidx.room.DatabaseConfiguration;
import androidx.room.InvalidationTracker;
import androidx.room.RoomOpenHelper;
import androidx.room.util.DBUtil;
import androidx.room.util.TableInfo;
import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteOpenHelper;

import com.peldelin.todolist.task.data.dao.FirstDateTableDao;
import com.peldelin.todolist.task.data.dao.FirstDateTableDaoImpl;
import com.peldelin.todolist.task.data.dao.MissionDao;
import com.peldelin.todolist.task.data.dao.MissionDaoImpl;
import com.peldelin.todolist.task.data.dao.MissionRecordDao;
import com.peldelin.todolist.task.data.dao.MissionRecordDaoImpl;
import com.peldelin.todolist.task.data.dao.MissionUsedDao;
import com.peldelin.todolist.task.data.dao.MissionUsedDaoImpl;
import com.peldelin.todolist.task.data.dao.MissionWithRecordDao;
import com.peldelin.todolist.task.data.dao.MissionWithRecordDaoImpl;
import com.peldelin.todolist.task.data.dao.SgRemoteConfigDao;
import com.peldelin.todolist.task.data.dao.SgRemoteConfigDaoImpl;
import com.peldelin.todolist.task.data.dao.TimeZoneDao;
import com.peldelin.todolist.task.data.dao.TimeZoneDaoImpl;
import com.peldelin.todolist.task.data.dao.UserIdDao;
import com.peldelin.todolist.task.data.dao.UserIdDaoImpl;
import com.peldelin.todolist.task.data.dao.WithdrawHistoryRecordDao;
import com.peldelin.todolist.task.data.dao.WithdrawHistoryRecordDaoImpl;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Set;

/**
 * Concrete database whose schema definition, validation and DAO wiring all live in this one class,
 * so any change to a table's columns must be made the same way in createAllTables and
 * onValidateSchema.
 */
public final class CoinSystemDataBase_Impl extends CoinSystemDataBase {
  /**
   * Cached DAO instances, null until first requested; volatile so a DAO published inside the
   * synchronized block of its getter is seen fully built by threads that read it on the lock-free
   * fast path.
   */
  private volatile MissionDao missionDao;

  private volatile MissionRecordDao missionRecordDao;

  private volatile MissionWithRecordDao missionWithRecordDao;

  private volatile MissionUsedDao missionUsedDao;

  private volatile FirstDateTableDao firstDateTableDao;

  private volatile UserIdDao userIdDao;

  private volatile TimeZoneDao timeZoneDao;

  private volatile SgRemoteConfigDao sgRemoteConfigDao;

  private volatile WithdrawHistoryRecordDao withdrawHistoryRecordDao;

  @Override
  protected SupportSQLiteOpenHelper createOpenHelper(DatabaseConfiguration config) {
    // The delegate is built with schema version 1; RoomOpenHelper uses this number to decide
    // whether to create the database or run migrations when the stored version differs.
    final RoomOpenHelper _openHelper = new RoomOpenHelper(config, new RoomOpenHelper.Delegate(1) {
      @Override
      public void createAllTables(SupportSQLiteDatabase _db) {
        // Every statement uses IF NOT EXISTS, so running this on a file that already holds some of
        // the tables leaves those tables and their rows untouched. Key columns declared without
        // NOT NULL here are validated later with notNull false, and those declared NOT NULL with
        // notNull true; the two must agree or validation fails.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `Mission` (`mission_id` INTEGER PRIMARY KEY AUTOINCREMENT, `p_id` INTEGER, `type` INTEGER, `mission_name` TEXT, `icon_path` TEXT, `gold_count` TEXT, `gold_count_real` TEXT, `daily_max_count` INTEGER, `used_count` INTEGER, `interval_time` INTEGER, `requset_coins_source` TEXT)");
        _db.execSQL("CREATE TABLE IF NOT EXISTS `Mission_Record` (`record_id` INTEGER PRIMARY KEY AUTOINCREMENT, `mission_id` INTEGER, `record_time` TEXT, `gold_count` INTEGER)");
        _db.execSQL("CREATE TABLE IF NOT EXISTS `Mission_UsedRecord` (`record_id` INTEGER PRIMARY KEY AUTOINCREMENT, `p_id` INTEGER, `record_time` TEXT)");
        _db.execSQL("CREATE TABLE IF NOT EXISTS `FirstDateTable` (`table_id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `first_date_table_name` TEXT)");
        _db.execSQL("CREATE TABLE IF NOT EXISTS `UserIDTable` (`u_id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `device_id` TEXT)");
        _db.execSQL("CREATE TABLE IF NOT EXISTS `Point_Record` (`point_id` INTEGER PRIMARY KEY AUTOINCREMENT, `content` TEXT, `type` TEXT, `record_time` TEXT)");
        _db.execSQL("CREATE TABLE IF NOT EXISTS `Sg_Remote_Config` (`config_id` INTEGER PRIMARY KEY AUTOINCREMENT, `config_key` TEXT, `config_value` TEXT)");
        // The only table with non-key NOT NULL columns: money, coins, currencyType and
        // isOnlyNewUser, all matched by notNull true in onValidateSchema.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `WithdrawHistoryRecord` (`record_id` INTEGER PRIMARY KEY AUTOINCREMENT, `money` REAL NOT NULL, `coins` REAL NOT NULL, `currencyType` INTEGER NOT NULL, `isOnlyNewUser` INTEGER NOT NULL, `recordTime` TEXT)");
        _db.execSQL("CREATE TABLE IF NOT EXISTS `TimeZoneTable` (`u_id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `time_zone` TEXT)");
        // Room's bookkeeping table is created alongside the data tables but is left out of
        // dropAllTables, clearAllTables and the invalidation tracker.
        _db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
        // INSERT OR REPLACE on a fixed id keeps exactly one row, so re-running creation overwrites
        // the stored identity hash instead of adding a second one. The hash written here is the
        // same string passed to RoomOpenHelper below, and a mismatch between the stored value and
        // that string makes opening fail.
        _db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, 'b7dda7e1bd07eab1e83a651348d3d424')");
      }

      @Override
      public void dropAllTables(SupportSQLiteDatabase _db) {
        // Drops the nine data tables in the same order they are created; none has foreign keys, so
        // the order has no effect on whether a drop succeeds.
        _db.execSQL("DROP TABLE IF EXISTS `Mission`");
        _db.execSQL("DROP TABLE IF EXISTS `Mission_Record`");
        _db.execSQL("DROP TABLE IF EXISTS `Mission_UsedRecord`");
        _db.execSQL("DROP TABLE IF EXISTS `FirstDateTable`");
        _db.execSQL("DROP TABLE IF EXISTS `UserIDTable`");
        _db.execSQL("DROP TABLE IF EXISTS `Point_Record`");
        _db.execSQL("DROP TABLE IF EXISTS `Sg_Remote_Config`");
        _db.execSQL("DROP TABLE IF EXISTS `WithdrawHistoryRecord`");
        _db.execSQL("DROP TABLE IF EXISTS `TimeZoneTable`");
        // Registered callbacks hear about a destructive migration only after all tables are gone,
        // and the null check lets the database run when no callbacks were added.
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            mCallbacks.get(_i).onDestructiveMigration(_db);
          }
        }
      }

      @Override
      protected void onCreate(SupportSQLiteDatabase _db) {
        // Runs after the tables have been created for a brand-new database, letting callbacks seed
        // data into tables that already exist.
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            mCallbacks.get(_i).onCreate(_db);
          }
        }
      }

      @Override
      public void onOpen(SupportSQLiteDatabase _db) {
        // mDatabase is assigned before the invalidation tracker is set up, so the tracker and any
        // callback run below already find the open database in place.
        mDatabase = _db;
        CoinSystemDataBase_Impl.this.internalInitInvalidationTracker(_db);
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            mCallbacks.get(_i).onOpen(_db);
          }
        }
      }

      @Override
      public void onPreMigrate(SupportSQLiteDatabase _db) {
        // Removes full-text-search sync triggers before migrations run; no FTS tables are declared
        // here, so onPostMigrate has nothing to recreate and stays empty.
        DBUtil.dropFtsSyncTriggers(_db);
      }

      @Override
      protected RoomOpenHelper.ValidationResult onValidateSchema(SupportSQLiteDatabase _db) {
        // Checks the tables one at a time in a fixed order and returns at the first mismatch, so a
        // failure message names only that first table even if later ones differ too. Each expected
        // column is given as name, SQL type, not-null flag, primary-key position (1 for the key, 0
        // otherwise), default value and origin. For example, mission_id is INTEGER, nullable and
        // primary-key position 1, matching the AUTOINCREMENT key in createAllTables.
        final HashMap<String, TableInfo.Column> _columnsMission = new HashMap<String, TableInfo.Column>(11);
        _columnsMission.put("mission_id", new TableInfo.Column("mission_id", "INTEGER", false, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsMission.put("p_id", new TableInfo.Column("p_id", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsMission.put("type", new TableInfo.Column("type", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsMission.put("mission_name", new TableInfo.Column("mission_name", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsMission.put("icon_path", new TableInfo.Column("icon_path", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsMission.put("gold_count", new TableInfo.Column("gold_count", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsMission.put("gold_count_real", new TableInfo.Column("gold_count_real", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsMission.put("daily_max_count", new TableInfo.Column("daily_max_count", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsMission.put("used_count", new TableInfo.Column("used_count", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsMission.put("interval_time", new TableInfo.Column("interval_time", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsMission.put("requset_coins_source", new TableInfo.Column("requset_coins_source", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        // Empty foreign-key and index sets state that the expected table has neither, so the
        // existing table must also have none to compare equal.
        final HashSet<TableInfo.ForeignKey> _foreignKeysMission = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesMission = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoMission = new TableInfo("Mission", _columnsMission, _foreignKeysMission, _indicesMission);
        // TableInfo.read inspects the schema that is actually in the database file, so this
        // comparison catches both hand edits and a missing migration.
        final TableInfo _existingMission = TableInfo.read(_db, "Mission");
        if (! _infoMission.equals(_existingMission)) {
          // The failure message pairs the table name with its entity class and prints both the
          // expected and the found description, which is what a developer sees when opening fails.
          return new RoomOpenHelper.ValidationResult(false, "Mission(com.peldelin.todolist.task.data.entity.MissionEntity).\n"
                  + " Expected:\n" + _infoMission + "\n"
                  + " Found:\n" + _existingMission);
        }
        // Initial map capacities equal each table's column count: 4 here, 11 for Mission.
        final HashMap<String, TableInfo.Column> _columnsMissionRecord = new HashMap<String, TableInfo.Column>(4);
        _columnsMissionRecord.put("record_id", new TableInfo.Column("record_id", "INTEGER", false, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsMissionRecord.put("mission_id", new TableInfo.Column("mission_id", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsMissionRecord.put("record_time", new TableInfo.Column("record_time", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsMissionRecord.put("gold_count", new TableInfo.Column("gold_count", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysMissionRecord = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesMissionRecord = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoMissionRecord = new TableInfo("Mission_Record", _columnsMissionRecord, _foreignKeysMissionRecord, _indicesMissionRecord);
        final TableInfo _existingMissionRecord = TableInfo.read(_db, "Mission_Record");
        if (! _infoMissionRecord.equals(_existingMissionRecord)) {
          return new RoomOpenHelper.ValidationResult(false, "Mission_Record(com.peldelin.todolist.task.data.entity.MissionRecordEntity).\n"
                  + " Expected:\n" + _infoMissionRecord + "\n"
                  + " Found:\n" + _existingMissionRecord);
        }
        final HashMap<String, TableInfo.Column> _columnsMissionUsedRecord = new HashMap<String, TableInfo.Column>(3);
        _columnsMissionUsedRecord.put("record_id", new TableInfo.Column("record_id", "INTEGER", false, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsMissionUsedRecord.put("p_id", new TableInfo.Column("p_id", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsMissionUsedRecord.put("record_time", new TableInfo.Column("record_time", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysMissionUsedRecord = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesMissionUsedRecord = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoMissionUsedRecord = new TableInfo("Mission_UsedRecord", _columnsMissionUsedRecord, _foreignKeysMissionUsedRecord, _indicesMissionUsedRecord);
        final TableInfo _existingMissionUsedRecord = TableInfo.read(_db, "Mission_UsedRecord");
        if (! _infoMissionUsedRecord.equals(_existingMissionUsedRecord)) {
          return new RoomOpenHelper.ValidationResult(false, "Mission_UsedRecord(com.peldelin.todolist.task.data.entity.MissionUsedEntity).\n"
                  + " Expected:\n" + _infoMissionUsedRecord + "\n"
                  + " Found:\n" + _existingMissionUsedRecord);
        }
        final HashMap<String, TableInfo.Column> _columnsFirstDateTable = new HashMap<String, TableInfo.Column>(2);
        // FirstDateTable, UserIDTable and TimeZoneTable declare their keys NOT NULL, so their key
        // columns are expected with notNull true, unlike the other six tables.
        _columnsFirstDateTable.put("table_id", new TableInfo.Column("table_id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsFirstDateTable.put("first_date_table_name", new TableInfo.Column("first_date_table_name", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysFirstDateTable = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesFirstDateTable = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoFirstDateTable = new TableInfo("FirstDateTable", _columnsFirstDateTable, _foreignKeysFirstDateTable, _indicesFirstDateTable);
        final TableInfo _existingFirstDateTable = TableInfo.read(_db, "FirstDateTable");
        if (! _infoFirstDateTable.equals(_existingFirstDateTable)) {
          return new RoomOpenHelper.ValidationResult(false, "FirstDateTable(com.peldelin.todolist.task.data.entity.FirstDateTableEntity).\n"
                  + " Expected:\n" + _infoFirstDateTable + "\n"
                  + " Found:\n" + _existingFirstDateTable);
        }
        final HashMap<String, TableInfo.Column> _columnsUserIDTable = new HashMap<String, TableInfo.Column>(2);
        _columnsUserIDTable.put("u_id", new TableInfo.Column("u_id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsUserIDTable.put("device_id", new TableInfo.Column("device_id", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysUserIDTable = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesUserIDTable = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoUserIDTable = new TableInfo("UserIDTable", _columnsUserIDTable, _foreignKeysUserIDTable, _indicesUserIDTable);
        final TableInfo _existingUserIDTable = TableInfo.read(_db, "UserIDTable");
        if (! _infoUserIDTable.equals(_existingUserIDTable)) {
          return new RoomOpenHelper.ValidationResult(false, "UserIDTable(com.peldelin.todolist.task.data.entity.UserIDEntity).\n"
                  + " Expected:\n" + _infoUserIDTable + "\n"
                  + " Found:\n" + _existingUserIDTable);
        }
        final HashMap<String, TableInfo.Column> _columnsPointRecord = new HashMap<String, TableInfo.Column>(4);
        _columnsPointRecord.put("point_id", new TableInfo.Column("point_id", "INTEGER", false, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPointRecord.put("content", new TableInfo.Column("content", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPointRecord.put("type", new TableInfo.Column("type", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPointRecord.put("record_time", new TableInfo.Column("record_time", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysPointRecord = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesPointRecord = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoPointRecord = new TableInfo("Point_Record", _columnsPointRecord, _foreignKeysPointRecord, _indicesPointRecord);
        final TableInfo _existingPointRecord = TableInfo.read(_db, "Point_Record");
        if (! _infoPointRecord.equals(_existingPointRecord)) {
          return new RoomOpenHelper.ValidationResult(false, "Point_Record(com.peldelin.todolist.task.data.entity.PointRecordEntity).\n"
                  + " Expected:\n" + _infoPointRecord + "\n"
                  + " Found:\n" + _existingPointRecord);
        }
        final HashMap<String, TableInfo.Column> _columnsSgRemoteConfig = new HashMap<String, TableInfo.Column>(3);
        _columnsSgRemoteConfig.put("config_id", new TableInfo.Column("config_id", "INTEGER", false, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSgRemoteConfig.put("config_key", new TableInfo.Column("config_key", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSgRemoteConfig.put("config_value", new TableInfo.Column("config_value", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysSgRemoteConfig = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesSgRemoteConfig = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoSgRemoteConfig = new TableInfo("Sg_Remote_Config", _columnsSgRemoteConfig, _foreignKeysSgRemoteConfig, _indicesSgRemoteConfig);
        final TableInfo _existingSgRemoteConfig = TableInfo.read(_db, "Sg_Remote_Config");
        if (! _infoSgRemoteConfig.equals(_existingSgRemoteConfig)) {
          return new RoomOpenHelper.ValidationResult(false, "Sg_Remote_Config(com.peldelin.todolist.task.data.entity.SgRemoteConfigEntity).\n"
                  + " Expected:\n" + _infoSgRemoteConfig + "\n"
                  + " Found:\n" + _existingSgRemoteConfig);
        }
        final HashMap<String, TableInfo.Column> _columnsWithdrawHistoryRecord = new HashMap<String, TableInfo.Column>(6);
        _columnsWithdrawHistoryRecord.put("record_id", new TableInfo.Column("record_id", "INTEGER", false, 1, null, TableInfo.CREATED_FROM_ENTITY));
        // money and coins are REAL with notNull true; dropping NOT NULL from either in
        // createAllTables alone would make this check fail on new installs.
        _columnsWithdrawHistoryRecord.put("money", new TableInfo.Column("money", "REAL", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsWithdrawHistoryRecord.put("coins", new TableInfo.Column("coins", "REAL", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsWithdrawHistoryRecord.put("currencyType", new TableInfo.Column("currencyType", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsWithdrawHistoryRecord.put("isOnlyNewUser", new TableInfo.Column("isOnlyNewUser", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsWithdrawHistoryRecord.put("recordTime", new TableInfo.Column("recordTime", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysWithdrawHistoryRecord = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesWithdrawHistoryRecord = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoWithdrawHistoryRecord = new TableInfo("WithdrawHistoryRecord", _columnsWithdrawHistoryRecord, _foreignKeysWithdrawHistoryRecord, _indicesWithdrawHistoryRecord);
        final TableInfo _existingWithdrawHistoryRecord = TableInfo.read(_db, "WithdrawHistoryRecord");
        if (! _infoWithdrawHistoryRecord.equals(_existingWithdrawHistoryRecord)) {
          return new RoomOpenHelper.ValidationResult(false, "WithdrawHistoryRecord(com.peldelin.todolist.task.data.entity.WithdrawHistoryRecordEntity).\n"
                  + " Expected:\n" + _infoWithdrawHistoryRecord + "\n"
                  + " Found:\n" + _existingWithdrawHistoryRecord);
        }
        final HashMap<String, TableInfo.Column> _columnsTimeZoneTable = new HashMap<String, TableInfo.Column>(2);
        _columnsTimeZoneTable.put("u_id", new TableInfo.Column("u_id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTimeZoneTable.put("time_zone", new TableInfo.Column("time_zone", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysTimeZoneTable = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesTimeZoneTable = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoTimeZoneTable = new TableInfo("TimeZoneTable", _columnsTimeZoneTable, _foreignKeysTimeZoneTable, _indicesTimeZoneTable);
        final TableInfo _existingTimeZoneTable = TableInfo.read(_db, "TimeZoneTable");
        if (! _infoTimeZoneTable.equals(_existingTimeZoneTable)) {
          return new RoomOpenHelper.ValidationResult(false, "TimeZoneTable(com.peldelin.todolist.task.data.entity.TimeZoneEntity).\n"
                  + " Expected:\n" + _infoTimeZoneTable + "\n"
                  + " Found:\n" + _existingTimeZoneTable);
        }
        // Reached only when all nine tables matched their expected shape.
        return new RoomOpenHelper.ValidationResult(true, null);
      }

      @Override
      public void onPostMigrate(SupportSQLiteDatabase _db) {
      }
    }, "b7dda7e1bd07eab1e83a651348d3d424", "33eb6aff6f2bfd20ed39e25fa10f8b18");
    // The file name comes from the configuration, so the open helper factory decides where the
    // database lives; a null name gives an in-memory database with the plain SQLite open helper.
    final SupportSQLiteOpenHelper.Configuration _sqliteConfig = SupportSQLiteOpenHelper.Configuration.builder(config.context)
        .name(config.name)
        .callback(_openHelper)
        .build();
    final SupportSQLiteOpenHelper _helper = config.sqliteOpenHelperFactory.create(_sqliteConfig);
    return _helper;
  }

  @Override
  public void clearAllTables() {
    // Throws if called on the main thread, because the deletes below do blocking disk work.
    super.assertNotMainThread();
    final SupportSQLiteDatabase _db = super.getOpenHelper().getWritableDatabase();
    try {
      // All deletes share one transaction: if any DELETE throws, setTransactionSuccessful is
      // skipped and endTransaction in the finally block rolls back, leaving every table as it was.
      super.beginTransaction();
      for (String _table : new String[] {"Mission","Mission_Record","Mission_UsedRecord","FirstDateTable","UserIDTable","Point_Record","Sg_Remote_Config","WithdrawHistoryRecord","TimeZoneTable"}) {
        // DELETE removes rows but keeps the tables and SQLite's AUTOINCREMENT counters, so a table
        // whose last id was 7 hands out 8 to the next insert after clearing. room_master_table is
        // not in this list and keeps its identity hash.
        _db.execSQL("DELETE FROM `" + _table + "`");
      }
      super.setTransactionSuccessful();
    } finally {
      super.endTransaction();
    }
  }

  @Override
  protected InvalidationTracker createInvalidationTracker() {
    // No FTS shadow tables and no views exist, so both maps are empty and the tracker watches only
    // the nine plain tables named below.
    final HashMap<String, String> _shadowTablesMap = new HashMap<String, String>(0);
    final HashMap<String, Set<String>> _viewTables = new HashMap<String, Set<String>>(0);
    // Observers can be registered only for table names listed here; a table added to the schema
    // but not to this list would never trigger invalidation.
    return new InvalidationTracker(this, _shadowTablesMap, _viewTables, "Mission","Mission_Record","Mission_UsedRecord","FirstDateTable","UserIDTable","Point_Record","Sg_Remote_Config","WithdrawHistoryRecord","TimeZoneTable");
  }

  @Override
  public MissionDao getTaskDao() {
    // Double-checked locking: the unsynchronized read serves every call after the first, and the
    // second null check inside the lock stops two threads that both saw null from building two
    // instances.
    if (missionDao != null) {
      return missionDao;
    } else {
      // All nine getters lock on this same database object, so first-time creation of one DAO
      // briefly blocks first-time creation of the others.
      synchronized(this) {
        if(missionDao == null) {
          // The DAO receives this database and runs its queries through the shared open helper and
          // transaction methods.
          missionDao = new MissionDaoImpl(this);
        }
        return missionDao;
      }
    }
  }

  /**
   * Same lazy, once-only construction as getTaskDao.
   */
  @Override
  public MissionRecordDao getCoinDao() {
    if (missionRecordDao != null) {
      return missionRecordDao;
    } else {
      synchronized(this) {
        if(missionRecordDao == null) {
          // Backs getCoinDao with a MissionRecordDaoImpl; the result is cached in missionRecordDao
          // and returned on every later call.
          missionRecordDao = new MissionRecordDaoImpl(this);
        }
        return missionRecordDao;
      }
    }
  }

  /**
   * Same lazy, once-only construction as getTaskDao.
   */
  @Override
  public MissionWithRecordDao getMissionWithRecordDao() {
    if (missionWithRecordDao != null) {
      return missionWithRecordDao;
    } else {
      synchronized(this) {
        if(missionWithRecordDao == null) {
          // Once set, missionWithRecordDao is never cleared, so every caller shares this single
          // instance for the life of the database object.
          missionWithRecordDao = new MissionWithRecordDaoImpl(this);
        }
        return missionWithRecordDao;
      }
    }
  }

  /**
   * Same lazy, once-only construction as getTaskDao.
   */
  @Override
  public MissionUsedDao getMissionUsedDao() {
    if (missionUsedDao != null) {
      return missionUsedDao;
    } else {
      synchronized(this) {
        if(missionUsedDao == null) {
          // The instance stored here is the one later returned by the lock-free read of
          // missionUsedDao at the top of this getter.
          missionUsedDao = new MissionUsedDaoImpl(this);
        }
        return missionUsedDao;
      }
    }
  }

  /**
   * Same lazy, once-only construction as getTaskDao.
   */
  @Override
  public FirstDateTableDao getFirstDateTableDao() {
    if (firstDateTableDao != null) {
      return firstDateTableDao;
    } else {
      synchronized(this) {
        if(firstDateTableDao == null) {
          // Built at most once; after this assignment every later call returns on the volatile
          // read without taking the lock.
          firstDateTableDao = new FirstDateTableDaoImpl(this);
        }
        return firstDateTableDao;
      }
    }
  }

  /**
   * Same lazy, once-only construction as getTaskDao.
   */
  @Override
  public UserIdDao getUserIdDao() {
    if (userIdDao != null) {
      return userIdDao;
    } else {
      synchronized(this) {
        if(userIdDao == null) {
          // Built at most once; a null check made under the lock means two threads that both saw
          // null still create only one instance.
          userIdDao = new UserIdDaoImpl(this);
        }
        return userIdDao;
      }
    }
  }

  /**
   * Same lazy, once-only construction as getTaskDao.
   */
  @Override
  public TimeZoneDao getTimeZoneDao() {
    if (timeZoneDao != null) {
      return timeZoneDao;
    } else {
      synchronized(this) {
        if(timeZoneDao == null) {
          // Stored in timeZoneDao before the lock is released, so a thread that reads the field
          // afterwards without locking sees the built instance.
          timeZoneDao = new TimeZoneDaoImpl(this);
        }
        return timeZoneDao;
      }
    }
  }

  /**
   * Same lazy, once-only construction as getTaskDao.
   */
  @Override
  public SgRemoteConfigDao getCoinConfigDao() {
    if (sgRemoteConfigDao != null) {
      return sgRemoteConfigDao;
    } else {
      synchronized(this) {
        if(sgRemoteConfigDao == null) {
          // Backs getCoinConfigDao with an SgRemoteConfigDaoImpl built on this database.
          sgRemoteConfigDao = new SgRemoteConfigDaoImpl(this);
        }
        return sgRemoteConfigDao;
      }
    }
  }

  /**
   * Same lazy, once-only construction as getTaskDao.
   */
  @Override
  public WithdrawHistoryRecordDao getWithdrawHistoryDao() {
    if (withdrawHistoryRecordDao != null) {
      return withdrawHistoryRecordDao;
    } else {
      synchronized(this) {
        if(withdrawHistoryRecordDao == null) {
          // The last DAO getter; its impl works against the WithdrawHistoryRecord table, whose NOT
          // NULL columns mean inserts must supply money, coins, currencyType and isOnlyNewUser.
          withdrawHistoryRecordDao = new WithdrawHistoryRecordDaoImpl(this);
        }
        return withdrawHistoryRecordDao;
      }
    }
  }
}
