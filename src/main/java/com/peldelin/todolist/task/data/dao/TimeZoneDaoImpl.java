/*
 * Implements TimeZoneDao on a Room database with insert, delete and update adapters built once in
 * the constructor and one list query. Each write passes its entity to an adapter that binds u_id
 * and time_zone in the column order of its SQL string. getAllTimeZones reads every row back into
 * new entities through the setters. u_id is bound without a null check throughout, and only the
 * insert statement treats a value of 0 specially.
 */
package com.peldelin.todolist.task.data.dao;

import android.database.Cursor;

import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.peldelin.todolist.task.data.entity.TimeZoneEntity;

import java.util.ArrayList;
import java.util.List;

/**
 * Reads and writes TimeZoneTable rows of u_id and time_zone. Write methods run their adapter
 * between beginTransaction() and setTransactionSuccessful(), with endTransaction() in a finally
 * block so it runs on every exit.
 */
@SuppressWarnings({"unchecked", "deprecation"})
public final class TimeZoneDaoImpl implements TimeZoneDao {
  private final RoomDatabase __db;

  private final EntityInsertionAdapter<TimeZoneEntity> __insertionAdapterOfTimeZoneEntity;

  private final EntityDeletionOrUpdateAdapter<TimeZoneEntity> __deletionAdapterOfTimeZoneEntity;

  private final EntityDeletionOrUpdateAdapter<TimeZoneEntity> __updateAdapterOfTimeZoneEntity;

  public TimeZoneDaoImpl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfTimeZoneEntity = new EntityInsertionAdapter<TimeZoneEntity>(__db) {
      @Override
      public String createQuery() {
        // nullif(?, 0) turns a bound u_id of 0 into NULL, so an entity whose id is still 0 inserts
        // with a NULL u_id, while an id of 5 is stored as 5.
        return "INSERT OR ABORT INTO `TimeZoneTable` (`u_id`,`time_zone`) VALUES (nullif(?, 0),?)";
      }

      @Override
      public void bind(SupportSQLiteStatement statement, TimeZoneEntity value) {
        // u_id is bound directly with no null branch, unlike time_zone below.
        statement.bindLong(1, value.getU_id());
        if (value.getTime_zone() == null) {
          statement.bindNull(2);
        } else {
          statement.bindString(2, value.getTime_zone());
        }
      }
    };
    this.__deletionAdapterOfTimeZoneEntity = new EntityDeletionOrUpdateAdapter<TimeZoneEntity>(__db) {
      @Override
      public String createQuery() {
        // No nullif here, so an entity with u_id 0 deletes only a row whose stored u_id is 0.
        return "DELETE FROM `TimeZoneTable` WHERE `u_id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement statement, TimeZoneEntity value) {
        statement.bindLong(1, value.getU_id());
      }
    };
    this.__updateAdapterOfTimeZoneEntity = new EntityDeletionOrUpdateAdapter<TimeZoneEntity>(__db) {
      @Override
      public String createQuery() {
        // The WHERE placeholder repeats the SET id, so an update rewrites time_zone in place and
        // never moves a row to another id.
        return "UPDATE OR ABORT `TimeZoneTable` SET `u_id` = ?,`time_zone` = ? WHERE `u_id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement statement, TimeZoneEntity value) {
        statement.bindLong(1, value.getU_id());
        if (value.getTime_zone() == null) {
          statement.bindNull(2);
        } else {
          statement.bindString(2, value.getTime_zone());
        }
        statement.bindLong(3, value.getU_id());
      }
    };
  }

  @Override
  public void insert(TimeZoneEntity item) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __insertionAdapterOfTimeZoneEntity.insert(item);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void insertAll(List<TimeZoneEntity> items) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __insertionAdapterOfTimeZoneEntity.insert(items);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void delete(TimeZoneEntity item) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __deletionAdapterOfTimeZoneEntity.handle(item);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void update(TimeZoneEntity item) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __updateAdapterOfTimeZoneEntity.handle(item);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public List<TimeZoneEntity> getAllTimeZones() {
    final String _sql = "SELECT * FROM TimeZoneTable";
    // The query takes no arguments, so the pooled statement is acquired with a count of 0.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfUId = CursorUtil.getColumnIndexOrThrow(_cursor, "u_id");
      final int _cursorIndexOfTimeZone = CursorUtil.getColumnIndexOrThrow(_cursor, "time_zone");
      // The list is sized to the row count; an empty table yields an empty list, never null.
      final List<TimeZoneEntity> _result = new ArrayList<TimeZoneEntity>(_cursor.getCount());
      // The cursor starts before the first row, so moveToNext visits each row exactly once.
      while(_cursor.moveToNext()) {
        final TimeZoneEntity _item;
        _item = new TimeZoneEntity();
        _item.setU_id(_cursor.getLong(_cursorIndexOfUId));
        _item.setTime_zone(_cursor.getString(_cursorIndexOfTimeZone));
        _result.add(_item);
      }
      return _result;
    } finally {
      // The finally block closes the cursor and returns the statement to the pool even if mapping
      // a row throws.
      _cursor.close();
      _statement.release();
    }
  }
}
