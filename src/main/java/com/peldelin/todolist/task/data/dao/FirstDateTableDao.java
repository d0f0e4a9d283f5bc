/*
 * Extends BaseDao's write operations with getAll, which returns every FirstDateTable row as an
 * entity.
 */
package com.peldelin.todolist.task.data.dao;

import com.peldelin.todolist.task.data.dao.base.BaseDao;
import com.peldelin.todolist.task.data.entity.FirstDateTableEntity;

import java.util.List;

public interface FirstDateTableDao extends BaseDao<FirstDateTableEntity>{
    List<FirstDateTableEntity> getAll();
}
