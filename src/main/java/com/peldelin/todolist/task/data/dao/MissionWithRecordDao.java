/*
 * Declares two reads of a MissionWithRecordEntity: one without arguments, one by int id.
 */
package com.peldelin.todolist.task.data.dao;

import com.peldelin.todolist.task.data.entity.MissionWithRecordEntity;

public interface MissionWithRecordDao {

    MissionWithRecordEntity getMissionWithRecord();

    MissionWithRecordEntity getMissionWithRecordById(int id);
}
