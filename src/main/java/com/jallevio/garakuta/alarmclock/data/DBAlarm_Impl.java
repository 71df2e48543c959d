/*
 * Room database with two tables, DataAlarm and DataHoliday, at schema version 2. createOpenHelper
 * gives SQLite a RoomOpenHelper delegate, which runs in this order: create the tables on a new
 * file, drop them on a destructive migration, and check on each open that the schema matches the
 * expected columns and indices. Opening the database stores it in mDatabase and starts the
 * InvalidationTracker, which watches both tables. Each DAO accessor builds its implementation
 * lazily, once per database instance, and later calls return that same object. clearAllTables
 * empties both tables in one transaction.
 */
package com.jallevio.garakuta.alarmclock.data;

import androidx.room.DatabaseConfiguration;
import androidx.room.InvalidationTracker;
import androidx.room.RoomOpenHelper;
import androidx.room.migration.AutoMigrationSpec;
import androidx.room.migration.Migration;
import androidx.room.util.DBUtil;
import androidx.room.util.TableInfo;
import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteOpenHelper;

import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

@SuppressWarnings({"unchecked", "deprecation"})
public final class DBAlarm_Impl extends DBAlarm {
  // volatile makes the unsynchronised null check in daoAlarm see a fully built object.
  private volatile DaoAlarm _daoAlarm;

  private volatile DaoHoliday _daoHoliday;

  @Override
  protected SupportSQLiteOpenHelper createOpenHelper(DatabaseConfiguration configuration) {
    // 2 is the schema version. The first hash string must equal the one written into
    // room_master_table by createAllTables for the identity check to pass.
    final SupportSQLiteOpenHelper.Callback _openCallback = new RoomOpenHelper(configuration, new RoomOpenHelper.Delegate(2) {
      @Override
      public void createAllTables(SupportSQLiteDatabase _db) {
        // Boolean-like fields are INTEGER columns and text fields are TEXT. Every column is NOT
        // NULL, so the entity must supply each value on insert.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `DataAlarm` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `is_enable` INTEGER NOT NULL, `hour` INTEGER NOT NULL, `minute` INTEGER NOT NULL, `duration` INTEGER NOT NULL, `is_vibration` INTEGER NOT NULL, `alarm_type` TEXT NOT NULL, `dayOfTheWeek` INTEGER NOT NULL, `sound_type` TEXT NOT NULL, `sound_title` TEXT NOT NULL, `is_picture` INTEGER NOT NULL, `picture_title` TEXT NOT NULL, `tts_string` TEXT NOT NULL)");
        _db.execSQL("CREATE INDEX IF NOT EXISTS `index_DataAlarm_id` ON `DataAlarm` (`id`)");
        _db.execSQL("CREATE TABLE IF NOT EXISTS `DataHoliday` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `month` INTEGER NOT NULL, `day` INTEGER NOT NULL)");
        _db.execSQL("CREATE INDEX IF NOT EXISTS `index_DataHoliday_id` ON `DataHoliday` (`id`)");
        // A non-unique composite index on month and day, for looking holidays up by date.
        _db.execSQL("CREATE INDEX IF NOT EXISTS `index_DataHoliday_month_day` ON `DataHoliday` (`month`, `day`)");
        _db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
        // INSERT OR REPLACE keeps a single row at a fixed id, so reopening or recreating the
        // database overwrites the stored identity hash instead of adding rows.
        _db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, 'e986a99472550563ba69098dc5fe4663')");
      }

      @Override
      public void dropAllTables(SupportSQLiteDatabase _db) {
        _db.execSQL("DROP TABLE IF EXISTS `DataAlarm`");
        _db.execSQL("DROP TABLE IF EXISTS `DataHoliday`");
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            mCallbacks.get(_i).onDestructiveMigration(_db);
          }
        }
      }

      @Override
      protected void onCreate(SupportSQLiteDatabase _db) {
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            mCallbacks.get(_i).onCreate(_db);
          }
        }
      }

      @Override
      public void onOpen(SupportSQLiteDatabase _db) {
        // mDatabase is set before the tracker and callbacks run, so both work against the open
        // database.
        mDatabase = _db;
        internalInitInvalidationTracker(_db);
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            mCallbacks.get(_i).onOpen(_db);
          }
        }
      }

      @Override
      public void onPreMigrate(SupportSQLiteDatabase _db) {
        // Runs before migration steps touch the schema.
        DBUtil.dropFtsSyncTriggers(_db);
      }

      @Override
      public void onPostMigrate(SupportSQLiteDatabase _db) {
      }

      @Override
      protected RoomOpenHelper.ValidationResult onValidateSchema(SupportSQLiteDatabase _db) {
        final HashMap<String, TableInfo.Column> _columnsDataAlarm = new HashMap<String, TableInfo.Column>(13);
        _columnsDataAlarm.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsDataAlarm.put("is_enable", new TableInfo.Column("is_enable", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsDataAlarm.put("hour", new TableInfo.Column("hour", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsDataAlarm.put("minute", new TableInfo.Column("minute", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsDataAlarm.put("duration", new TableInfo.Column("duration", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsDataAlarm.put("is_vibration", new TableInfo.Column("is_vibration", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsDataAlarm.put("alarm_type", new TableInfo.Column("alarm_type", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsDataAlarm.put("dayOfTheWeek", new TableInfo.Column("dayOfTheWeek", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsDataAlarm.put("sound_type", new TableInfo.Column("sound_type", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsDataAlarm.put("sound_title", new TableInfo.Column("sound_title", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsDataAlarm.put("is_picture", new TableInfo.Column("is_picture", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsDataAlarm.put("picture_title", new TableInfo.Column("picture_title", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsDataAlarm.put("tts_string", new TableInfo.Column("tts_string", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysDataAlarm = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesDataAlarm = new HashSet<TableInfo.Index>(1);
        // The index must match by name, uniqueness (false), columns and order, or validation
        // fails.
        _indicesDataAlarm.add(new TableInfo.Index("index_DataAlarm_id", false, Arrays.asList("id"), Arrays.asList("ASC")));
        final TableInfo _infoDataAlarm = new TableInfo("DataAlarm", _columnsDataAlarm, _foreignKeysDataAlarm, _indicesDataAlarm);
        final TableInfo _existingDataAlarm = TableInfo.read(_db, "DataAlarm");
        if (! _infoDataAlarm.equals(_existingDataAlarm)) {
          return new RoomOpenHelper.ValidationResult(false, "DataAlarm(com.jallevio.garakuta.alarmclock.data.DataAlarm).\n"
                  + " Expected:\n" + _infoDataAlarm + "\n"
                  + " Found:\n" + _existingDataAlarm);
        }
        final HashMap<String, TableInfo.Column> _columnsDataHoliday = new HashMap<String, TableInfo.Column>(3);
        _columnsDataHoliday.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsDataHoliday.put("month", new TableInfo.Column("month", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsDataHoliday.put("day", new TableInfo.Column("day", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysDataHoliday = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesDataHoliday = new HashSet<TableInfo.Index>(2);
        _indicesDataHoliday.add(new TableInfo.Index("index_DataHoliday_id", false, Arrays.asList("id"), Arrays.asList("ASC")));
        _indicesDataHoliday.add(new TableInfo.Index("index_DataHoliday_month_day", false, Arrays.asList("month", "day"), Arrays.asList("ASC", "ASC")));
        final TableInfo _infoDataHoliday = new TableInfo("DataHoliday", _columnsDataHoliday, _foreignKeysDataHoliday, _indicesDataHoliday);
        final TableInfo _existingDataHoliday = TableInfo.read(_db, "DataHoliday");
        if (! _infoDataHoliday.equals(_existingDataHoliday)) {
          // Returns invalid with both layouts in the message, as for DataAlarm.
          return new RoomOpenHelper.ValidationResult(false, "DataHoliday(com.jallevio.garakuta.alarmclock.data.DataHoliday).\n"
                  + " Expected:\n" + _infoDataHoliday + "\n"
                  + " Found:\n" + _existingDataHoliday);
        }
        // Valid only when both tables match exactly.
        return new RoomOpenHelper.ValidationResult(true, null);
      }
    }, "e986a99472550563ba69098dc5fe4663", "e3f895c304f71ed8b1828790a4b233f0");
    final SupportSQLiteOpenHelper.Configuration _sqliteConfig = SupportSQLiteOpenHelper.Configuration.builder(configuration.context)
        .name(configuration.name)
        .callback(_openCallback)
        .build();
    // The factory from the configuration builds the helper; the database file takes
    // configuration.name.
    final SupportSQLiteOpenHelper _helper = configuration.sqliteOpenHelperFactory.create(_sqliteConfig);
    return _helper;
  }

  @Override
  protected InvalidationTracker createInvalidationTracker() {
    // No FTS shadow tables or views exist, so both maps stay empty and only the two entity tables
    // are watched.
    final HashMap<String, String> _shadowTablesMap = new HashMap<String, String>(0);
    HashMap<String, Set<String>> _viewTables = new HashMap<String, Set<String>>(0);
    return new InvalidationTracker(this, _shadowTablesMap, _viewTables, "DataAlarm","DataHoliday");
  }

  @Override
  public void clearAllTables() {
    // Throws on the main thread, since the work below is blocking disk I/O.
    super.assertNotMainThread();
    final SupportSQLiteDatabase _db = super.getOpenHelper().getWritableDatabase();
    try {
      // Both DELETEs share one transaction, so either both tables are emptied or, if one fails,
      // neither is.
      super.beginTransaction();
      _db.execSQL("DELETE FROM `DataAlarm`");
      _db.execSQL("DELETE FROM `DataHoliday`");
      super.setTransactionSuccessful();
    } finally {
      super.endTransaction();
      // The checkpoint runs whether or not the deletes succeeded. The query is closed at once
      // because only its side effect of writing the WAL into the main file matters.
      _db.query("PRAGMA wal_checkpoint(FULL)").close();
      // SQLite rejects VACUUM inside a transaction, so it is skipped if the caller still holds an
      // outer one.
      if (!_db.inTransaction()) {
        _db.execSQL("VACUUM");
      }
    }
  }

  @Override
  protected Map<Class<?>, List<Class<?>>> getRequiredTypeConverters() {
    // Each DAO lists the type converter classes it needs, and the database checks them before
    // handing the DAO out.
    final HashMap<Class<?>, List<Class<?>>> _typeConvertersMap = new HashMap<Class<?>, List<Class<?>>>();
    _typeConvertersMap.put(DaoAlarm.class, DaoAlarm_Impl.getRequiredConverters());
    _typeConvertersMap.put(DaoHoliday.class, DaoHoliday_Impl.getRequiredConverters());
    return _typeConvertersMap;
  }

  @Override
  public Set<Class<? extends AutoMigrationSpec>> getRequiredAutoMigrationSpecs() {
    // No auto-migration specs, so this set is always empty.
    final HashSet<Class<? extends AutoMigrationSpec>> _autoMigrationSpecsSet = new HashSet<Class<? extends AutoMigrationSpec>>();
    return _autoMigrationSpecsSet;
  }

  @Override
  public List<Migration> getAutoMigrations(
      Map<Class<? extends AutoMigrationSpec>, AutoMigrationSpec> autoMigrationSpecsMap) {
    // An empty list, so no automatic migrations exist for any version step.
    return Arrays.asList();
  }

  @Override
  public DaoAlarm daoAlarm() {
    // Double-checked locking: the fast path skips the lock once the DAO exists. The second null
    // check inside the lock stops two threads from each building one.
    if (_daoAlarm != null) {
      return _daoAlarm;
    } else {
      synchronized(this) {
        if(_daoAlarm == null) {
          _daoAlarm = new DaoAlarm_Impl(this);
        }
        return _daoAlarm;
      }
    }
  }

  @Override
  public DaoHoliday daoHoliday() {
    // The same lazy, single-instance pattern as daoAlarm, guarded by the same lock on this.
    if (_daoHoliday != null) {
      return _daoHoliday;
    } else {
      synchronized(this) {
        if(_daoHoliday == null) {
          _daoHoliday = new DaoHoliday_Impl(this);
        }
        return _daoHoliday;
      }
    }
  }
}
