/*
 * Plain mutable holder for one mission-use row, read and written only through its getters and
 * setters. The boxed Integer ids stay null until set, so a new instance can exist without an id
 * before it is stored.
 */
package com.peldelin.todolist.task.data.entity;

/**
 * One use of a mission, kept in Mission_UsedRecord under the mission's p_id. record_time holds the
 * clock time as decimal text, like MissionRecordEntity.
 */
public class MissionUsedEntity {
    private Integer record_id;
    private Integer p_id;
    /**
     * Kept as text rather than a number, so any reader that needs the time must parse it first.
     */
    private String record_time;

    public Integer getRecord_id() {
        return record_id;
    }

    public void setRecord_id(Integer record_id) {
        this.record_id = record_id;
    }

    public Integer getP_id() {
        return p_id;
    }

    public void setP_id(Integer p_id) {
        this.p_id = p_id;
    }

    public String getRecord_time() {
        return record_time;
    }

    public void setRecord_time(String record_time) {
        this.record_time = record_time;
    }
}
