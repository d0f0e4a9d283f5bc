/*
 * Room DAO for withdraw history records: the shared BaseDao writes plus getAll, which returns
 * every row as LiveData instead of a plain list.
 */
package com.peldelin.todolist.task.data.dao;

import androidx.lifecycle.LiveData;

import com.peldelin.todolist.task.data.dao.base.BaseDao;
import com.peldelin.todolist.task.data.entity.WithdrawHistoryRecordEntity;

import java.util.List;

public interface WithdrawHistoryRecordDao extends BaseDao<WithdrawHistoryRecordEntity> {

    // every row of WithdrawHistoryRecord, observed as live data
    LiveData<List<WithdrawHistoryRecordEntity>> getAll();

}
