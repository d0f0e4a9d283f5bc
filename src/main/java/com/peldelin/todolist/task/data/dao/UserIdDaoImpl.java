/*
 * Implements UserIdDao over the UserIDTable table of a RoomDatabase, keyed by u_id with a nullable
 * device_id column. The constructor builds three statement adapters, one each for insert, delete
 * and update, which own the SQL text and bind entity fields to its placeholders. The four write
 * methods only pick an adapter and wrap it in a transaction. getAll runs a plain SELECT
 * synchronously on the calling thread and maps each cursor row to a new UserIDEntity.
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

import com.peldelin.todolist.task.data.entity.UserIDEntity;

import java.util.ArrayList;
import java.util.List;

/**
 * Every write runs between assertNotSuspendingTransaction(), beginTransaction() and a finally
 * endTransaction(). setTransactionSuccessful() is reached only when the adapter call did not throw.
 */
public final class UserIdDaoImpl implements UserIdDao {
  /**
   * Database passed in by the caller; every adapter and query here runs against it.
   */
  private final RoomDatabase __db;

  /**
   * Shared by insert and insertAll, for one entity or a whole list.
   */
  private final EntityInsertionAdapter<UserIDEntity> __insertionAdapterOfUserIDEntity;

  private final EntityDeletionOrUpdateAdapter<UserIDEntity> __deletionAdapterOfUserIDEntity;

  private final EntityDeletionOrUpdateAdapter<UserIDEntity> __updateAdapterOfUserIDEntity;

  public UserIdDaoImpl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfUserIDEntity = new EntityInsertionAdapter<UserIDEntity>(__db) {
      @Override
      public String createQuery() {
        // nullif(?, 0) sends NULL in place of a u_id of 0 (u_id 7 stays 7, 0 becomes NULL); OR
        // ABORT makes a constraint conflict throw, which skips setTransactionSuccessful in the
        // callers.
        return "INSERT OR ABORT INTO `UserIDTable` (`u_id`,`device_id`) VALUES (nullif(?, 0),?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, UserIDEntity value) {
        stmt.bindLong(1, value.getU_id());
        // A null device_id is bound with bindNull, so the column stores SQL NULL.
        if (value.getDevice_id() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getDevice_id());
        }
      }
    };
    this.__deletionAdapterOfUserIDEntity = new EntityDeletionOrUpdateAdapter<UserIDEntity>(__db) {
      @Override
      public String createQuery() {
        // Rows are matched on u_id alone; device_id plays no part in a delete.
        return "DELETE FROM `UserIDTable` WHERE `u_id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, UserIDEntity value) {
        stmt.bindLong(1, value.getU_id());
      }
    };
    this.__updateAdapterOfUserIDEntity = new EntityDeletionOrUpdateAdapter<UserIDEntity>(__db) {
      @Override
      public String createQuery() {
        // u_id is bound at both positions 1 and 3, so the SET writes the key back to the value the
        // WHERE matched: an update can change device_id but never moves a row to a new u_id, and
        // an entity whose u_id matches no row changes nothing.
        return "UPDATE OR ABORT `UserIDTable` SET `u_id` = ?,`device_id` = ? WHERE `u_id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, UserIDEntity value) {
        stmt.bindLong(1, value.getU_id());
        if (value.getDevice_id() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getDevice_id());
        }
        stmt.bindLong(3, value.getU_id());
      }
    };
  }

  @Override
  public void insert(UserIDEntity entity) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __insertionAdapterOfUserIDEntity.insert(entity);
      __db.setTransactionSuccessful();
    } finally {
      // endTransaction() runs even when the adapter throws, and setTransactionSuccessful() is
      // skipped in that case.
      __db.endTransaction();
    }
  }

  @Override
  public void insertAll(List<UserIDEntity> entities) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // The whole list goes through one beginTransaction()/setTransactionSuccessful()/
      // endTransaction() bracket, the same as a single insert.
      __insertionAdapterOfUserIDEntity.insert(entities);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void delete(UserIDEntity entity) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __deletionAdapterOfUserIDEntity.handle(entity);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void update(UserIDEntity entity) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __updateAdapterOfUserIDEntity.handle(entity);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public List<UserIDEntity> getAll() {
    final String _sql = "SELECT * FROM UserIDTable";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    __db.assertNotSuspendingTransaction();
    // Runs the query synchronously on the caller's thread, with no cancellation signal.
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      // Column positions are looked up once by name before the loop; a missing column throws here
      // instead of reading the wrong field.
      final int _cursorIndexOfUId = CursorUtil.getColumnIndexOrThrow(_cursor, "u_id");
      final int _cursorIndexOfDeviceId = CursorUtil.getColumnIndexOrThrow(_cursor, "device_id");
      // getCount presizes the list; an empty table returns an empty list, not null.
      final List<UserIDEntity> _result = new ArrayList<UserIDEntity>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final UserIDEntity _item;
        _item = new UserIDEntity();
        _item.setU_id(_cursor.getLong(_cursorIndexOfUId));
        // getString yields null for a NULL device_id, so an entity inserted with a null device_id
        // reads back with null.
        _item.setDevice_id(_cursor.getString(_cursorIndexOfDeviceId));
        _result.add(_item);
      }
      return _result;
    } finally {
      // The cursor is closed and the pooled statement released on both the return path and the
      // exception path.
      _cursor.close();
      _statement.release();
    }
  }
}
