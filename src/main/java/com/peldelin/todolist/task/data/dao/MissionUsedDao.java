/*
 * Declares the DAO for MissionUsedEntity, taking every operation from BaseDao and adding none.
 */
package com.peldelin.todolist.task.data.dao;

import com.peldelin.todolist.task.data.dao.base.BaseDao;
import com.peldelin.todolist.task.data.entity.MissionUsedEntity;

public interface MissionUsedDao extends BaseDao<MissionUsedEntity> {
}
