/*
 * Stores MissionUsedEntity rows in the Mission_UsedRecord table through Room. One insertion
 * adapter and two delete/update adapters, all built in the constructor on the shared __db, turn
 * record_id, p_id and record_time into statement arguments. Every public method asserts it is not
 * in a suspending transaction, opens a transaction, makes one adapter call, marks success and ends
 * the transaction in finally. The class has no query methods.
 */
package com.peldelin.todolist.task.data.dao;

import com.peldelin.todolist.task.data.entity.MissionUsedEntity;

import java.util.List;

public final class MissionUsedDaoImpl implements MissionUsedDao {
    private final androidx.room.RoomDatabase __db;

    /**
     * Inserts with INSERT OR ABORT, so a constraint conflict throws rather than overwriting the
     * existing record.
     */
    private final androidx.room.EntityInsertionAdapter<MissionUsedEntity> __insertionAdapterOfMissionUsedEntity;

    /**
     * Deletes by record_id only; p_id and record_time are not bound.
     */
    private final androidx.room.EntityDeletionOrUpdateAdapter<MissionUsedEntity> __deletionAdapterOfMissionUsedEntity;

    /**
     * Rewrites all three columns of the row whose record_id equals the entity's record_id.
     */
    private final androidx.room.EntityDeletionOrUpdateAdapter<MissionUsedEntity> __updateAdapterOfMissionUsedEntity;

    public MissionUsedDaoImpl(androidx.room.RoomDatabase __db) {
        this.__db = __db;
        this.__insertionAdapterOfMissionUsedEntity = new androidx.room.EntityInsertionAdapter<MissionUsedEntity>(__db) {
            @Override
            public String createQuery() {
                return "INSERT OR ABORT INTO `Mission_UsedRecord` (`record_id`,`p_id`,`record_time`) VALUES (?,?,?)";
            }

            @Override
            public void bind(androidx.sqlite.db.SupportSQLiteStatement stmt, MissionUsedEntity value) {
                // A null Integer or String is bound as SQL NULL, because unboxing a null record_id
                // or p_id would throw.
                if (value.getRecord_id() == null) {
                    stmt.bindNull(1);
                } else {
                    stmt.bindLong(1, value.getRecord_id());
                }
                if (value.getP_id() == null) {
                    stmt.bindNull(2);
                } else {
                    stmt.bindLong(2, value.getP_id());
                }
                if (value.getRecord_time() == null) {
                    stmt.bindNull(3);
                } else {
                    stmt.bindString(3, value.getRecord_time());
                }
            }
        };
        this.__deletionAdapterOfMissionUsedEntity = new androidx.room.EntityDeletionOrUpdateAdapter<MissionUsedEntity>(__db) {
            @Override
            public String createQuery() {
                // A null record_id binds NULL, and `record_id = NULL` is never true in SQL, so no
                // row is deleted.
                return "DELETE FROM `Mission_UsedRecord` WHERE `record_id` = ?";
            }

            @Override
            public void bind(androidx.sqlite.db.SupportSQLiteStatement stmt, MissionUsedEntity value) {
                if (value.getRecord_id() == null) {
                    stmt.bindNull(1);
                } else {
                    stmt.bindLong(1, value.getRecord_id());
                }
            }
        };
        this.__updateAdapterOfMissionUsedEntity = new androidx.room.EntityDeletionOrUpdateAdapter<MissionUsedEntity>(__db) {
            @Override
            public String createQuery() {
                return "UPDATE OR ABORT `Mission_UsedRecord` SET `record_id` = ?,`p_id` = ?,`record_time` = ? WHERE `record_id` = ?";
            }

            @Override
            public void bind(androidx.sqlite.db.SupportSQLiteStatement stmt, MissionUsedEntity value) {
                if (value.getRecord_id() == null) {
                    stmt.bindNull(1);
                } else {
                    stmt.bindLong(1, value.getRecord_id());
                }
                if (value.getP_id() == null) {
                    stmt.bindNull(2);
                } else {
                    stmt.bindLong(2, value.getP_id());
                }
                if (value.getRecord_time() == null) {
                    stmt.bindNull(3);
                } else {
                    stmt.bindString(3, value.getRecord_time());
                }
                // Position 4 is the WHERE key and repeats the record_id bound at position 1, so
                // the key column is set to its own value.
                if (value.getRecord_id() == null) {
                    stmt.bindNull(4);
                } else {
                    stmt.bindLong(4, value.getRecord_id());
                }
            }
        };
    }

    /**
     * setTransactionSuccessful() follows the adapter call only on normal return, and
     * endTransaction() in finally runs on both paths.
     */
    @Override
    public void insert(final MissionUsedEntity usedTime) {
        __db.assertNotSuspendingTransaction();
        __db.beginTransaction();
        try {
            __insertionAdapterOfMissionUsedEntity.insert(usedTime);
            __db.setTransactionSuccessful();
        } finally {
            __db.endTransaction();
        }
    }

    /**
     * The whole list shares one beginTransaction()/setTransactionSuccessful()/endTransaction()
     * bracket, so one failing item skips setTransactionSuccessful() for the batch.
     */
    @Override
    public void insertAll(final List<MissionUsedEntity> usedTimeList) {
        __db.assertNotSuspendingTransaction();
        __db.beginTransaction();
        try {
            __insertionAdapterOfMissionUsedEntity.insert(usedTimeList);
            __db.setTransactionSuccessful();
        } finally {
            __db.endTransaction();
        }
    }

    @Override
    public void delete(final MissionUsedEntity usedTime) {
        __db.assertNotSuspendingTransaction();
        __db.beginTransaction();
        try {
            // The row count returned by handle() is ignored, so deleting a record that does not
            // exist raises no error.
            __deletionAdapterOfMissionUsedEntity.handle(usedTime);
            __db.setTransactionSuccessful();
        } finally {
            __db.endTransaction();
        }
    }

    @Override
    public void update(final MissionUsedEntity usedTime) {
        __db.assertNotSuspendingTransaction();
        __db.beginTransaction();
        try {
            // An entity whose record_id matches no row changes nothing, and the call still returns
            // normally.
            __updateAdapterOfMissionUsedEntity.handle(usedTime);
            __db.setTransactionSuccessful();
        } finally {
            __db.endTransaction();
        }
    }
}
