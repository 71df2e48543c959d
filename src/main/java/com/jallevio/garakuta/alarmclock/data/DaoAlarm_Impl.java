/*
 * Implements DaoAlarm on a RoomDatabase. The constructor builds one insert statement, one update
 * statement and one shared delete statement, and each DAO method binds its arguments and runs one
 * of them. Writes run inside a transaction that commits only once setTransactionSuccessful is
 * reached, so an exception rolls back the whole call. Reads go through __querySingle, which maps
 * the first cursor row onto a new DataAlarm. The thirteen bind positions must match the column
 * list in each SQL text, and the enum converters must cover every constant.
 */
package com.jallevio.garakuta.alarmclock.data;

import android.database.Cursor;
import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;
import java.util.Collections;
import java.util.List;

/**
 * Room DAO implementation for DaoAlarm, in the form Room's compiler generates. Enums are stored
 * by name.
 */
@SuppressWarnings({"unchecked", "deprecation"})
public final class DaoAlarm_Impl implements DaoAlarm {
  private final RoomDatabase __db;

  // Binds one DataAlarm per execution and is reused for every row passed to insertAll.
  private final EntityInsertionAdapter<DataAlarm> __insertionAdapterOfDataAlarm;

  // Binds 14 parameters: the 13 columns, then the id again for the WHERE clause.
  private final EntityDeletionOrUpdateAdapter<DataAlarm> __updateAdapterOfDataAlarm;

  // A statement shared across delete calls; each acquire is paired with a release.
  private final SharedSQLiteStatement __preparedStmtOfDelete;

  public DaoAlarm_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfDataAlarm = new EntityInsertionAdapter<DataAlarm>(__db) {
      @Override
      public String createQuery() {
        // nullif turns id 0 into NULL, so a new row gets the next AUTOINCREMENT id.
        return "INSERT OR ABORT INTO `DataAlarm` (`id`,`is_enable`,`hour`,`minute`,`duration`,`is_vibration`,`alarm_type`,`dayOfTheWeek`,`sound_type`,`sound_title`,`is_picture`,`picture_title`,`tts_string`) VALUES (nullif(?, 0),?,?,?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, DataAlarm value) {
        // An id of 0 becomes NULL through nullif. Any other id is inserted as given, and if a row
        // with that id exists, OR ABORT fails the insert.
        stmt.bindLong(1, value.getId());
        final int _tmp;
        // Booleans are stored as 1 or 0.
        _tmp = value.isEnable() ? 1 : 0;
        stmt.bindLong(2, _tmp);
        stmt.bindLong(3, value.getHour());
        stmt.bindLong(4, value.getMinute());
        stmt.bindLong(5, value.getDuration());
        final int _tmp_1;
        _tmp_1 = value.isVibration() ? 1 : 0;
        stmt.bindLong(6, _tmp_1);
        // A null enum is stored as SQL NULL.
        if (value.getAlarmType() == null) {
          stmt.bindNull(7);
        } else {
          // Stored by constant name, so renaming a constant makes rows already saved unreadable,
          // because the reverse converter throws on the old name.
          stmt.bindString(7, __AlarmType_enumToString(value.getAlarmType()));
        }
        stmt.bindLong(8, value.getDayOfTheWeek());
        if (value.getSoundType() == null) {
          stmt.bindNull(9);
        } else {
          stmt.bindString(9, __SoundType_enumToString(value.getSoundType()));
        }
        if (value.getSoundTitle() == null) {
          stmt.bindNull(10);
        } else {
          stmt.bindString(10, value.getSoundTitle());
        }
        final int _tmp_2;
        _tmp_2 = value.isPicture() ? 1 : 0;
        stmt.bindLong(11, _tmp_2);
        if (value.getPictureTitle() == null) {
          stmt.bindNull(12);
        } else {
          stmt.bindString(12, value.getPictureTitle());
        }
        if (value.getTtsString() == null) {
          stmt.bindNull(13);
        } else {
          stmt.bindString(13, value.getTtsString());
        }
      }
    };
    this.__updateAdapterOfDataAlarm = new EntityDeletionOrUpdateAdapter<DataAlarm>(__db) {
      @Override
      public String createQuery() {
        // SET `id` = ? writes the key back with its own value, and WHERE picks the row. If no row
        // has that id, nothing changes and no error is raised.
        return "UPDATE OR ABORT `DataAlarm` SET `id` = ?,`is_enable` = ?,`hour` = ?,`minute` = ?,`duration` = ?,`is_vibration` = ?,`alarm_type` = ?,`dayOfTheWeek` = ?,`sound_type` = ?,`sound_title` = ?,`is_picture` = ?,`picture_title` = ?,`tts_string` = ? WHERE `id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, DataAlarm value) {
        stmt.bindLong(1, value.getId());
        final int _tmp;
        _tmp = value.isEnable() ? 1 : 0;
        stmt.bindLong(2, _tmp);
        stmt.bindLong(3, value.getHour());
        stmt.bindLong(4, value.getMinute());
        stmt.bindLong(5, value.getDuration());
        final int _tmp_1;
        _tmp_1 = value.isVibration() ? 1 : 0;
        stmt.bindLong(6, _tmp_1);
        if (value.getAlarmType() == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindString(7, __AlarmType_enumToString(value.getAlarmType()));
        }
        stmt.bindLong(8, value.getDayOfTheWeek());
        if (value.getSoundType() == null) {
          stmt.bindNull(9);
        } else {
          stmt.bindString(9, __SoundType_enumToString(value.getSoundType()));
        }
        if (value.getSoundTitle() == null) {
          stmt.bindNull(10);
        } else {
          stmt.bindString(10, value.getSoundTitle());
        }
        final int _tmp_2;
        _tmp_2 = value.isPicture() ? 1 : 0;
        stmt.bindLong(11, _tmp_2);
        if (value.getPictureTitle() == null) {
          stmt.bindNull(12);
        } else {
          stmt.bindString(12, value.getPictureTitle());
        }
        if (value.getTtsString() == null) {
          stmt.bindNull(13);
        } else {
          stmt.bindString(13, value.getTtsString());
        }
        // Parameter 14 is the WHERE id. Because it equals parameter 1, the row keeps its key.
        stmt.bindLong(14, value.getId());
      }
    };
    this.__preparedStmtOfDelete = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM DataAlarm WHERE id = ?";
        return _query;
      }
    };
  }

  @Override
  public void insertAll(final DataAlarm... alarms) {
    // A blocking call must not run inside a coroutine-based transaction; Room throws here if it
    // does.
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // All rows go in one transaction, so if any insert aborts, none of the rows remain.
      __insertionAdapterOfDataAlarm.insert(alarms);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void update(final DataAlarm alarm) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // Runs the update for the one entity.
      __updateAdapterOfDataAlarm.handle(alarm);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void delete(final int id) {
    __db.assertNotSuspendingTransaction();
    // Acquired before binding and released in finally, so the shared statement can be reused by
    // the next call.
    final SupportSQLiteStatement _stmt = __preparedStmtOfDelete.acquire();
    int _argIndex = 1;
    _stmt.bindLong(_argIndex, id);
    __db.beginTransaction();
    try {
      // Deleting an id that has no row changes nothing.
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfDelete.release(_stmt);
    }
  }

  @Override
  public int count() {
    final String _sql = "SELECT COUNT(*) FROM DataAlarm";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _result;
      // COUNT(*) returns one row; the else branch yields 0 if the cursor is empty anyway.
      if(_cursor.moveToFirst()) {
        _result = _cursor.getInt(0);
      } else {
        _result = 0;
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public DataAlarm getByIndex(final int index) {
    // OFFSET counts from zero: index 0 is the row with the lowest id, and index 2 is the third row
    // in id order.
    final String _sql = "SELECT * FROM DataAlarm ORDER BY id LIMIT 1 OFFSET ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, index);
    return __querySingle(_statement);
  }

  @Override
  public DataAlarm get(final int id) {
    final String _sql = "SELECT * FROM DataAlarm WHERE id = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, id);
    // Returns null for an id that no row has.
    return __querySingle(_statement);
  }

  public static List<Class<?>> getRequiredConverters() {
    // No type converters are needed, because enums go through the private methods below.
    return Collections.emptyList();
  }

  private String __AlarmType_enumToString(final DataAlarm.AlarmType _value) {
    if (_value == null) {
      return null;
    } switch (_value) {
      case everyday: return "everyday";
      case one_time: return "one_time";
      case weekday: return "weekday";
      case holiday: return "holiday";
      case dayOfTheWeek: return "dayOfTheWeek";
      // Reached only by a constant that has no case here; saving such a value throws.
      default: throw new IllegalArgumentException("Can't convert enum to string, unknown enum value: " + _value);
    }
  }

  private DataAlarm.AlarmType __AlarmType_stringToEnum(final String _value) {
    if (_value == null) {
      return null;
    } switch (_value) {
      case "everyday": return DataAlarm.AlarmType.everyday;
      case "one_time": return DataAlarm.AlarmType.one_time;
      case "weekday": return DataAlarm.AlarmType.weekday;
      case "holiday": return DataAlarm.AlarmType.holiday;
      case "dayOfTheWeek": return DataAlarm.AlarmType.dayOfTheWeek;
      // A stored name with no matching constant throws while the row is read, so that row can no
      // longer be loaded.
      default: throw new IllegalArgumentException("Can't convert value to enum, unknown value: " + _value);
    }
  }

  private String __SoundType_enumToString(final DataAlarm.SoundType _value) {
    if (_value == null) {
      return null;
    } switch (_value) {
      case internal1: return "internal1";
      case internal2: return "internal2";
      case internal3: return "internal3";
      case internal4: return "internal4";
      case external: return "external";
      case texttospeak: return "texttospeak";
      default: throw new IllegalArgumentException("Can't convert enum to string, unknown enum value: " + _value);
    }
  }

  private DataAlarm.SoundType __SoundType_stringToEnum(final String _value) {
    if (_value == null) {
      return null;
    } switch (_value) {
      case "internal1": return DataAlarm.SoundType.internal1;
      case "internal2": return DataAlarm.SoundType.internal2;
      case "internal3": return DataAlarm.SoundType.internal3;
      case "internal4": return DataAlarm.SoundType.internal4;
      case "external": return DataAlarm.SoundType.external;
      case "texttospeak": return DataAlarm.SoundType.texttospeak;
      default: throw new IllegalArgumentException("Can't convert value to enum, unknown value: " + _value);
    }
  }

  /**
   * Runs a query for one row and reads it, or returns null when there is none.
   */
  private DataAlarm __querySingle(final RoomSQLiteQuery _statement) {
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      // Column positions are found by name once per query; a column that is missing throws
      // IllegalArgumentException.
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfEnable = CursorUtil.getColumnIndexOrThrow(_cursor, "is_enable");
      final int _cursorIndexOfHour = CursorUtil.getColumnIndexOrThrow(_cursor, "hour");
      final int _cursorIndexOfMinute = CursorUtil.getColumnIndexOrThrow(_cursor, "minute");
      final int _cursorIndexOfDuration = CursorUtil.getColumnIndexOrThrow(_cursor, "duration");
      final int _cursorIndexOfVibration = CursorUtil.getColumnIndexOrThrow(_cursor, "is_vibration");
      final int _cursorIndexOfAlarmType = CursorUtil.getColumnIndexOrThrow(_cursor, "alarm_type");
      final int _cursorIndexOfDayOfTheWeek = CursorUtil.getColumnIndexOrThrow(_cursor, "dayOfTheWeek");
      final int _cursorIndexOfSoundType = CursorUtil.getColumnIndexOrThrow(_cursor, "sound_type");
      final int _cursorIndexOfSoundTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "sound_title");
      final int _cursorIndexOfPicture = CursorUtil.getColumnIndexOrThrow(_cursor, "is_picture");
      final int _cursorIndexOfPictureTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "picture_title");
      final int _cursorIndexOfTtsString = CursorUtil.getColumnIndexOrThrow(_cursor, "tts_string");
      final DataAlarm _result;
      // Only the first row is read, and any further rows are ignored.
      if(_cursor.moveToFirst()) {
        _result = new DataAlarm();
        final int _tmpId;
        _tmpId = _cursor.getInt(_cursorIndexOfId);
        _result.setId(_tmpId);
        final boolean _tmpEnable;
        final int _tmp;
        _tmp = _cursor.getInt(_cursorIndexOfEnable);
        // Any non-zero value reads as true.
        _tmpEnable = _tmp != 0;
        _result.setEnable(_tmpEnable);
        final int _tmpHour;
        _tmpHour = _cursor.getInt(_cursorIndexOfHour);
        _result.setHour(_tmpHour);
        final int _tmpMinute;
        _tmpMinute = _cursor.getInt(_cursorIndexOfMinute);
        _result.setMinute(_tmpMinute);
        final int _tmpDuration;
        _tmpDuration = _cursor.getInt(_cursorIndexOfDuration);
        _result.setDuration(_tmpDuration);
        final boolean _tmpVibration;
        final int _tmp_1;
        _tmp_1 = _cursor.getInt(_cursorIndexOfVibration);
        _tmpVibration = _tmp_1 != 0;
        _result.setVibration(_tmpVibration);
        final DataAlarm.AlarmType _tmpAlarmType;
        // getString gives null for a NULL column, and the converter passes that null through.
        _tmpAlarmType = __AlarmType_stringToEnum(_cursor.getString(_cursorIndexOfAlarmType));
        _result.setAlarmType(_tmpAlarmType);
        final int _tmpDayOfTheWeek;
        _tmpDayOfTheWeek = _cursor.getInt(_cursorIndexOfDayOfTheWeek);
        _result.setDayOfTheWeek(_tmpDayOfTheWeek);
        final DataAlarm.SoundType _tmpSoundType;
        _tmpSoundType = __SoundType_stringToEnum(_cursor.getString(_cursorIndexOfSoundType));
        _result.setSoundType(_tmpSoundType);
        final String _tmpSoundTitle;
        // Checked with isNull, so a NULL title stays null rather than being read as text.
        if (_cursor.isNull(_cursorIndexOfSoundTitle)) {
          _tmpSoundTitle = null;
        } else {
          _tmpSoundTitle = _cursor.getString(_cursorIndexOfSoundTitle);
        }
        _result.setSoundTitle(_tmpSoundTitle);
        final boolean _tmpPicture;
        final int _tmp_2;
        _tmp_2 = _cursor.getInt(_cursorIndexOfPicture);
        _tmpPicture = _tmp_2 != 0;
        _result.setPicture(_tmpPicture);
        final String _tmpPictureTitle;
        if (_cursor.isNull(_cursorIndexOfPictureTitle)) {
          _tmpPictureTitle = null;
        } else {
          _tmpPictureTitle = _cursor.getString(_cursorIndexOfPictureTitle);
        }
        _result.setPictureTitle(_tmpPictureTitle);
        final String _tmpTtsString;
        if (_cursor.isNull(_cursorIndexOfTtsString)) {
          _tmpTtsString = null;
        } else {
          _tmpTtsString = _cursor.getString(_cursorIndexOfTtsString);
        }
        _result.setTtsString(_tmpTtsString);
      } else {
        // No matching row: returns null, which callers test for.
        _result = null;
      }
      return _result;
    } finally {
      // Runs even if mapping threw; release returns the query object to Room's pool for reuse.
      _cursor.close();
      _statement.release();
    }
  }
}
