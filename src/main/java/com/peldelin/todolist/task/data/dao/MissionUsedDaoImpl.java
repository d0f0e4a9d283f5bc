package com.peldelin.todolist.task.data.dao;

import com.peldelin.todolist.task.data.entity.MissionUsedEntity;

import java.util.List;

/**
 * Room DAO for Mission_UsedRecord. Each statement's placeholder order must follow its column list:
 * record_id, p_id, record_time.
 */
public final class MissionUsedDaoImpl implements MissionUsedDao {
    private final androidx.room.j __db;

    private final androidx.room.c_2<MissionUsedEntity> __insertionAdapterOfMissionUsedEntity;

    private final androidx.room.b_2<MissionUsedEntity> __deletionAdapterOfMissionUsedEntity;

    private final androidx.room.b_2<MissionUsedEntity> __updateAdapterOfMissionUsedEntity;

    public MissionUsedDaoImpl(androidx.room.j __db) {
        this.__db = __db;
        this.__insertionAdapterOfMissionUsedEntity = new androidx.room.c_2<MissionUsedEntity>(__db) {
            @Override
            public String a() {
                // INSERT OR ABORT means a duplicate record_id fails the insert instead of
                // overwriting the stored record.
                return "INSERT OR ABORT INTO `Mission_UsedRecord` (`record_id`,`p_id`,`record_time`) VALUES (?,?,?)";
            }

            @Override
            public void a(androidx.k.a.f stmt, MissionUsedEntity value) {
                if (value.getRecord_id() == null) {
                    stmt.a(1);
                } else {
                    stmt.a(1, value.getRecord_id());
                }
                if (value.getP_id() == null) {
                    stmt.a(2);
                } else {
                    stmt.a(2, value.getP_id());
                }
                if (value.getRecord_time() == null) {
                    stmt.a(3);
                } else {
                    stmt.a(3, value.getRecord_time());
                }
            }
        };
        this.__deletionAdapterOfMissionUsedEntity = new androidx.room.b_2<MissionUsedEntity>(__db) {
            @Override
            public String a() {
                // Deletes by record_id only. A null record_id binds NULL and matches nothing.
                return "DELETE FROM `Mission_UsedRecord` WHERE `record_id` = ?";
            }

            @Override
            public void a(androidx.k.a.f stmt, MissionUsedEntity value) {
                if (value.getRecord_id() == null) {
                    stmt.a(1);
                } else {
                    stmt.a(1, value.getRecord_id());
                }
            }
        };
        this.__updateAdapterOfMissionUsedEntity = new androidx.room.b_2<MissionUsedEntity>(__db) {
            @Override
            public String a() {
                // Has 4 placeholders: three SET values, then the record_id used to find the row.
                return "UPDATE OR ABORT `Mission_UsedRecord` SET `record_id` = ?,`p_id` = ?,`record_time` = ? WHERE `record_id` = ?";
            }

            @Override
            public void a(androidx.k.a.f stmt, MissionUsedEntity value) {
                if (value.getRecord_id() == null) {
                    stmt.a(1);
                } else {
                    stmt.a(1, value.getRecord_id());
                }
                if (value.getP_id() == null) {
                    stmt.a(2);
                } else {
                    stmt.a(2, value.getP_id());
                }
                if (value.getRecord_time() == null) {
                    stmt.a(3);
                } else {
                    stmt.a(3, value.getRecord_time());
                }
                // The key is read from the same getter as index 1, so the update never moves a
                // record to a different record_id.
                if (value.getRecord_id() == null) {
                    stmt.a(4);
                } else {
                    stmt.a(4, value.getRecord_id());
                }
            }
        };
    }

    /**
     * k() follows the adapter call only on normal return, and h() in finally runs on both paths.
     */
    @Override
    public void insert(final MissionUsedEntity usedTime) {
        __db.f();
        __db.g();
        try {
            __insertionAdapterOfMissionUsedEntity.a(usedTime);
            __db.k();
        } finally {
            __db.h();
        }
    }

    /**
     * The whole list shares one g()/k()/h() bracket, so one failing item skips k() for the batch.
     */
    @Override
    public void insertAll(final List<MissionUsedEntity> usedTimeList) {
        __db.f();
        __db.g();
        try {
            __insertionAdapterOfMissionUsedEntity.a(usedTimeList);
            __db.k();
        } finally {
            __db.h();
        }
    }

    @Override
    public void delete(final MissionUsedEntity usedTime) {
        __db.f();
        __db.g();
        try {
            __deletionAdapterOfMissionUsedEntity.a(usedTime);
            __db.k();
        } finally {
            __db.h();
        }
    }

    @Override
    public void update(final MissionUsedEntity usedTime) {
        __db.f();
        __db.g();
        try {
            __updateAdapterOfMissionUsedEntity.a(usedTime);
            __db.k();
        } finally {
            __db.h();
        }
    }
}
