/*
 * Generic write contract that UserIdDao and WithdrawHistoryRecordDao extend for their entity
 * types.
 */
package com.peldelin.todolist.task.data.dao.base;

import java.util.List;

public interface BaseDao<T> {

    void insert(T t);

    void insertAll(List<T> list);

    void delete(T t);

    void update(T t);

}
