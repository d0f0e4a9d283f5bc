package com.peldelin.todolist.task.data.dao;

import com.peldelin.todolist.task.data.dao.base.BaseDao;
import com.peldelin.todolist.task.data.entity.MissionEntity;

import java.util.List;

public interface MissionDao extends BaseDao<MissionEntity> {
    List<MissionEntity> getAll();

    void updateProgress(int missionId, int missionToggle);

    /**
     * Takes the name first and the id second.
     */
    void updateName(String missionName, int missionId);

    MissionEntity getMission(int missionId);
}
