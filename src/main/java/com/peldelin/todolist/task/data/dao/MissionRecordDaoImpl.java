/*
 * Stores and queries Mission_Record rows through Room. The constructor builds insert, delete and
 * update adapters that bind each boxed field, and each write method runs its adapter in its own
 * transaction. Each of the two read methods binds its arguments once into a pooled query. It then
 * hands the invalidation tracker a callable that reruns that same statement whenever a watched
 * table changes. The statement is released only from the callable's finalizer, so it keeps the
 * same bound arguments for the whole life of the LiveData.
 */
package com.peldelin.todolist.task.data.dao;

import android.database.Cursor;

import androidx.lifecycle.LiveData;
import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.room.util.StringUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.peldelin.todolist.task.data.entity.MissionRecordEntity;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

@SuppressWarnings("unchecked")
public final class MissionRecordDaoImpl implements MissionRecordDao {
  private final RoomDatabase __db;

  private final EntityInsertionAdapter<MissionRecordEntity> __insertionAdapterOfMissionRecordEntity;

  private final EntityDeletionOrUpdateAdapter<MissionRecordEntity> __deletionAdapterOfMissionRecordEntity;

  private final EntityDeletionOrUpdateAdapter<MissionRecordEntity> __updateAdapterOfMissionRecordEntity;

  public MissionRecordDaoImpl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfMissionRecordEntity = new EntityInsertionAdapter<MissionRecordEntity>(__db) {
      @Override
      public String createQuery() {
        // record_id is bound as given, with no nullif. A null id is sent as NULL, while an id of 0
        // is stored as key 0.
        return "INSERT OR ABORT INTO `Mission_Record` (`record_id`,`mission_id`,`record_time`,`gold_count`) VALUES (?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, MissionRecordEntity value) {
        // Every field is a boxed value, so each is null-checked and bound as SQL NULL when absent.
        // Indexes 1 to 4 follow the column order.
        if (value.getRecord_id() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindLong(1, value.getRecord_id());
        }
        if (value.getMission_id() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindLong(2, value.getMission_id());
        }
        if (value.getRecord_time() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getRecord_time());
        }
        if (value.getGold_count() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindLong(4, value.getGold_count());
        }
      }
    };
    this.__deletionAdapterOfMissionRecordEntity = new EntityDeletionOrUpdateAdapter<MissionRecordEntity>(__db) {
      @Override
      public String createQuery() {
        return "DELETE FROM `Mission_Record` WHERE `record_id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, MissionRecordEntity value) {
        if (value.getRecord_id() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindLong(1, value.getRecord_id());
        }
      }
    };
    this.__updateAdapterOfMissionRecordEntity = new EntityDeletionOrUpdateAdapter<MissionRecordEntity>(__db) {
      @Override
      public String createQuery() {
        return "UPDATE OR ABORT `Mission_Record` SET `record_id` = ?,`mission_id` = ?,`record_time` = ?,`gold_count` = ? WHERE `record_id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, MissionRecordEntity value) {
        if (value.getRecord_id() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindLong(1, value.getRecord_id());
        }
        if (value.getMission_id() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindLong(2, value.getMission_id());
        }
        if (value.getRecord_time() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getRecord_time());
        }
        if (value.getGold_count() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindLong(4, value.getGold_count());
        }
        // record_id fills both the new value at index 1 and the WHERE key at index 5, so rows are
        // matched by their own id. With a null id the WHERE compares with NULL and matches no row.
        if (value.getRecord_id() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindLong(5, value.getRecord_id());
        }
      }
    };
  }

  @Override
  public void insert(final MissionRecordEntity entity) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __insertionAdapterOfMissionRecordEntity.insert(entity);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void insertAll(final List<MissionRecordEntity> entities) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // All entities share one transaction, so one failed insert rolls back the whole list.
      __insertionAdapterOfMissionRecordEntity.insert(entities);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void delete(final MissionRecordEntity entity) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // The affected row count is dropped, so a record whose id matches no row is deleted silently
      // as a no-op.
      __deletionAdapterOfMissionRecordEntity.handle(entity);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void update(final MissionRecordEntity entity) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __updateAdapterOfMissionRecordEntity.handle(entity);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public LiveData<Integer> getTotalGoldSince(String since) {
    // SUM yields NULL rather than 0 when no record matches, and the callable passes that on, so
    // observers must accept a null total. For example, two records with gold 5 and 7 at or after
    // since give 12.
    final String _sql = "SELECT SUM(Mission_Record.gold_count) FROM Mission_Record WHERE Mission_Record.record_time >= ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    if (since == null) {
      _statement.bindNull(1);
    } else {
      _statement.bindString(1, since);
    }
    // Watching Mission_Record makes the sum rerun after writes to that table. The false flag means
    // the query is not wrapped in a transaction.
    return __db.getInvalidationTracker().createLiveData(new String[] {"Mission_Record"}, false, new Callable<Integer>() {
      @Override
      public Integer call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final Integer _result;
          if (_cursor.moveToFirst()) {
            final Integer _tmp;
            // The aggregate's single column is read at index 0, and a NULL sum becomes a null
            // Integer.
            if (_cursor.isNull(0)) {
              _tmp = null;
            } else {
              _tmp = _cursor.getInt(0);
            }
            _result = _tmp;
          } else {
            _result = null;
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }

      // Returns the pooled query once the LiveData no longer needs this callable.
      @Override
      protected void finalize() {
        _statement.release();
      }
    });
  }

  @Override
  public LiveData<List<MissionRecordEntity>> getRecordsByMissionIds(int[] missionIds,
      String sinceTime) {
    StringBuilder _stringBuilder = StringUtil.newStringBuilder();
    _stringBuilder.append("SELECT ");
    _stringBuilder.append("*");
    // The array is matched against MISSION.p_id, not against mission_id. A record is kept when its
    // mission_id belongs to a mission whose p_id is in the array and its record_time is at or
    // after sinceTime.
    _stringBuilder.append(" FROM Mission_Record WHERE mission_id IN (SELECT MISSION.mission_id FROM MISSION WHERE MISSION.p_id IN(");
    // missionIds must be non-null because its length is read directly. Its size sets how many
    // placeholders the IN list gets.
    final int _inputSize = missionIds.length;
    StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
    _stringBuilder.append(")) AND Mission_Record.record_time >= ");
    _stringBuilder.append("?");
    final String _sql = _stringBuilder.toString();
    // There is one slot per id plus one for sinceTime, which is always last. For example, {3, 7}
    // builds IN(?,?), binds 3 and 7 at indexes 1 and 2, and binds sinceTime at 3.
    final int _argCount = 0 + _inputSize + 1;
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, _argCount);
    int _argIndex = 1;
    for (int _item : missionIds) {
      _statement.bindLong(_argIndex, _item);
      _argIndex ++;
    }
    if (sinceTime == null) {
      _statement.bindNull(_argCount);
    } else {
      _statement.bindString(_argCount, sinceTime);
    }
    // Both tables are watched because the result depends on MISSION through the subquery, so a
    // change to either one reruns the query.
    return __db.getInvalidationTracker().createLiveData(new String[] {"Mission_Record","MISSION"}, false, new Callable<List<MissionRecordEntity>>() {
      @Override
      public List<MissionRecordEntity> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          // Columns are found by name, so the order of SELECT * does not matter, and a missing
          // column throws.
          final int _cursorIndexOfRecordId = CursorUtil.getColumnIndexOrThrow(_cursor, "record_id");
          final int _cursorIndexOfMissionId = CursorUtil.getColumnIndexOrThrow(_cursor, "mission_id");
          final int _cursorIndexOfRecordTime = CursorUtil.getColumnIndexOrThrow(_cursor, "record_time");
          final int _cursorIndexOfGoldCount = CursorUtil.getColumnIndexOrThrow(_cursor, "gold_count");
          final List<MissionRecordEntity> _result = new ArrayList<MissionRecordEntity>(_cursor.getCount());
          while(_cursor.moveToNext()) {
            final MissionRecordEntity _item_1;
            _item_1 = new MissionRecordEntity();
            final Integer _tmpRecord_id;
            // The three integer columns are null-checked into boxed Integers, while a NULL
            // record_time is returned as null by getString.
            if (_cursor.isNull(_cursorIndexOfRecordId)) {
              _tmpRecord_id = null;
            } else {
              _tmpRecord_id = _cursor.getInt(_cursorIndexOfRecordId);
            }
            _item_1.setRecord_id(_tmpRecord_id);
            final Integer _tmpMission_id;
            if (_cursor.isNull(_cursorIndexOfMissionId)) {
              _tmpMission_id = null;
            } else {
              _tmpMission_id = _cursor.getInt(_cursorIndexOfMissionId);
            }
            _item_1.setMission_id(_tmpMission_id);
            final String _tmpRecord_time;
            _tmpRecord_time = _cursor.getString(_cursorIndexOfRecordTime);
            _item_1.setRecord_time(_tmpRecord_time);
            final Integer _tmpGold_count;
            if (_cursor.isNull(_cursorIndexOfGoldCount)) {
              _tmpGold_count = null;
            } else {
              _tmpGold_count = _cursor.getInt(_cursorIndexOfGoldCount);
            }
            _item_1.setGold_count(_tmpGold_count);
            _result.add(_item_1);
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }

      // Returns the pooled query once the LiveData no longer needs this callable.
      @Override
      protected void finalize() {
        _statement.release();
      }
    });
  }
}
