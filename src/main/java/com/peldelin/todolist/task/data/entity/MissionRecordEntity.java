/*
 * One stored completion of a mission, as inserted by MissionEntity.missionRecord. It links to the
 * mission by mission_id and keeps the time it happened.
 */
package com.peldelin.todolist.task.data.entity;

public class MissionRecordEntity {
    private Integer record_id;
    private Integer mission_id;
    /**
     * Holds a numeric timestamp as text, which is parsed with Long.parseLong when today's records
     * are counted.
     */
    private String record_time;
    private Integer gold_count;

    public Integer getRecord_id() {
        return record_id;
    }

    public void setRecord_id(Integer record_id) {
        this.record_id = record_id;
    }

    public Integer getMission_id() {
        return mission_id;
    }

    public void setMission_id(Integer mission_id) {
        this.mission_id = mission_id;
    }

    public String getRecord_time() {
        return record_time;
    }

    public void setRecord_time(String record_time) {
        this.record_time = record_time;
    }

    public Integer getGold_count() {
        return gold_count;
    }

    public void setGold_count(Integer gold_count) {
        this.gold_count = gold_count;
    }

}
