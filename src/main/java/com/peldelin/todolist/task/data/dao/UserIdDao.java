/*
 * Room DAO for UserIDTable rows: the shared BaseDao writes plus a read of every row.
 */
package com.peldelin.todolist.task.data.dao;

import com.peldelin.todolist.task.data.dao.base.BaseDao;
import com.peldelin.todolist.task.data.entity.UserIDEntity;

import java.util.List;

public interface UserIdDao extends BaseDao<UserIDEntity> {

    // every row of UserIDTable
    List<UserIDEntity> getAll();

}
