/*
 * Implements FirstDateTable access on a Room database. The constructor builds three statement
 * adapters once, which turn an entity into bound INSERT, DELETE and UPDATE statements. Each write
 * method runs its adapter inside its own transaction. getAll reads every row through a pooled
 * query and maps each row to a new entity. All methods share the one database handle and run
 * synchronously on the calling thread.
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

import com.peldelin.todolist.task.data.entity.FirstDateTableEntity;

import java.util.ArrayList;
import java.util.List;

@SuppressWarnings("unchecked")
public final class FirstDateTableDaoImpl implements FirstDateTableDao {
  private final RoomDatabase __db;

  private final EntityInsertionAdapter<FirstDateTableEntity> __insertionAdapterOfFirstDateTableEntity;

  private final EntityDeletionOrUpdateAdapter<FirstDateTableEntity> __deletionAdapterOfFirstDateTableEntity;

  private final EntityDeletionOrUpdateAdapter<FirstDateTableEntity> __updateAdapterOfFirstDateTableEntity;

  public FirstDateTableDaoImpl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfFirstDateTableEntity = new EntityInsertionAdapter<FirstDateTableEntity>(__db) {
      @Override
      public String createQuery() {
        // nullif turns a bound table_id of 0 into NULL, so an entity whose id was never set is
        // inserted without an explicit key. OR ABORT makes a constraint clash throw, and the
        // surrounding transaction then rolls back.
        return "INSERT OR ABORT INTO `FirstDateTable` (`table_id`,`first_date_table_name`) VALUES (nullif(?, 0),?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, FirstDateTableEntity value) {
        // Placeholder indexes follow the column list: 1 is table_id and 2 the name, and a null
        // name is bound as SQL NULL.
        stmt.bindLong(1, value.getTable_id());
        if (value.getFirst_date_table_name() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getFirst_date_table_name());
        }
      }
    };
    this.__deletionAdapterOfFirstDateTableEntity = new EntityDeletionOrUpdateAdapter<FirstDateTableEntity>(__db) {
      @Override
      public String createQuery() {
        return "DELETE FROM `FirstDateTable` WHERE `table_id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, FirstDateTableEntity value) {
        stmt.bindLong(1, value.getTable_id());
      }
    };
    this.__updateAdapterOfFirstDateTableEntity = new EntityDeletionOrUpdateAdapter<FirstDateTableEntity>(__db) {
      @Override
      public String createQuery() {
        return "UPDATE OR ABORT `FirstDateTable` SET `table_id` = ?,`first_date_table_name` = ? WHERE `table_id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, FirstDateTableEntity value) {
        // table_id is bound both as the new value and as the WHERE key at index 3, so an update
        // finds its row by the entity's own id and never changes the key.
        stmt.bindLong(1, value.getTable_id());
        if (value.getFirst_date_table_name() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getFirst_date_table_name());
        }
        stmt.bindLong(3, value.getTable_id());
      }
    };
  }

  @Override
  public void insert(final FirstDateTableEntity entity) {
    // Each write first rejects calls made from inside a suspending transaction. It commits only if
    // the adapter returns without throwing; otherwise endTransaction in the finally block rolls
    // the change back.
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __insertionAdapterOfFirstDateTableEntity.insert(entity);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void insertAll(final List<FirstDateTableEntity> entities) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // The whole list goes in one transaction, so a failure on any entity undoes the ones already
      // inserted.
      __insertionAdapterOfFirstDateTableEntity.insert(entities);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void delete(final FirstDateTableEntity entity) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // handle returns the number of deleted rows, which is dropped here. An entity whose id
      // matches no row changes nothing and raises no error.
      __deletionAdapterOfFirstDateTableEntity.handle(entity);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void update(final FirstDateTableEntity entity) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __updateAdapterOfFirstDateTableEntity.handle(entity);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public List<FirstDateTableEntity> getAll() {
    // The query is taken from a shared pool with no arguments, and it must be released in the
    // finally block so it can be reused.
    final RoomSQLiteQuery _sql = RoomSQLiteQuery.acquire("SELECT * FROM FirstDateTable", 0);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _sql, false, null);
    try {
      // Column indexes are looked up by name once, before the loop, and a missing column throws.
      // An empty table yields an empty list.
      final int _cursorIndexOfTableId = CursorUtil.getColumnIndexOrThrow(_cursor, "table_id");
      final int _cursorIndexOfFirstDateTableName = CursorUtil.getColumnIndexOrThrow(_cursor, "first_date_table_name");
      final List<FirstDateTableEntity> _result = new ArrayList<FirstDateTableEntity>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final FirstDateTableEntity _item;
        _item = new FirstDateTableEntity();
        final long _tmpTable_id;
        // table_id is read as a plain long with no null check, while a NULL name comes back as
        // null.
        _tmpTable_id = _cursor.getLong(_cursorIndexOfTableId);
        _item.setTable_id(_tmpTable_id);
        final String _tmpFirst_date_table_name;
        _tmpFirst_date_table_name = _cursor.getString(_cursorIndexOfFirstDateTableName);
        _item.setFirst_date_table_name(_tmpFirst_date_table_name);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _sql.release();
    }
  }
}
