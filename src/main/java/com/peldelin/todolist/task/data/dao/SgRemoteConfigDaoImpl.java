/*
 * Implements SgRemoteConfigDao on a Room database by pairing fixed SQL strings with bind callbacks
 * that copy entity fields into statement placeholders. The constructor builds the insert, delete
 * and update adapters once, all tied to the same RoomDatabase, and each write method hands its
 * entity or list to one of them. findByKey runs its own pooled query and maps cursor columns back
 * through the entity setters. Column names, placeholder order and the getter/setter pairs must
 * stay in step across the SQL strings, the bind methods and the cursor mapping.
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

import com.peldelin.todolist.task.data.entity.SgRemoteConfigEntity;

import java.util.List;

/**
 * Reads and writes Sg_Remote_Config rows (config_id, config_key, config_value). Each write calls
 * its adapter between beginTransaction() and setTransactionSuccessful(), with endTransaction() in
 * a finally block so it runs even when the adapter throws.
 */
@SuppressWarnings({"unchecked", "deprecation"})
public final class SgRemoteConfigDaoImpl implements SgRemoteConfigDao {
  private final RoomDatabase __db;

  private final EntityInsertionAdapter<SgRemoteConfigEntity> __insertionAdapterOfSgRemoteConfigEntity;

  private final EntityDeletionOrUpdateAdapter<SgRemoteConfigEntity> __deletionAdapterOfSgRemoteConfigEntity;

  private final EntityDeletionOrUpdateAdapter<SgRemoteConfigEntity> __updateAdapterOfSgRemoteConfigEntity;

  public SgRemoteConfigDaoImpl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfSgRemoteConfigEntity = new EntityInsertionAdapter<SgRemoteConfigEntity>(__db) {
      @Override
      public String createQuery() {
        // OR ABORT makes a constraint conflict fail the statement with an exception, so insert and
        // insertAll reach endTransaction without setTransactionSuccessful and nothing is
        // committed.
        return "INSERT OR ABORT INTO `Sg_Remote_Config` (`config_id`,`config_key`,`config_value`) VALUES (?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement statement, SgRemoteConfigEntity value) {
        // Placeholders 1 to 3 follow the column list order; each field is null-checked so a
        // missing value is bound as SQL NULL instead of being passed to bindLong or bindString.
        if (value.getConfig_id() == null) {
          statement.bindNull(1);
        } else {
          statement.bindLong(1, value.getConfig_id());
        }
        if (value.getKey() == null) {
          statement.bindNull(2);
        } else {
          statement.bindString(2, value.getKey());
        }
        if (value.getValue() == null) {
          statement.bindNull(3);
        } else {
          statement.bindString(3, value.getValue());
        }
      }
    };
    this.__deletionAdapterOfSgRemoteConfigEntity = new EntityDeletionOrUpdateAdapter<SgRemoteConfigEntity>(__db) {
      @Override
      public String createQuery() {
        // Rows are matched by config_id alone, so key and value on the entity are ignored; a null
        // id binds NULL, and `config_id = NULL` matches no row, so nothing is deleted.
        return "DELETE FROM `Sg_Remote_Config` WHERE `config_id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement statement, SgRemoteConfigEntity value) {
        if (value.getConfig_id() == null) {
          statement.bindNull(1);
        } else {
          statement.bindLong(1, value.getConfig_id());
        }
      }
    };
    this.__updateAdapterOfSgRemoteConfigEntity = new EntityDeletionOrUpdateAdapter<SgRemoteConfigEntity>(__db) {
      @Override
      public String createQuery() {
        // All three columns are rewritten, and the WHERE placeholder takes the same id as the SET,
        // so this path cannot change a row's id.
        return "UPDATE OR ABORT `Sg_Remote_Config` SET `config_id` = ?,`config_key` = ?,`config_value` = ? WHERE `config_id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement statement, SgRemoteConfigEntity value) {
        if (value.getConfig_id() == null) {
          statement.bindNull(1);
        } else {
          statement.bindLong(1, value.getConfig_id());
        }
        if (value.getKey() == null) {
          statement.bindNull(2);
        } else {
          statement.bindString(2, value.getKey());
        }
        if (value.getValue() == null) {
          statement.bindNull(3);
        } else {
          statement.bindString(3, value.getValue());
        }
        // Fourth placeholder is the WHERE id, bound from the same getter as placeholder 1.
        if (value.getConfig_id() == null) {
          statement.bindNull(4);
        } else {
          statement.bindLong(4, value.getConfig_id());
        }
      }
    };
  }

  @Override
  public void insert(SgRemoteConfigEntity item) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __insertionAdapterOfSgRemoteConfigEntity.insert(item);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  // All items go through one adapter call inside one try, so setTransactionSuccessful() is reached
  // only when every insert succeeds.
  @Override
  public void insertAll(List<SgRemoteConfigEntity> items) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __insertionAdapterOfSgRemoteConfigEntity.insert(items);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void delete(SgRemoteConfigEntity item) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // The affected-row count returned by handle is discarded, so deleting an entity with no
      // matching row completes silently.
      __deletionAdapterOfSgRemoteConfigEntity.handle(item);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void update(SgRemoteConfigEntity item) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // As with delete, an entity whose id matches no row updates nothing and raises no error.
      __updateAdapterOfSgRemoteConfigEntity.handle(item);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public SgRemoteConfigEntity findByKey(String key) {
    // A null key is bound as NULL, and `config_key == NULL` is never true, so findByKey(null)
    // returns null.
    final String _sql = "SELECT * FROM Sg_Remote_Config WHERE config_key==?";
    // The statement comes from Room's pool with room for one argument and is handed back by
    // release() in the finally block.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    if (key == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, key);
    }
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      // Looking the columns up by name throws if the result set lacks any of them, so a schema
      // mismatch fails here instead of reading a wrong column.
      final int _cursorIndexOfConfigId = CursorUtil.getColumnIndexOrThrow(_cursor, "config_id");
      final int _cursorIndexOfKey = CursorUtil.getColumnIndexOrThrow(_cursor, "config_key");
      final int _cursorIndexOfValue = CursorUtil.getColumnIndexOrThrow(_cursor, "config_value");
      final SgRemoteConfigEntity _result;
      // Only the first row is read: no match gives null, and if several rows share the key the
      // rest are ignored.
      if(_cursor.moveToFirst()) {
        _result = new SgRemoteConfigEntity();
        // The isNull check keeps a NULL id as null instead of the 0 that getInt would give.
        if (_cursor.isNull(_cursorIndexOfConfigId)) {
          _result.setConfig_id(null);
        } else {
          _result.setConfig_id(_cursor.getInt(_cursorIndexOfConfigId));
        }
        _result.setKey(_cursor.getString(_cursorIndexOfKey));
        _result.setValue(_cursor.getString(_cursorIndexOfValue));
      } else {
        _result = null;
      }
      return _result;
    } finally {
      // Closing the cursor before releasing the statement returns both resources on every path,
      // including when a column lookup throws.
      _cursor.close();
      _statement.release();
    }
  }
}
