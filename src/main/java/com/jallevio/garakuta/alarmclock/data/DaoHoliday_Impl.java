/*
 * Implements DaoHoliday over a RoomDatabase. The constructor builds one insert adapter, one update
 * adapter and one shared delete statement, and every call reuses them. Each write runs in its own
 * transaction with endTransaction in finally, so a throw before setTransactionSuccessful leaves no
 * change. Reads bind arguments by 1-based position to a pooled RoomSQLiteQuery, then close the
 * cursor and release the query in finally. getByIndex and getByDate both pass their query to
 * __querySingle, which maps the first row or returns null.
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
 * Room DAO implementation for DaoHoliday, in the form Room's compiler generates.
 */
@SuppressWarnings({"unchecked", "deprecation"})
public final class DaoHoliday_Impl implements DaoHoliday {
  private final RoomDatabase __db;

  // Binds each holiday's id, month and day to the insert below, running it once per element of
  // insertAll's array.
  private final EntityInsertionAdapter<DataHoliday> __insertionAdapterOfDataHoliday;

  private final EntityDeletionOrUpdateAdapter<DataHoliday> __updateAdapterOfDataHoliday;

  private final SharedSQLiteStatement __preparedStmtOfDelete;

  public DaoHoliday_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfDataHoliday = new EntityInsertionAdapter<DataHoliday>(__db) {
      @Override
      public String createQuery() {
        // nullif turns id 0 into NULL, so a new row gets the next AUTOINCREMENT id.
        return "INSERT OR ABORT INTO `DataHoliday` (`id`,`month`,`day`) VALUES (nullif(?, 0),?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, DataHoliday value) {
        stmt.bindLong(1, value.getId());
        stmt.bindLong(2, value.getMonth());
        stmt.bindLong(3, value.getDay());
      }
    };
    this.__updateAdapterOfDataHoliday = new EntityDeletionOrUpdateAdapter<DataHoliday>(__db) {
      @Override
      public String createQuery() {
        // The id is bound to both SET and WHERE, so update matches the row with the holiday's own
        // id and leaves that id as it is; when no row has that id, nothing is written.
        return "UPDATE OR ABORT `DataHoliday` SET `id` = ?,`month` = ?,`day` = ? WHERE `id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, DataHoliday value) {
        stmt.bindLong(1, value.getId());
        stmt.bindLong(2, value.getMonth());
        stmt.bindLong(3, value.getDay());
        stmt.bindLong(4, value.getId());
      }
    };
    this.__preparedStmtOfDelete = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM DataHoliday WHERE id = ?";
        return _query;
      }
    };
  }

  @Override
  public void insertAll(final DataHoliday... holidays) {
    __db.assertNotSuspendingTransaction();
    // The whole batch shares one transaction: if one row aborts, for example on an id already
    // present, no row of the batch stays.
    __db.beginTransaction();
    try {
      __insertionAdapterOfDataHoliday.insert(holidays);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void update(final DataHoliday holiday) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __updateAdapterOfDataHoliday.handle(holiday);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void delete(final int id) {
    __db.assertNotSuspendingTransaction();
    // The shared statement is bound before the transaction starts and is released in finally,
    // after endTransaction, so the next delete can acquire it again.
    final SupportSQLiteStatement _stmt = __preparedStmtOfDelete.acquire();
    int _argIndex = 1;
    _stmt.bindLong(_argIndex, id);
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfDelete.release(_stmt);
    }
  }

  @Override
  public int count() {
    final String _sql = "SELECT COUNT(*) FROM DataHoliday";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _result;
      // COUNT(*) yields one row even on an empty table, holding 0; the else branch covers only a
      // cursor with no rows.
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
  public DataHoliday getByIndex(final int index) {
    // Rows come in id order, so index counts up from the lowest id: with ids 3, 7 and 9, index 1
    // reads id 7 and index 3 finds no row, giving null.
    final String _sql = "SELECT * FROM DataHoliday ORDER BY id LIMIT 1 OFFSET ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, index);
    return __querySingle(_statement);
  }

  @Override
  public DataHoliday getByDate(final int month, final int day) {
    // There is no ORDER BY, so when several rows share a month and day, this query does not fix
    // which one LIMIT 1 keeps.
    final String _sql = "SELECT * FROM DataHoliday WHERE month = ? AND day = ? LIMIT 1";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, month);
    _argIndex = 2;
    _statement.bindLong(_argIndex, day);
    return __querySingle(_statement);
  }

  // Every column here is an int, so this DAO lists no type converters.
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }

  /**
   * Runs a query for one row and reads it, or returns null when there is none.
   */
  private DataHoliday __querySingle(final RoomSQLiteQuery _statement) {
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      // Column indexes are looked up before moveToFirst, so a result without id, month or day
      // throws even when it has no rows.
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfMonth = CursorUtil.getColumnIndexOrThrow(_cursor, "month");
      final int _cursorIndexOfDay = CursorUtil.getColumnIndexOrThrow(_cursor, "day");
      final DataHoliday _result;
      if(_cursor.moveToFirst()) {
        _result = new DataHoliday();
        final int _tmpId;
        _tmpId = _cursor.getInt(_cursorIndexOfId);
        _result.setId(_tmpId);
        final int _tmpMonth;
        _tmpMonth = _cursor.getInt(_cursorIndexOfMonth);
        _result.setMonth(_tmpMonth);
        final int _tmpDay;
        _tmpDay = _cursor.getInt(_cursorIndexOfDay);
        _result.setDay(_tmpDay);
      } else {
        _result = null;
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }
}
