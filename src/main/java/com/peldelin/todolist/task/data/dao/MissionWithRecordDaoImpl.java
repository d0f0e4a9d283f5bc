/*
 * Reads Mission rows together with their related rows in three steps: a first pass over the
 * Mission cursor collects keys into LongSparseArray maps, the private fetch methods fill each
 * key's list from Mission_Record and Mission_UsedRecord, and the first row is then turned into a
 * MissionWithRecordEntity holding those same lists. Both public methods follow this shape and do
 * it all inside one transaction on __db. The fetch methods return nothing and work by appending to
 * the lists already stored in the map they get, so the order is fixed: collect, fetch, then build.
 */
package com.peldelin.todolist.task.data.dao;

import android.database.Cursor;

import androidx.collection.LongSparseArray;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.room.util.StringUtil;

import com.peldelin.todolist.task.data.entity.MissionEntity;
import com.peldelin.todolist.task.data.entity.MissionRecordEntity;
import com.peldelin.todolist.task.data.entity.MissionUsedEntity;
import com.peldelin.todolist.task.data.entity.MissionWithRecordEntity;

import java.util.ArrayList;

/**
 * Loads a Mission row together with its Mission_Record rows, matched on mission_id, and its
 * Mission_UsedRecord rows, matched on p_id. Each related table is read with one query per batch of
 * keys.
 */
@SuppressWarnings({"unchecked", "deprecation"})
public final class MissionWithRecordDaoImpl implements MissionWithRecordDao {
  // All queries and the transaction run through this database, which the caller supplies.
  private final RoomDatabase __db;

  public MissionWithRecordDaoImpl(RoomDatabase __db){
    this.__db = __db;
  }

  // Returns the mission whose mission_name is 'NewUser', or null when no row matches. If several
  // rows match, related rows are loaded for all of them, but only the first row is returned. There
  // is no ORDER BY, so SQLite decides which row comes first.
  @Override
  public MissionWithRecordEntity getMissionWithRecord(){
    // The name is a literal in the SQL, so no arguments are bound; == compares like = in SQLite.
    String _sql = "SELECT * FROM Mission WHERE mission_name=='NewUser'";
    // Zero bind arguments, matching the placeholder-free SQL.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql,0);
    // Room's guard against running this blocking read inside a suspending transaction; it throws
    // before anything is opened.
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    // endTransaction() is in the outer finally so it runs on every exit, including when the query
    // or a relation fetch throws. setTransactionSuccessful() is reached only after the result has
    // been fully built.
    try {
        final Cursor _cursor = DBUtil.query(__db,_statement,true,null);
      try {
        // getColumnIndexOrThrow throws IllegalArgumentException when a column is missing, so a
        // changed schema fails here, before any row is read.
        final int _cursorIndexOfMissionId = CursorUtil.getColumnIndexOrThrow(_cursor,"mission_id");
        final int _cursorIndexOfPId = CursorUtil.getColumnIndexOrThrow(_cursor,"p_id");
        final int _cursorIndexOfType = CursorUtil.getColumnIndexOrThrow(_cursor,"type");
        final int _cursorIndexOfMissionName = CursorUtil.getColumnIndexOrThrow(_cursor,"mission_name");
        final int _cursorIndexOfIconPath = CursorUtil.getColumnIndexOrThrow(_cursor,"icon_path");
        final int _cursorIndexOfGoldCount = CursorUtil.getColumnIndexOrThrow(_cursor,"gold_count");
        final int _cursorIndexOfGoldCountReal = CursorUtil.getColumnIndexOrThrow(_cursor,"gold_count_real");
        final int _cursorIndexOfDailyMaxCount = CursorUtil.getColumnIndexOrThrow(_cursor,"daily_max_count");
        final int _cursorIndexOfUsedCount = CursorUtil.getColumnIndexOrThrow(_cursor,"used_count");
        final int _cursorIndexOfIntervalTime = CursorUtil.getColumnIndexOrThrow(_cursor,"interval_time");
        final int _cursorIndexOfRequsetCoinsSource = CursorUtil.getColumnIndexOrThrow(_cursor,"requset_coins_source");
        // Maps a mission_id to the list that will hold its Mission_Record rows; keys are longs
        // because the fetch binds them with bindLong.
        final LongSparseArray<ArrayList<MissionRecordEntity>> _collectionRecordEntityList = new LongSparseArray<ArrayList<MissionRecordEntity>>();
        // Maps a p_id to the list for its Mission_UsedRecord rows.
        final LongSparseArray<ArrayList<MissionUsedEntity>> _collectionMissionUsedRecordEntities = new LongSparseArray<ArrayList<MissionUsedEntity>>();
        // First pass over every row builds the two key collections from the non-null mission_id
        // and p_id values. A row with a null key adds nothing to that collection.
        while(_cursor.moveToNext()) {
          if (!_cursor.isNull(_cursorIndexOfMissionId)) {
            // Read as long to match the map key, while the entity below stores the same column
            // with getInt.
            final long _tmpKey = _cursor.getLong(_cursorIndexOfMissionId);
            ArrayList<MissionRecordEntity> _tmpRecordsCollection = _collectionRecordEntityList.get(_tmpKey);
            // Rows sharing a mission_id share one list, so each key appears once in the IN list of
            // the fetch.
            if (_tmpRecordsCollection == null) {
              _tmpRecordsCollection = new ArrayList<MissionRecordEntity>();
              _collectionRecordEntityList.put(_tmpKey, _tmpRecordsCollection);
            }
          }
          if (!_cursor.isNull(_cursorIndexOfPId)) {
            final long _tmpKey_1 = _cursor.getLong(_cursorIndexOfPId);
            ArrayList<MissionUsedEntity> _tmpRecordsCollection_1 = _collectionMissionUsedRecordEntities.get(_tmpKey_1);
            // Same deduplication for p_id: missions with equal p_id values receive the same
            // used-record list.
            if (_tmpRecordsCollection_1 == null) {
              _tmpRecordsCollection_1 = new ArrayList<MissionUsedEntity>();
              _collectionMissionUsedRecordEntities.put(_tmpKey_1, _tmpRecordsCollection_1);
            }
          }
        }
        _cursor.moveToPosition(-1);
        // Related rows must be fetched before the result is built, so the lists read back below
        // are already filled.
        __fetchRelationshipMissionRecordAsHabitsTodolistTaskDataEntityMissionRecordEntity(_collectionRecordEntityList);
        // Like the record fetch, it runs inside the transaction opened above and only adds to the
        // lists already in the map.
        __fetchRelationshipMissionUsedRecordAsHabitsTodolistTaskDataEntityMissionUsedEntity(_collectionMissionUsedRecordEntities);
        // Final and assigned on both branches, so every path sets it exactly once.
        final MissionWithRecordEntity _result;
        // Only the first row becomes the result. An empty result set gives null.
        if(_cursor.moveToFirst()) {
          final MissionEntity _tmpMissionEntity;
          // The entity stays null only when every column of the row is null. One non-null column
          // is enough to build an entity, with the other fields set to null.
          if (!(_cursor.isNull(_cursorIndexOfMissionId) && _cursor.isNull(_cursorIndexOfPId) && _cursor.isNull(_cursorIndexOfType) && _cursor.isNull(_cursorIndexOfMissionName) && _cursor.isNull(_cursorIndexOfIconPath) && _cursor.isNull(_cursorIndexOfGoldCount) && _cursor.isNull(_cursorIndexOfGoldCountReal) && _cursor.isNull(_cursorIndexOfDailyMaxCount) && _cursor.isNull(_cursorIndexOfUsedCount) && _cursor.isNull(_cursorIndexOfIntervalTime) && _cursor.isNull(_cursorIndexOfRequsetCoinsSource))) {
            _tmpMissionEntity = new MissionEntity();
            // Integer columns map to nullable values, so SQL NULL becomes null rather than 0.
            if (_cursor.isNull(_cursorIndexOfMissionId)) {
              _tmpMissionEntity.setMission_id(null);
            }else {
              _tmpMissionEntity.setMission_id(_cursor.getInt(_cursorIndexOfMissionId));
            }
            if (_cursor.isNull(_cursorIndexOfPId)) {
              _tmpMissionEntity.setP_id(null);
            }else {
              _tmpMissionEntity.setP_id(_cursor.getInt(_cursorIndexOfPId));
            }
            if (_cursor.isNull(_cursorIndexOfType)) {
              _tmpMissionEntity.setType(null);
            }else {
              _tmpMissionEntity.setType(_cursor.getInt(_cursorIndexOfType));
            }
            // getString returns null for SQL NULL, so the text columns need no isNull check.
            _tmpMissionEntity.setMission_name(_cursor.getString(_cursorIndexOfMissionName));
            _tmpMissionEntity.setIcon_path(_cursor.getString(_cursorIndexOfIconPath));
            // gold_count is read as text here, while the gold_count of Mission_Record is read as
            // an integer.
            _tmpMissionEntity.setGold_count(_cursor.getString(_cursorIndexOfGoldCount));
            _tmpMissionEntity.setGold_count_real(_cursor.getString(_cursorIndexOfGoldCountReal));
            if (_cursor.isNull(_cursorIndexOfDailyMaxCount)) {
              _tmpMissionEntity.setDaily_max_count(null);
            }else {
              _tmpMissionEntity.setDaily_max_count(_cursor.getInt(_cursorIndexOfDailyMaxCount));
            }
            if (_cursor.isNull(_cursorIndexOfUsedCount)) {
              _tmpMissionEntity.setUsed_count(null);
            }else {
              _tmpMissionEntity.setUsed_count(_cursor.getInt(_cursorIndexOfUsedCount));
            }
            if (_cursor.isNull(_cursorIndexOfIntervalTime)) {
              _tmpMissionEntity.setInterval_time(null);
            }else {
              _tmpMissionEntity.setInterval_time(_cursor.getInt(_cursorIndexOfIntervalTime));
            }
            _tmpMissionEntity.setRequset_coins_source(_cursor.getString(_cursorIndexOfRequsetCoinsSource));
          }  else  {
            // An all-NULL row still yields a result object, with a null entity and its two lists.
            _tmpMissionEntity = null;
          }
          // The record list is never null. A null mission_id, or a key with no fetched rows, falls
          // back to an empty list.
          ArrayList<MissionRecordEntity> _tmpRecordEntityListCollection = null;
          // The key is read exactly as in the first pass, so the lookup finds the list that was
          // filled.
          if (!_cursor.isNull(_cursorIndexOfMissionId)) {
            final long _tmpKey_2 = _cursor.getLong(_cursorIndexOfMissionId);
            _tmpRecordEntityListCollection = _collectionRecordEntityList.get(_tmpKey_2);
          }
          if (_tmpRecordEntityListCollection == null) {
            _tmpRecordEntityListCollection = new ArrayList<MissionRecordEntity>();
          }
          // Used records are looked up by the mission's p_id, not its mission_id, to match the
          // p_id column of Mission_UsedRecord.
          ArrayList<MissionUsedEntity> _tmpMissionUsedRecordEntitiesCollection = null;
          if (!_cursor.isNull(_cursorIndexOfPId)) {
            final long _tmpKey_3 = _cursor.getLong(_cursorIndexOfPId);
            _tmpMissionUsedRecordEntitiesCollection = _collectionMissionUsedRecordEntities.get(_tmpKey_3);
          }
          if (_tmpMissionUsedRecordEntitiesCollection == null) {
            _tmpMissionUsedRecordEntitiesCollection = new ArrayList<MissionUsedEntity>();
          }
          // The lists set here are the same objects the fetches appended to, not copies.
          _result = new MissionWithRecordEntity();
          _result.setMissionEntity(_tmpMissionEntity);
          _result.setRecordEntityList(_tmpRecordEntityListCollection);
          _result.setMissionUsedRecordEntities(_tmpMissionUsedRecordEntitiesCollection);
        }  else  {
          _result = null;
        }
        // Marked successful only after the result is complete; an exception before this point
        // makes endTransaction roll back.
        __db.setTransactionSuccessful();
        return _result;
      } finally {
        // The cursor is closed and the statement released before endTransaction, because this
        // finally is nested inside the transaction's.
        _cursor.close();
        _statement.release();
      }
    } finally {
      __db.endTransaction();
    }
  }

  // Loads the same way as getMissionWithRecord, but id is compared with p_id, not mission_id. If
  // several missions share that p_id, only the first is returned.
  @Override
  public MissionWithRecordEntity getMissionWithRecordById(int id) {
    // One placeholder for the id, bound below, instead of putting the value into the SQL text.
    final String _sql = "SELECT * FROM Mission WHERE p_id==?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    // Bind indexes start at 1; the int id is widened to long with no change in value.
    _statement.bindLong(_argIndex, id);
    // Same guard and transaction as in getMissionWithRecord.
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // The cursor lives in the inner try, so it is closed and the statement released on every
      // exit.
      final Cursor _cursor = DBUtil.query(__db, _statement, true, null);
      try {
        // Resolved once; the first pass and the build both reuse these indexes.
        final int _cursorIndexOfMissionId = CursorUtil.getColumnIndexOrThrow(_cursor, "mission_id");
        final int _cursorIndexOfPId = CursorUtil.getColumnIndexOrThrow(_cursor, "p_id");
        final int _cursorIndexOfType = CursorUtil.getColumnIndexOrThrow(_cursor, "type");
        final int _cursorIndexOfMissionName = CursorUtil.getColumnIndexOrThrow(_cursor, "mission_name");
        final int _cursorIndexOfIconPath = CursorUtil.getColumnIndexOrThrow(_cursor, "icon_path");
        final int _cursorIndexOfGoldCount = CursorUtil.getColumnIndexOrThrow(_cursor, "gold_count");
        final int _cursorIndexOfGoldCountReal = CursorUtil.getColumnIndexOrThrow(_cursor, "gold_count_real");
        final int _cursorIndexOfDailyMaxCount = CursorUtil.getColumnIndexOrThrow(_cursor, "daily_max_count");
        final int _cursorIndexOfUsedCount = CursorUtil.getColumnIndexOrThrow(_cursor, "used_count");
        final int _cursorIndexOfIntervalTime = CursorUtil.getColumnIndexOrThrow(_cursor, "interval_time");
        final int _cursorIndexOfRequsetCoinsSource = CursorUtil.getColumnIndexOrThrow(_cursor, "requset_coins_source");
        // Filled by the first pass with one entry per distinct mission_id among the rows.
        final LongSparseArray<ArrayList<MissionRecordEntity>> _collectionRecordEntityList = new LongSparseArray<ArrayList<MissionRecordEntity>>();
        // Every row here has p_id equal to id, so this map gets at most one key, id itself.
        final LongSparseArray<ArrayList<com.peldelin.todolist.task.data.entity.MissionUsedEntity>> _collectionMissionUsedRecordEntities = new LongSparseArray<ArrayList<com.peldelin.todolist.task.data.entity.MissionUsedEntity>>();
        // With three matching rows whose mission_id values are 4, 7 and 7, the record map gets
        // keys 4 and 7 and the used-record map gets only id.
        while (_cursor.moveToNext()) {
          if (!_cursor.isNull(_cursorIndexOfMissionId)) {
            final long _tmpKey = _cursor.getLong(_cursorIndexOfMissionId);
            ArrayList<MissionRecordEntity> _tmpRecordsCollection = _collectionRecordEntityList.get(_tmpKey);
            if (_tmpRecordsCollection == null) {
              _tmpRecordsCollection = new ArrayList<MissionRecordEntity>();
              _collectionRecordEntityList.put(_tmpKey, _tmpRecordsCollection);
            }
          }
          if (!_cursor.isNull(_cursorIndexOfPId)) {
            final long _tmpKey_1 = _cursor.getLong(_cursorIndexOfPId);
            ArrayList<com.peldelin.todolist.task.data.entity.MissionUsedEntity> _tmpRecordsCollection_1 = _collectionMissionUsedRecordEntities.get(_tmpKey_1);
            if (_tmpRecordsCollection_1 == null) {
              _tmpRecordsCollection_1 = new ArrayList<com.peldelin.todolist.task.data.entity.MissionUsedEntity>();
              _collectionMissionUsedRecordEntities.put(_tmpKey_1, _tmpRecordsCollection_1);
            }
          }
        }
        // Back before the first row; moveToFirst below positions it again for the build.
        _cursor.moveToPosition(-1);
        // For the example above the record fetch sends IN (?,?) with keys 4 and 7, while the
        // used-record fetch sends the single key id.
        __fetchRelationshipMissionRecordAsHabitsTodolistTaskDataEntityMissionRecordEntity(_collectionRecordEntityList);
        __fetchRelationshipMissionUsedRecordAsHabitsTodolistTaskDataEntityMissionUsedEntity(_collectionMissionUsedRecordEntities);
        final MissionWithRecordEntity _result;
        // Only the first row is built, although records were fetched for every matching row's
        // mission_id.
        if (_cursor.moveToFirst()) {
          final MissionEntity _tmpMissionEntity;
          // Same all-NULL test as in getMissionWithRecord; since p_id matched id, that column is
          // never NULL here, so an entity is always built.
          if (!(_cursor.isNull(_cursorIndexOfMissionId) && _cursor.isNull(_cursorIndexOfPId) && _cursor.isNull(_cursorIndexOfType) && _cursor.isNull(_cursorIndexOfMissionName) && _cursor.isNull(_cursorIndexOfIconPath) && _cursor.isNull(_cursorIndexOfGoldCount) && _cursor.isNull(_cursorIndexOfGoldCountReal) && _cursor.isNull(_cursorIndexOfDailyMaxCount) && _cursor.isNull(_cursorIndexOfUsedCount) && _cursor.isNull(_cursorIndexOfIntervalTime) && _cursor.isNull(_cursorIndexOfRequsetCoinsSource))) {
            _tmpMissionEntity = new MissionEntity();
            if (_cursor.isNull(_cursorIndexOfMissionId)) {
              _tmpMissionEntity.setMission_id(null);
            } else {
              // Entity ids are stored as Integer via getInt, while the keys above were read as
              // long.
              _tmpMissionEntity.setMission_id(_cursor.getInt(_cursorIndexOfMissionId));
            }
            if (_cursor.isNull(_cursorIndexOfPId)) {
              _tmpMissionEntity.setP_id(null);
            } else {
              // Equals id for every row this query returns.
              _tmpMissionEntity.setP_id(_cursor.getInt(_cursorIndexOfPId));
            }
            if (_cursor.isNull(_cursorIndexOfType)) {
              _tmpMissionEntity.setType(null);
            } else {
              _tmpMissionEntity.setType(_cursor.getInt(_cursorIndexOfType));
            }
            _tmpMissionEntity.setMission_name(_cursor.getString(_cursorIndexOfMissionName));
            _tmpMissionEntity.setIcon_path(_cursor.getString(_cursorIndexOfIconPath));
            // Text again, like the same column in getMissionWithRecord.
            _tmpMissionEntity.setGold_count(_cursor.getString(_cursorIndexOfGoldCount));
            _tmpMissionEntity.setGold_count_real(_cursor.getString(_cursorIndexOfGoldCountReal));
            if (_cursor.isNull(_cursorIndexOfDailyMaxCount)) {
              _tmpMissionEntity.setDaily_max_count(null);
            } else {
              _tmpMissionEntity.setDaily_max_count(_cursor.getInt(_cursorIndexOfDailyMaxCount));
            }
            if (_cursor.isNull(_cursorIndexOfUsedCount)) {
              _tmpMissionEntity.setUsed_count(null);
            } else {
              _tmpMissionEntity.setUsed_count(_cursor.getInt(_cursorIndexOfUsedCount));
            }
            if (_cursor.isNull(_cursorIndexOfIntervalTime)) {
              _tmpMissionEntity.setInterval_time(null);
            } else {
              _tmpMissionEntity.setInterval_time(_cursor.getInt(_cursorIndexOfIntervalTime));
            }
            // getString returns null for SQL NULL, so this field needs no separate check.
            _tmpMissionEntity.setRequset_coins_source(_cursor.getString(_cursorIndexOfRequsetCoinsSource));
          }  else  {
            _tmpMissionEntity = null;
          }
          // A mission_id with no Mission_Record rows still maps to the empty list made in the
          // first pass.
          ArrayList<MissionRecordEntity> _tmpRecordEntityListCollection = null;
          if (!_cursor.isNull(_cursorIndexOfMissionId)) {
            final long _tmpKey_2 = _cursor.getLong(_cursorIndexOfMissionId);
            _tmpRecordEntityListCollection = _collectionRecordEntityList.get(_tmpKey_2);
          }
          if (_tmpRecordEntityListCollection == null) {
            _tmpRecordEntityListCollection = new ArrayList<MissionRecordEntity>();
          }
          ArrayList<com.peldelin.todolist.task.data.entity.MissionUsedEntity> _tmpMissionUsedRecordEntitiesCollection = null;
          // Always taken here, because p_id is never NULL in this query's rows, so the list is the
          // one stored under id.
          if (!_cursor.isNull(_cursorIndexOfPId)) {
            final long _tmpKey_3 = _cursor.getLong(_cursorIndexOfPId);
            _tmpMissionUsedRecordEntitiesCollection = _collectionMissionUsedRecordEntities.get(_tmpKey_3);
          }
          // Never true here, since the first pass put a list under id for every row.
          if (_tmpMissionUsedRecordEntitiesCollection == null) {
            _tmpMissionUsedRecordEntitiesCollection = new ArrayList<com.peldelin.todolist.task.data.entity.MissionUsedEntity>();
          }
          // The result holds references to the map's lists, which no other code touches after this
          // return.
          _result = new MissionWithRecordEntity();
          _result.setMissionEntity(_tmpMissionEntity);
          _result.setRecordEntityList(_tmpRecordEntityListCollection);
          _result.setMissionUsedRecordEntities(_tmpMissionUsedRecordEntitiesCollection);
        } else {
          _result = null;
        }
        // Reached only when every step above succeeded; a throw skips it and endTransaction rolls
        // back.
        __db.setTransactionSuccessful();
        return _result;
      } finally {
        // Closes the Mission cursor and returns the statement to Room's pool of queries.
        _cursor.close();
        _statement.release();
      }
    } finally {
      // Runs last on every path, ending the transaction begun before the query.
      __db.endTransaction();
    }
  }

  // Appends each Mission_Record row whose mission_id is a key of _map to that key's list. Rows
  // whose key is not in _map are skipped.
  private void __fetchRelationshipMissionRecordAsHabitsTodolistTaskDataEntityMissionRecordEntity(
      final LongSparseArray<ArrayList<MissionRecordEntity>> _map) {
    // No keys means nothing to attach, so no SQL is built or sent.
    if (_map.isEmpty()) {
      return;
    }
    // check if the size is too big, if so divide;
    if(_map.size() > RoomDatabase.MAX_BIND_PARAMETER_CNT)  {
      // Too many keys for one statement, so they are sent in chunks of MAX_BIND_PARAMETER_CNT,
      // recursing on each chunk. With a limit of N and 2N+5 keys, the loop sends two full chunks
      // and the tail check sends the last 5.
      LongSparseArray<ArrayList<MissionRecordEntity>> _tmpInnerMap = new LongSparseArray<ArrayList<MissionRecordEntity>>(RoomDatabase.MAX_BIND_PARAMETER_CNT);
      // _tmpIndex counts keys in the current chunk, _mapIndex the keys taken from _map so far.
      int _tmpIndex = 0;
      int _mapIndex = 0;
      final int _limit = _map.size();
      while (_mapIndex < _limit) {
        // The chunk holds the same list objects as _map, so rows appended in the recursive call
        // land in the caller's lists.
        _tmpInnerMap.put(_map.keyAt(_mapIndex), _map.valueAt(_mapIndex));
        _mapIndex++;
        _tmpIndex++;
        if (_tmpIndex == RoomDatabase.MAX_BIND_PARAMETER_CNT) {
          // Each chunk has exactly MAX_BIND_PARAMETER_CNT keys, so the recursive call takes the
          // single-query path below instead of splitting again.
          __fetchRelationshipMissionRecordAsHabitsTodolistTaskDataEntityMissionRecordEntity(_tmpInnerMap);
          // A fresh map is started because the full chunk has already been queried and its rows
          // attached.
          _tmpInnerMap = new LongSparseArray<ArrayList<MissionRecordEntity>>(RoomDatabase.MAX_BIND_PARAMETER_CNT);
          _tmpIndex = 0;
        }
      }
      // Skipped when the key count is an exact multiple of the limit, because the loop has already
      // sent every chunk.
      if(_tmpIndex > 0) {
        __fetchRelationshipMissionRecordAsHabitsTodolistTaskDataEntityMissionRecordEntity(_tmpInnerMap);
      }
      // done with the recursion.
      return;
    }
    // One placeholder per key in the IN list. For example, 3 keys give IN (?,?,?) and three
    // bindLong calls, in map order.
    final StringBuilder _stringBuilder = StringUtil.newStringBuilder();
    // Only the four columns the entity needs are selected, with mission_id serving both as the key
    // and as a field.
    _stringBuilder.append("SELECT `record_id`,`mission_id`,`record_time`,`gold_count` FROM `Mission_Record` WHERE `mission_id` IN (");
    final int _inputSize = _map.size();
    // appendPlaceholders writes _inputSize question marks separated by commas.
    StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
    _stringBuilder.append(")");
    final String _sql = _stringBuilder.toString();
    // The IN list is the only argument, so the bind count equals the key count.
    final int _argCount = 0 + _inputSize;
    // The statement must be acquired with exactly as many slots as there are bindLong calls below.
    final RoomSQLiteQuery _stmt = RoomSQLiteQuery.acquire(_sql, _argCount);
    int _argIndex = 1;
    // Keys are bound in the map's order, which for LongSparseArray is ascending key order.
    for (int i = 0; i < _map.size(); i++) {
      final long _item = _map.keyAt(i);
      _stmt.bindLong(_argIndex, _item);
      _argIndex++;
    }
    // This query returns nothing to the caller, so its rows are consumed here and the cursor
    // closed in finally.
    final Cursor _cursor = DBUtil.query(__db, _stmt, false, null);
    try {
      // getColumnIndex returns -1 for a missing column instead of throwing as
      // getColumnIndexOrThrow does.
      final int _itemKeyIndex = CursorUtil.getColumnIndex(_cursor, "mission_id");
      // Without a mission_id column no row can be matched to a list, so every list is left as it
      // was.
      if (_itemKeyIndex == -1) {
        return;
      }
      final int _cursorIndexOfRecordId = CursorUtil.getColumnIndexOrThrow(_cursor, "record_id");
      final int _cursorIndexOfMissionId = CursorUtil.getColumnIndexOrThrow(_cursor, "mission_id");
      final int _cursorIndexOfRecordTime = CursorUtil.getColumnIndexOrThrow(_cursor, "record_time");
      final int _cursorIndexOfGoldCount = CursorUtil.getColumnIndexOrThrow(_cursor, "gold_count");
      while (_cursor.moveToNext()) {
        // A Mission_Record row with NULL mission_id cannot belong to any mission, so it is
        // skipped.
        if (!_cursor.isNull(_itemKeyIndex)) {
          final long _tmpKey = _cursor.getLong(_itemKeyIndex);
          // Looks up by the row's key; with keys 4 and 7 bound, rows for 4 go to list 4 and rows
          // for 7 to list 7.
          ArrayList<MissionRecordEntity> _tmpRecordEntityListCollection = _map.get(_tmpKey);
          // Keys returned by the query but absent from _map are dropped.
          if (_tmpRecordEntityListCollection != null) {
            final MissionRecordEntity _item_1;
            _item_1 = new MissionRecordEntity();
            if (_cursor.isNull(_cursorIndexOfRecordId)) {
              _item_1.setRecord_id(null);
            } else {
              _item_1.setRecord_id(_cursor.getInt(_cursorIndexOfRecordId));
            }
            if (_cursor.isNull(_cursorIndexOfMissionId)) {
              _item_1.setMission_id(null);
            } else {
              _item_1.setMission_id(_cursor.getInt(_cursorIndexOfMissionId));
            }
            // record_time is read as text; getString gives null for NULL.
            _item_1.setRecord_time(_cursor.getString(_cursorIndexOfRecordTime));
            if (_cursor.isNull(_cursorIndexOfGoldCount)) {
              _item_1.setGold_count(null);
            } else {
              _item_1.setGold_count(_cursor.getInt(_cursorIndexOfGoldCount));
            }
            // Rows for one key accumulate in cursor order; the SQL has no ORDER BY, so that order
            // is whatever SQLite returns.
            _tmpRecordEntityListCollection.add(_item_1);
          }
        }
      }
    } finally {
      // Closed on every exit, including the early return when the key column is absent.
      _cursor.close();
    }
  }

  // Same scheme as the record fetch, but for Mission_UsedRecord rows keyed by p_id. No gold_count
  // column is read.
  private void __fetchRelationshipMissionUsedRecordAsHabitsTodolistTaskDataEntityMissionUsedEntity(
      final LongSparseArray<ArrayList<com.peldelin.todolist.task.data.entity.MissionUsedEntity>> _map) {
    // Empty when every Mission row had a NULL p_id; then no query runs.
    if (_map.isEmpty()) {
      return;
    }
    // check if the size is too big, if so divide;
    if(_map.size() > RoomDatabase.MAX_BIND_PARAMETER_CNT)  {
      // Chunking as above keeps each IN list within MAX_BIND_PARAMETER_CNT.
      LongSparseArray<ArrayList<com.peldelin.todolist.task.data.entity.MissionUsedEntity>> _tmpInnerMap = new LongSparseArray<ArrayList<com.peldelin.todolist.task.data.entity.MissionUsedEntity>>(RoomDatabase.MAX_BIND_PARAMETER_CNT);
      int _tmpIndex = 0;
      int _mapIndex = 0;
      final int _limit = _map.size();
      while (_mapIndex < _limit) {
        // Shares list objects with _map exactly as the record fetch does.
        _tmpInnerMap.put(_map.keyAt(_mapIndex), _map.valueAt(_mapIndex));
        _mapIndex++;
        _tmpIndex++;
        if (_tmpIndex == RoomDatabase.MAX_BIND_PARAMETER_CNT) {
          __fetchRelationshipMissionUsedRecordAsHabitsTodolistTaskDataEntityMissionUsedEntity(_tmpInnerMap);
          _tmpInnerMap = new LongSparseArray<ArrayList<com.peldelin.todolist.task.data.entity.MissionUsedEntity>>(RoomDatabase.MAX_BIND_PARAMETER_CNT);
          _tmpIndex = 0;
        }
      }
      // Sends the keys left after the last full chunk.
      if(_tmpIndex > 0) {
        __fetchRelationshipMissionUsedRecordAsHabitsTodolistTaskDataEntityMissionUsedEntity(_tmpInnerMap);
      }
      // done with the recursion.
      return;
    }
    final StringBuilder _stringBuilder = StringUtil.newStringBuilder();
    _stringBuilder.append("SELECT `record_id`,`p_id`,`record_time` FROM `Mission_UsedRecord` WHERE `p_id` IN (");
    final int _inputSize = _map.size();
    StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
    _stringBuilder.append(")");
    final String _sql = _stringBuilder.toString();
    // The bind count equals the key count, as in the record fetch.
    final int _argCount = 0 + _inputSize;
    final RoomSQLiteQuery _stmt = RoomSQLiteQuery.acquire(_sql, _argCount);
    int _argIndex = 1;
    // Bound in ascending key order, since LongSparseArray keeps its keys sorted.
    for (int i = 0; i < _map.size(); i++) {
      final long _item = _map.keyAt(i);
      _stmt.bindLong(_argIndex, _item);
      _argIndex++;
    }
    final Cursor _cursor = DBUtil.query(__db, _stmt, false, null);
    try {
      final int _itemKeyIndex = CursorUtil.getColumnIndex(_cursor, "p_id");
      // Without a p_id column nothing can be matched, so the lists stay unchanged.
      if (_itemKeyIndex == -1) {
        return;
      }
      final int _cursorIndexOfRecordId = CursorUtil.getColumnIndexOrThrow(_cursor, "record_id");
      final int _cursorIndexOfPId = CursorUtil.getColumnIndexOrThrow(_cursor, "p_id");
      final int _cursorIndexOfRecordTime = CursorUtil.getColumnIndexOrThrow(_cursor, "record_time");
      while (_cursor.moveToNext()) {
        // Rows with NULL p_id are never matched and are skipped.
        if (!_cursor.isNull(_itemKeyIndex)) {
          final long _tmpKey = _cursor.getLong(_itemKeyIndex);
          ArrayList<com.peldelin.todolist.task.data.entity.MissionUsedEntity> _tmpRecordEntityListCollection = _map.get(_tmpKey);
          // A p_id not in this chunk's map is dropped.
          if (_tmpRecordEntityListCollection != null) {
            final com.peldelin.todolist.task.data.entity.MissionUsedEntity _item_1;
            _item_1 = new com.peldelin.todolist.task.data.entity.MissionUsedEntity();
            if (_cursor.isNull(_cursorIndexOfRecordId)) {
              _item_1.setRecord_id(null);
            } else {
              _item_1.setRecord_id(_cursor.getInt(_cursorIndexOfRecordId));
            }
            if (_cursor.isNull(_cursorIndexOfPId)) {
              _item_1.setP_id(null);
            } else {
              _item_1.setP_id(_cursor.getInt(_cursorIndexOfPId));
            }
            // Text value, null when the column is NULL.
            _item_1.setRecord_time(_cursor.getString(_cursorIndexOfRecordTime));
            // Appended in cursor order; several used records with one p_id all go to the same
            // list.
            _tmpRecordEntityListCollection.add(_item_1);
          }
        }
      }
    } finally {
      // Closed on every exit, including the early return.
      _cursor.close();
    }
  }
}
