package com.game.coingamelib.luckywheel.data;

import androidx.lifecycle.LiveData;

import com.peldelin.todolist.task.data.database.CoinSystemDataBase;
import com.peldelin.todolist.task.data.entity.MissionRecordEntity;
import com.peldelin.todolist.task.util.TimeUtil;

import java.util.List;

public class MissionQuery {

    private static MissionQuery instance = new MissionQuery();

    private MissionQuery() {
    }

    /**
     * Today's records for the given mission ids; the start of today is passed to the DAO as its
     * decimal string.
     */
    public static LiveData<List<MissionRecordEntity>>  queryMissionRecords(int[] ids){
        return CoinSystemDataBase.getInstance().getCoinDao().getRecordsByMissionIds(ids, TimeUtil.getTodayStartTime()+"");
    }
}
