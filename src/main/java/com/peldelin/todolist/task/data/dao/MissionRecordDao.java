/*
 * Adds two LiveData queries to BaseDao's record operations: a gold total since a time string, and
 * the records matched by an id array since a time.
 */
package com.peldelin.todolist.task.data.dao;

import androidx.lifecycle.LiveData;

import com.peldelin.todolist.task.data.dao.base.BaseDao;
import com.peldelin.todolist.task.data.entity.MissionRecordEntity;

import java.util.List;

public interface MissionRecordDao extends BaseDao<MissionRecordEntity> {
    LiveData<Integer> getTotalGoldSince(String since);

    LiveData<List<MissionRecordEntity>> getRecordsByMissionIds(int[] missionIds, String sinceTime);
}
