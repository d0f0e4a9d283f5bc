/*
 * Data-access contract for remote config entities: the BaseDao writes plus a lookup of one entity
 * by key.
 */
package com.peldelin.todolist.task.data.dao;

import com.peldelin.todolist.task.data.dao.base.BaseDao;
import com.peldelin.todolist.task.data.entity.SgRemoteConfigEntity;

public interface SgRemoteConfigDao extends BaseDao<SgRemoteConfigEntity> {

    SgRemoteConfigEntity findByKey(String key);
}
