/*
 * Stores MissionEntity objects in the Mission table through a Room RoomDatabase. Whole-row insert,
 * delete and update go through three adapters built once in the constructor. Two column updates
 * keyed by p_id go through shared prepared statements, and two queries read rows back into
 * MissionEntity objects. Every member uses the single __db handle. Each write runs
 * assertNotSuspendingTransaction() and then wraps its statement in
 * beginTransaction()/endTransaction(). Each read runs one query and closes the cursor and releases
 * the query in finally. Nullable Integer and String fields become SQL NULL on the way in and Java
 * null on the way out.
 */
package com.peldelin.todolist.task.data.dao;

import android.database.Cursor;

import com.peldelin.todolist.task.data.entity.MissionEntity;

import java.util.ArrayList;
import java.util.List;

/**
 * Instances hold no row data, only the database handle and reusable statement holders, so one
 * instance can serve every call once the constructor has filled the fields.
 */
public final class MissionDaoImpl implements MissionDao {
    /**
     * Handle used to open transactions and run queries; every adapter and shared statement below
     * is built on this same instance.
     */
    private final androidx.room.RoomDatabase __db;

    /**
     * Inserts whole entities with INSERT OR ABORT, so a constraint conflict aborts the statement
     * and throws instead of replacing the existing row.
     */
    private final androidx.room.EntityInsertionAdapter<MissionEntity> __insertionAdapterOfMissionEntity;

    /**
     * Deletes by mission_id alone; the entity's other fields are never bound.
     */
    private final androidx.room.EntityDeletionOrUpdateAdapter<MissionEntity> __deletionAdapterOfMissionEntity;

    /**
     * Rewrites all eleven columns of the row whose mission_id matches the entity's own mission_id.
     */
    private final androidx.room.EntityDeletionOrUpdateAdapter<MissionEntity> __updateAdapterOfMissionEntity;

    /**
     * Reusable statement that sets gold_count_real on rows matching a p_id; it is taken with
     * acquire() and handed back with release() on each call.
     */
    private final androidx.room.SharedSQLiteStatement __preparedStmtOfUpdateGoldCountReal;

    /**
     * Same acquire/bind/release pattern as the gold_count_real statement, but for the integer
     * daily_max_count column.
     */
    private final androidx.room.SharedSQLiteStatement __preparedStmtOfUpdateDailyMaxCount;

    /**
     * Builds the three entity adapters and two shared statements on the same __db. Each one
     * supplies its SQL through createQuery(), and the adapters map entity fields to placeholders
     * through bind().
     */
    public MissionDaoImpl(androidx.room.RoomDatabase __db) {
        this.__db = __db;
        this.__insertionAdapterOfMissionEntity = new androidx.room.EntityInsertionAdapter<MissionEntity>(__db) {
            @Override
            public String createQuery() {
                // The eleven placeholders follow the column order listed here, so bind() below
                // must fill positions 1 to 11 in exactly that order or values land in the wrong
                // columns.
                return "INSERT OR ABORT INTO `Mission` (`mission_id`,`p_id`,`type`,`mission_name`,`icon_path`,`gold_count`,`gold_count_real`,`daily_max_count`,`used_count`,`interval_time`,`requset_coins_source`) VALUES (?,?,?,?,?,?,?,?,?,?,?)";
            }

            @Override
            public void bind(androidx.sqlite.db.SupportSQLiteStatement stmt, MissionEntity value) {
                // Each nullable field is checked before binding because bindLong and bindString
                // take a value, and unboxing a null Integer would throw. For example, an entity
                // with only mission_name set binds NULL at every position except 4.
                if (value.getMission_id() == null) {
                    stmt.bindNull(1);
                } else {
                    stmt.bindLong(1, value.getMission_id());
                }
                if (value.getP_id() == null) {
                    stmt.bindNull(2);
                } else {
                    stmt.bindLong(2, value.getP_id());
                }
                if (value.getType() == null) {
                    stmt.bindNull(3);
                } else {
                    stmt.bindLong(3, value.getType());
                }
                if (value.getMission_name() == null) {
                    stmt.bindNull(4);
                } else {
                    stmt.bindString(4, value.getMission_name());
                }
                if (value.getIcon_path() == null) {
                    stmt.bindNull(5);
                } else {
                    stmt.bindString(5, value.getIcon_path());
                }
                if (value.getGold_count() == null) {
                    stmt.bindNull(6);
                } else {
                    // gold_count and gold_count_real are Strings, so they are bound as text, not
                    // as numbers.
                    stmt.bindString(6, value.getGold_count());
                }
                if (value.getGold_count_real() == null) {
                    stmt.bindNull(7);
                } else {
                    stmt.bindString(7, value.getGold_count_real());
                }
                if (value.getDaily_max_count() == null) {
                    stmt.bindNull(8);
                } else {
                    // daily_max_count, used_count and interval_time are Integers widened to long
                    // for bindLong, which keeps each value unchanged.
                    stmt.bindLong(8, value.getDaily_max_count());
                }
                if (value.getUsed_count() == null) {
                    stmt.bindNull(9);
                } else {
                    stmt.bindLong(9, value.getUsed_count());
                }
                if (value.getInterval_time() == null) {
                    stmt.bindNull(10);
                } else {
                    stmt.bindLong(10, value.getInterval_time());
                }
                if (value.getRequset_coins_source() == null) {
                    stmt.bindNull(11);
                } else {
                    stmt.bindString(11, value.getRequset_coins_source());
                }
            }
        };
        this.__deletionAdapterOfMissionEntity = new androidx.room.EntityDeletionOrUpdateAdapter<MissionEntity>(__db) {
            @Override
            public String createQuery() {
                // Only mission_id is bound. A null mission_id binds NULL, and in SQL `mission_id =
                // NULL` is never true, so such a call deletes no row.
                return "DELETE FROM `Mission` WHERE `mission_id` = ?";
            }

            @Override
            public void bind(androidx.sqlite.db.SupportSQLiteStatement stmt, MissionEntity value) {
                if (value.getMission_id() == null) {
                    stmt.bindNull(1);
                } else {
                    stmt.bindLong(1, value.getMission_id());
                }
            }
        };
        this.__updateAdapterOfMissionEntity = new androidx.room.EntityDeletionOrUpdateAdapter<MissionEntity>(__db) {
            @Override
            public String createQuery() {
                // mission_id appears twice: position 1 sets it and position 12 selects the row by
                // it. Both take the same value, so the key is rewritten to itself; with a null
                // mission_id the WHERE clause matches nothing.
                return "UPDATE OR ABORT `Mission` SET `mission_id` = ?,`p_id` = ?,`type` = ?,`mission_name` = ?,`icon_path` = ?,`gold_count` = ?,`gold_count_real` = ?,`daily_max_count` = ?,`used_count` = ?,`interval_time` = ?,`requset_coins_source` = ? WHERE `mission_id` = ?";
            }

            @Override
            public void bind(androidx.sqlite.db.SupportSQLiteStatement stmt, MissionEntity value) {
                // Positions 1 to 11 mirror the insert binding field for field; only position 12 is
                // extra.
                if (value.getMission_id() == null) {
                    stmt.bindNull(1);
                } else {
                    stmt.bindLong(1, value.getMission_id());
                }
                if (value.getP_id() == null) {
                    stmt.bindNull(2);
                } else {
                    stmt.bindLong(2, value.getP_id());
                }
                if (value.getType() == null) {
                    stmt.bindNull(3);
                } else {
                    stmt.bindLong(3, value.getType());
                }
                if (value.getMission_name() == null) {
                    stmt.bindNull(4);
                } else {
                    stmt.bindString(4, value.getMission_name());
                }
                if (value.getIcon_path() == null) {
                    stmt.bindNull(5);
                } else {
                    stmt.bindString(5, value.getIcon_path());
                }
                if (value.getGold_count() == null) {
                    stmt.bindNull(6);
                } else {
                    stmt.bindString(6, value.getGold_count());
                }
                if (value.getGold_count_real() == null) {
                    stmt.bindNull(7);
                } else {
                    stmt.bindString(7, value.getGold_count_real());
                }
                if (value.getDaily_max_count() == null) {
                    stmt.bindNull(8);
                } else {
                    stmt.bindLong(8, value.getDaily_max_count());
                }
                if (value.getUsed_count() == null) {
                    stmt.bindNull(9);
                } else {
                    stmt.bindLong(9, value.getUsed_count());
                }
                if (value.getInterval_time() == null) {
                    stmt.bindNull(10);
                } else {
                    stmt.bindLong(10, value.getInterval_time());
                }
                if (value.getRequset_coins_source() == null) {
                    stmt.bindNull(11);
                } else {
                    stmt.bindString(11, value.getRequset_coins_source());
                }
                // Position 12 is the WHERE key and must repeat the mission_id bound at position 1.
                if (value.getMission_id() == null) {
                    stmt.bindNull(12);
                } else {
                    stmt.bindLong(12, value.getMission_id());
                }
            }
        };
        this.__preparedStmtOfUpdateGoldCountReal = new androidx.room.SharedSQLiteStatement(__db) {
            @Override
            public String createQuery() {
                // p_id is not the key column, so one call may change several rows, or none when no
                // row has that p_id.
                final String _query = "update Mission set gold_count_real=? where p_id=?";
                return _query;
            }
        };
        this.__preparedStmtOfUpdateDailyMaxCount = new androidx.room.SharedSQLiteStatement(__db) {
            @Override
            public String createQuery() {
                // Like the gold_count_real statement, one call may change zero or several rows for
                // a single p_id.
                final String _query = "update Mission set daily_max_count=? where p_id=?";
                return _query;
            }
        };
    }

    @Override
    public void insert(final MissionEntity mission) {
        // assertNotSuspendingTransaction() runs before beginTransaction(). The adapter call sits
        // between beginTransaction() and setTransactionSuccessful(), and endTransaction() sits in
        // finally. setTransactionSuccessful() is reached only if the insert returns normally, while
        // endTransaction() runs even when it throws.
        __db.assertNotSuspendingTransaction();
        __db.beginTransaction();
        try {
            __insertionAdapterOfMissionEntity.insert(mission);
            __db.setTransactionSuccessful();
        } finally {
            __db.endTransaction();
        }
    }

    @Override
    public void insertAll(final List<MissionEntity> missionList) {
        __db.assertNotSuspendingTransaction();
        __db.beginTransaction();
        try {
            // The whole list goes through one beginTransaction()/setTransactionSuccessful()/
            // endTransaction() bracket. A failure part way through skips setTransactionSuccessful()
            // for all of it.
            __insertionAdapterOfMissionEntity.insert(missionList);
            __db.setTransactionSuccessful();
        } finally {
            __db.endTransaction();
        }
    }

    @Override
    public void delete(final MissionEntity mission) {
        __db.assertNotSuspendingTransaction();
        __db.beginTransaction();
        try {
            // handle() runs the DELETE keyed on mission_id. The affected-row count it returns is
            // not used, so deleting a row that does not exist finishes silently.
            __deletionAdapterOfMissionEntity.handle(mission);
            __db.setTransactionSuccessful();
        } finally {
            __db.endTransaction();
        }
    }

    @Override
    public void update(final MissionEntity mission) {
        __db.assertNotSuspendingTransaction();
        __db.beginTransaction();
        try {
            // Likewise, a mission_id that matches no row changes nothing and raises no error,
            // while a constraint conflict under UPDATE OR ABORT throws and skips
            // setTransactionSuccessful().
            __updateAdapterOfMissionEntity.handle(mission);
            __db.setTransactionSuccessful();
        } finally {
            __db.endTransaction();
        }
    }

    /**
     * Writes gold_count_real to every row whose p_id equals the argument. A null string is bound
     * as SQL NULL.
     */
    @Override
    public void updateGoldCountReal(final String gold_count_real, final int p_id) {
        __db.assertNotSuspendingTransaction();
        // The statement is fetched and both arguments bound before beginTransaction(). Binding
        // therefore happens outside the try.
        final androidx.sqlite.db.SupportSQLiteStatement _stmt = __preparedStmtOfUpdateGoldCountReal.acquire();
        if (gold_count_real == null) {
            _stmt.bindNull(1);
        } else {
            _stmt.bindString(1, gold_count_real);
        }
        // p_id is a primitive int, so it needs no null branch.
        _stmt.bindLong(2, p_id);
        __db.beginTransaction();
        try {
            // executeUpdateDelete() returns the number of rows changed, but that count is dropped
            // here.
            _stmt.executeUpdateDelete();
            __db.setTransactionSuccessful();
        } finally {
            __db.endTransaction();
            // The statement is handed back to its holder after endTransaction(), inside finally,
            // so it is returned even when execution throws.
            __preparedStmtOfUpdateGoldCountReal.release(_stmt);
        }
    }

    /**
     * Sets daily_max_count on every row with the given p_id. Both arguments are primitive ints, so
     * both are bound with bindLong and neither can become NULL.
     */
    @Override
    public void updateDailyMaxCount(final int daily_max_count, final int p_id) {
        __db.assertNotSuspendingTransaction();
        final androidx.sqlite.db.SupportSQLiteStatement _stmt = __preparedStmtOfUpdateDailyMaxCount.acquire();
        _stmt.bindLong(1, daily_max_count);
        _stmt.bindLong(2, p_id);
        __db.beginTransaction();
        try {
            _stmt.executeUpdateDelete();
            __db.setTransactionSuccessful();
        } finally {
            __db.endTransaction();
            __preparedStmtOfUpdateDailyMaxCount.release(_stmt);
        }
    }

    /**
     * Reads every row of Mission into a new list in cursor order; an empty table gives an empty
     * list, not null.
     */
    @Override
    public List<MissionEntity> getAll() {
        final String _sql = "SELECT * FROM Mission";
        // Takes zero bound arguments. The query object is borrowed and must be released, which the
        // finally block does.
        final androidx.room.RoomSQLiteQuery _statement = androidx.room.RoomSQLiteQuery.acquire(_sql, 0);
        __db.assertNotSuspendingTransaction();
        final Cursor _cursor = androidx.room.util.DBUtil.query(__db, _statement, false, null);
        try {
            // Column positions are looked up by name once, before the loop. getColumnIndexOrThrow
            // throws if a column is absent from the result, so renaming or dropping a column fails
            // here.
            final int _cursorIndexOfMissionId = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "mission_id");
            final int _cursorIndexOfPId = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "p_id");
            final int _cursorIndexOfType = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "type");
            final int _cursorIndexOfMissionName = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "mission_name");
            final int _cursorIndexOfIconPath = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "icon_path");
            final int _cursorIndexOfGoldCount = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "gold_count");
            final int _cursorIndexOfGoldCountReal = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "gold_count_real");
            final int _cursorIndexOfDailyMaxCount = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "daily_max_count");
            final int _cursorIndexOfUsedCount = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "used_count");
            final int _cursorIndexOfIntervalTime = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "interval_time");
            final int _cursorIndexOfRequsetCoinsSource = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "requset_coins_source");
            // Sized to the cursor's row count so the list does not have to grow inside the loop.
            final List<MissionEntity> _result = new ArrayList<MissionEntity>(_cursor.getCount());
            // moveToNext() starts before the first row, so the first call lands on row one and the
            // loop stops after the last row.
            while (_cursor.moveToNext()) {
                final MissionEntity _item;
                _item = new MissionEntity();
                final Integer _tmpMission_id;
                // Integer columns are tested with isNull first because Cursor.getInt returns 0 for
                // NULL. Without the check, a NULL daily_max_count would come back as 0 instead of
                // null.
                if (_cursor.isNull(_cursorIndexOfMissionId)) {
                    _tmpMission_id = null;
                } else {
                    _tmpMission_id = _cursor.getInt(_cursorIndexOfMissionId);
                }
                _item.setMission_id(_tmpMission_id);
                final Integer _tmpP_id;
                if (_cursor.isNull(_cursorIndexOfPId)) {
                    _tmpP_id = null;
                } else {
                    _tmpP_id = _cursor.getInt(_cursorIndexOfPId);
                }
                _item.setP_id(_tmpP_id);
                final Integer _tmpType;
                if (_cursor.isNull(_cursorIndexOfType)) {
                    _tmpType = null;
                } else {
                    _tmpType = _cursor.getInt(_cursorIndexOfType);
                }
                _item.setType(_tmpType);
                final String _tmpMission_name;
                // String columns need no null test, because Cursor.getString returns null for a
                // NULL value.
                _tmpMission_name = _cursor.getString(_cursorIndexOfMissionName);
                _item.setMission_name(_tmpMission_name);
                final String _tmpIcon_path;
                _tmpIcon_path = _cursor.getString(_cursorIndexOfIconPath);
                _item.setIcon_path(_tmpIcon_path);
                final String _tmpGold_count;
                _tmpGold_count = _cursor.getString(_cursorIndexOfGoldCount);
                _item.setGold_count(_tmpGold_count);
                final String _tmpGold_count_real;
                _tmpGold_count_real = _cursor.getString(_cursorIndexOfGoldCountReal);
                _item.setGold_count_real(_tmpGold_count_real);
                final Integer _tmpDaily_max_count;
                if (_cursor.isNull(_cursorIndexOfDailyMaxCount)) {
                    _tmpDaily_max_count = null;
                } else {
                    _tmpDaily_max_count = _cursor.getInt(_cursorIndexOfDailyMaxCount);
                }
                _item.setDaily_max_count(_tmpDaily_max_count);
                final Integer _tmpUsed_count;
                if (_cursor.isNull(_cursorIndexOfUsedCount)) {
                    _tmpUsed_count = null;
                } else {
                    _tmpUsed_count = _cursor.getInt(_cursorIndexOfUsedCount);
                }
                _item.setUsed_count(_tmpUsed_count);
                final Integer _tmpInterval_time;
                if (_cursor.isNull(_cursorIndexOfIntervalTime)) {
                    _tmpInterval_time = null;
                } else {
                    _tmpInterval_time = _cursor.getInt(_cursorIndexOfIntervalTime);
                }
                _item.setInterval_time(_tmpInterval_time);
                final String _tmpRequset_coins_source;
                _tmpRequset_coins_source = _cursor.getString(_cursorIndexOfRequsetCoinsSource);
                _item.setRequset_coins_source(_tmpRequset_coins_source);
                _result.add(_item);
            }
            return _result;
        } finally {
            // The cursor is closed before the query is released, whether the method returns
            // normally or throws.
            _cursor.close();
            _statement.release();
        }
    }

    /**
     * Looks the mission up by its mission_id.
     */
    @Override
    public MissionEntity getMission(final int missionId) {
        final String _sql = "SELECT * FROM Mission where mission_id =?";
        // Sized for one bind argument, matching the single ? in the SQL.
        final androidx.room.RoomSQLiteQuery _statement = androidx.room.RoomSQLiteQuery.acquire(_sql, 1);
        int _argIndex = 1;
        // missionId fills the only placeholder, which has index 1.
        _statement.bindLong(_argIndex, missionId);
        __db.assertNotSuspendingTransaction();
        final Cursor _cursor = androidx.room.util.DBUtil.query(__db, _statement, false, null);
        try {
            final int _cursorIndexOfMissionId = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "mission_id");
            final int _cursorIndexOfPId = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "p_id");
            final int _cursorIndexOfType = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "type");
            final int _cursorIndexOfMissionName = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "mission_name");
            final int _cursorIndexOfIconPath = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "icon_path");
            final int _cursorIndexOfGoldCount = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "gold_count");
            final int _cursorIndexOfGoldCountReal = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "gold_count_real");
            final int _cursorIndexOfDailyMaxCount = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "daily_max_count");
            final int _cursorIndexOfUsedCount = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "used_count");
            final int _cursorIndexOfIntervalTime = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "interval_time");
            final int _cursorIndexOfRequsetCoinsSource = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "requset_coins_source");
            final MissionEntity _result;
            // Only the first row is read. No matching row gives null, so callers must handle a
            // missing mission; if several rows shared a mission_id, the rest would be ignored.
            if (_cursor.moveToFirst()) {
                _result = new MissionEntity();
                final Integer _tmpMission_id;
                if (_cursor.isNull(_cursorIndexOfMissionId)) {
                    _tmpMission_id = null;
                } else {
                    _tmpMission_id = _cursor.getInt(_cursorIndexOfMissionId);
                }
                _result.setMission_id(_tmpMission_id);
                final Integer _tmpP_id;
                if (_cursor.isNull(_cursorIndexOfPId)) {
                    _tmpP_id = null;
                } else {
                    _tmpP_id = _cursor.getInt(_cursorIndexOfPId);
                }
                _result.setP_id(_tmpP_id);
                final Integer _tmpType;
                if (_cursor.isNull(_cursorIndexOfType)) {
                    _tmpType = null;
                } else {
                    _tmpType = _cursor.getInt(_cursorIndexOfType);
                }
                _result.setType(_tmpType);
                final String _tmpMission_name;
                _tmpMission_name = _cursor.getString(_cursorIndexOfMissionName);
                _result.setMission_name(_tmpMission_name);
                final String _tmpIcon_path;
                _tmpIcon_path = _cursor.getString(_cursorIndexOfIconPath);
                _result.setIcon_path(_tmpIcon_path);
                final String _tmpGold_count;
                _tmpGold_count = _cursor.getString(_cursorIndexOfGoldCount);
                _result.setGold_count(_tmpGold_count);
                final String _tmpGold_count_real;
                _tmpGold_count_real = _cursor.getString(_cursorIndexOfGoldCountReal);
                _result.setGold_count_real(_tmpGold_count_real);
                final Integer _tmpDaily_max_count;
                if (_cursor.isNull(_cursorIndexOfDailyMaxCount)) {
                    _tmpDaily_max_count = null;
                } else {
                    _tmpDaily_max_count = _cursor.getInt(_cursorIndexOfDailyMaxCount);
                }
                _result.setDaily_max_count(_tmpDaily_max_count);
                final Integer _tmpUsed_count;
                if (_cursor.isNull(_cursorIndexOfUsedCount)) {
                    _tmpUsed_count = null;
                } else {
                    _tmpUsed_count = _cursor.getInt(_cursorIndexOfUsedCount);
                }
                _result.setUsed_count(_tmpUsed_count);
                final Integer _tmpInterval_time;
                if (_cursor.isNull(_cursorIndexOfIntervalTime)) {
                    _tmpInterval_time = null;
                } else {
                    _tmpInterval_time = _cursor.getInt(_cursorIndexOfIntervalTime);
                }
                _result.setInterval_time(_tmpInterval_time);
                final String _tmpRequset_coins_source;
                _tmpRequset_coins_source = _cursor.getString(_cursorIndexOfRequsetCoinsSource);
                _result.setRequset_coins_source(_tmpRequset_coins_source);
            } else {
                _result = null;
            }
            // The result is either a fully populated entity or null, never a partly filled object.
            return _result;
        } finally {
            _cursor.close();
            _statement.release();
        }
    }
}
