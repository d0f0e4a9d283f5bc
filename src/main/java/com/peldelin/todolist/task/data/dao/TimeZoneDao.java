/*
 * Data-access contract for time zone entities: the BaseDao writes plus a query that returns every
 * stored row.
 */
package com.peldelin.todolist.task.data.dao;

import com.peldelin.todolist.task.data.dao.base.BaseDao;
import com.peldelin.todolist.task.data.entity.TimeZoneEntity;

import java.util.List;

public interface TimeZoneDao extends BaseDao<TimeZoneEntity> {
    List<TimeZoneEntity> getAllTimeZones();
}
