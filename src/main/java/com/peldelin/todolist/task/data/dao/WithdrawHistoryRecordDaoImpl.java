/*
 * Implements WithdrawHistoryRecordDao over the WithdrawHistoryRecord table. That table's key is a
 * nullable Integer record_id, stored alongside money, coins, a currency type, a new-user flag and
 * a record time string. The constructor wires three statement adapters that turn entity fields
 * into bound parameters, and each write method runs one adapter inside a transaction. getAll hands
 * Room's invalidation tracker a callable that re-reads the whole table, so observers of the
 * returned LiveData get a fresh list after writes to that table. Fields go through the same
 * conversions in both directions: floats as doubles, and the boolean as 1 or 0.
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
import androidx.sqlite.db.SupportSQLiteStatement;

import com.peldelin.todolist.task.data.entity.WithdrawHistoryRecordEntity;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

/**
 * Writes follow the same assertNotSuspendingTransaction()/beginTransaction()/
 * setTransactionSuccessful()/endTransaction() pattern as UserIdDaoImpl. getAll does its cursor work
 * inside a Callable instead of running the query at once.
 */
public final class WithdrawHistoryRecordDaoImpl implements WithdrawHistoryRecordDao {
  /**
   * Database that every adapter, the invalidation tracker and the read callable use.
   */
  private final RoomDatabase __db;

  private final EntityInsertionAdapter<WithdrawHistoryRecordEntity> __insertionAdapterOfWithdrawHistoryRecordEntity;

  private final EntityDeletionOrUpdateAdapter<WithdrawHistoryRecordEntity> __deletionAdapterOfWithdrawHistoryRecordEntity;

  private final EntityDeletionOrUpdateAdapter<WithdrawHistoryRecordEntity> __updateAdapterOfWithdrawHistoryRecordEntity;

  public WithdrawHistoryRecordDaoImpl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfWithdrawHistoryRecordEntity = new EntityInsertionAdapter<WithdrawHistoryRecordEntity>(__db) {
      @Override
      public String createQuery() {
        // There is no nullif here: a null record_id is bound as NULL and a 0 is stored as 0. OR
        // ABORT makes a key conflict throw, so the transaction is not marked successful.
        return "INSERT OR ABORT INTO `WithdrawHistoryRecord` (`record_id`,`money`,`coins`,`currencyType`,`isOnlyNewUser`,`recordTime`) VALUES (?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, WithdrawHistoryRecordEntity value) {
        if (value.getRecord_id() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindLong(1, value.getRecord_id());
        }
        // money and coins go in through bindDouble and come back through getFloat, so a float such
        // as 1.5f round-trips unchanged.
        stmt.bindDouble(2, value.getMoney());
        stmt.bindDouble(3, value.getCoins());
        stmt.bindLong(4, value.getCurrencyType());
        final int _tmp;
        // The flag is stored as an integer: true becomes 1 and false becomes 0.
        _tmp = value.isOnlyNewUser() ? 1 : 0;
        stmt.bindLong(5, _tmp);
        if (value.getRecordTime() == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.getRecordTime());
        }
      }
    };
    this.__deletionAdapterOfWithdrawHistoryRecordEntity = new EntityDeletionOrUpdateAdapter<WithdrawHistoryRecordEntity>(__db) {
      @Override
      public String createQuery() {
        // A null record_id binds NULL, and record_id = NULL is never true in SQL, so such an
        // entity deletes no row.
        return "DELETE FROM `WithdrawHistoryRecord` WHERE `record_id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, WithdrawHistoryRecordEntity value) {
        if (value.getRecord_id() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindLong(1, value.getRecord_id());
        }
      }
    };
    this.__updateAdapterOfWithdrawHistoryRecordEntity = new EntityDeletionOrUpdateAdapter<WithdrawHistoryRecordEntity>(__db) {
      @Override
      public String createQuery() {
        // record_id is bound in both the SET and the WHERE, so an update keeps each row's key;
        // with a null record_id the WHERE matches nothing.
        return "UPDATE OR ABORT `WithdrawHistoryRecord` SET `record_id` = ?,`money` = ?,`coins` = ?,`currencyType` = ?,`isOnlyNewUser` = ?,`recordTime` = ? WHERE `record_id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, WithdrawHistoryRecordEntity value) {
        if (value.getRecord_id() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindLong(1, value.getRecord_id());
        }
        stmt.bindDouble(2, value.getMoney());
        stmt.bindDouble(3, value.getCoins());
        stmt.bindLong(4, value.getCurrencyType());
        final int _tmp;
        _tmp = value.isOnlyNewUser() ? 1 : 0;
        stmt.bindLong(5, _tmp);
        if (value.getRecordTime() == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.getRecordTime());
        }
        // Position 7 repeats the null check of position 1 so the WHERE value equals the SET value.
        if (value.getRecord_id() == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindLong(7, value.getRecord_id());
        }
      }
    };
  }

  @Override
  public void insert(WithdrawHistoryRecordEntity entity) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __insertionAdapterOfWithdrawHistoryRecordEntity.insert(entity);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void insertAll(List<WithdrawHistoryRecordEntity> entities) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __insertionAdapterOfWithdrawHistoryRecordEntity.insert(entities);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void delete(WithdrawHistoryRecordEntity entity) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __deletionAdapterOfWithdrawHistoryRecordEntity.handle(entity);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void update(WithdrawHistoryRecordEntity entity) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __updateAdapterOfWithdrawHistoryRecordEntity.handle(entity);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public LiveData<List<WithdrawHistoryRecordEntity>> getAll() {
    final String _sql = "SELECT * FROM WithdrawHistoryRecord";
    // The statement is acquired once and reused by every run of the callable below.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    // The table-name array tells the tracker which table's changes invalidate this LiveData, and
    // false means the callable is not wrapped in a transaction. The query runs only when the
    // callable is invoked, not during getAll itself.
    return __db.getInvalidationTracker().createLiveData(new String[]{"WithdrawHistoryRecord"}, false, new Callable<List<WithdrawHistoryRecordEntity>>() {
      @Override
      public List<WithdrawHistoryRecordEntity> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfRecordId = CursorUtil.getColumnIndexOrThrow(_cursor, "record_id");
          final int _cursorIndexOfMoney = CursorUtil.getColumnIndexOrThrow(_cursor, "money");
          final int _cursorIndexOfCoins = CursorUtil.getColumnIndexOrThrow(_cursor, "coins");
          final int _cursorIndexOfCurrencyType = CursorUtil.getColumnIndexOrThrow(_cursor, "currencyType");
          final int _cursorIndexOfIsOnlyNewUser = CursorUtil.getColumnIndexOrThrow(_cursor, "isOnlyNewUser");
          final int _cursorIndexOfRecordTime = CursorUtil.getColumnIndexOrThrow(_cursor, "recordTime");
          final List<WithdrawHistoryRecordEntity> _result = new ArrayList<WithdrawHistoryRecordEntity>(_cursor.getCount());
          while(_cursor.moveToNext()) {
            final WithdrawHistoryRecordEntity _item;
            _item = new WithdrawHistoryRecordEntity();
            final Integer _tmpRecord_id;
            // isNull is checked first so a NULL record_id reaches the entity as null rather than
            // as whatever getInt returns for NULL.
            if (_cursor.isNull(_cursorIndexOfRecordId)) {
              _tmpRecord_id = null;
            } else {
              _tmpRecord_id = _cursor.getInt(_cursorIndexOfRecordId);
            }
            _item.setRecord_id(_tmpRecord_id);
            _item.setMoney(_cursor.getFloat(_cursorIndexOfMoney));
            _item.setCoins(_cursor.getFloat(_cursorIndexOfCoins));
            _item.setCurrencyType(_cursor.getInt(_cursorIndexOfCurrencyType));
            final boolean _tmpIsOnlyNewUser;
            final int _tmp;
            _tmp = _cursor.getInt(_cursorIndexOfIsOnlyNewUser);
            // Any non-zero stored value reads as true: 1 or 2 gives true, and 0 gives false.
            _tmpIsOnlyNewUser = _tmp != 0;
            _item.setOnlyNewUser(_tmpIsOnlyNewUser);
            _item.setRecordTime(_cursor.getString(_cursorIndexOfRecordTime));
            _result.add(_item);
          }
          return _result;
        } finally {
          // Only the cursor is closed on each run; the statement stays acquired for later runs.
          _cursor.close();
        }
      }

      // the query is released only when the callable itself is collected
      @Override
      protected void finalize() {
        _statement.release();
      }
    });
  }
}
