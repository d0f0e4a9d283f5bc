/*
 * Declares mission access on top of the shared BaseDao operations: a full list, a single mission
 * by id, and two field updates keyed by a p_id argument.
 */
package com.peldelin.todolist.task.data.dao;

import com.peldelin.todolist.task.data.dao.base.BaseDao;
import com.peldelin.todolist.task.data.entity.MissionEntity;

import java.util.List;

public interface MissionDao extends BaseDao<MissionEntity> {
    List<MissionEntity> getAll();

    void updateDailyMaxCount(int dailyMaxCount, int pId);

    /**
     * Takes the value first and the p_id second.
     */
    void updateGoldCountReal(String goldCountReal, int pId);

    MissionEntity getMission(int missionId);
}
