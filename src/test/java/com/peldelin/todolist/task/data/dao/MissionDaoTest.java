package com.peldelin.todolist.task.data.dao;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;

import androidx.lifecycle.LiveData;

import com.peldelin.todolist.task.data.database.CoinSystemDataBase;
import com.peldelin.todolist.task.data.entity.MissionEntity;
import com.peldelin.todolist.task.data.entity.MissionRecordEntity;
import com.peldelin.todolist.task.data.entity.MissionUsedEntity;
import com.peldelin.todolist.task.data.entity.MissionWithRecordEntity;
import com.peldelin.todolist.task.host.TestHost;
import com.peldelin.todolist.task.util.TimeUtil;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

/** The Room DAOs the mission jobs rest on: writes by p_id, relations, the day queries. */
@RunWith(RobolectricTestRunner.class)
public class MissionDaoTest {

    private static <T> T read(LiveData<T> live) throws Exception {
        List<T> values = new ArrayList<>();
        live.observeForever(values::add);
        TestHost.waitFor(() -> !values.isEmpty());
        return values.get(0);
    }

    @Test
    public void missionsAreChangedByPIdAndReadWithTheirRecords() throws Exception {
        TestHost.start();
        CoinSystemDataBase db = CoinSystemDataBase.getInstance();
        MissionDao missions = db.getTaskDao();
        MissionWithRecordDao withRecords = db.getLogDao();

        missions.updateName("1-2", 2);
        missions.updateProgress(7, 3);
        MissionEntity two = withRecords.getMissionWithRecordById(2).getMissionEntity();
        MissionEntity three = withRecords.getMissionWithRecordById(3).getMissionEntity();
        assertEquals("1-2", two.getGold_count_real());
        assertEquals(Integer.valueOf(7), three.getDaily_max_count());
        assertNotEquals("1-2", three.getGold_count_real());
        assertEquals(Integer.valueOf(2), missions.getMission(two.getMission_id()).getP_id());
        assertEquals(Integer.valueOf(6), withRecords.getMissionWithRecord().getMissionEntity().getP_id());
        assertNull(withRecords.getMissionWithRecordById(99));

        long today = TimeUtil.getTodayStartTime();
        int wheel = withRecords.getMissionWithRecordById(10).getMissionEntity().getMission_id();
        int wheelX2 = withRecords.getMissionWithRecordById(11).getMissionEntity().getMission_id();
        insert(db, wheel, today + 5, 5);
        insert(db, wheel, today - 5, 7);
        insert(db, wheelX2, today + 9, 3);
        MissionUsedEntity used = new MissionUsedEntity();
        used.setP_id(10);
        used.setRecord_time("" + today);
        db.getConfigDao().insert(used);

        MissionWithRecordEntity loaded = withRecords.getMissionWithRecordById(10);
        assertEquals(2, loaded.getRecordEntityList().size());
        assertEquals(1, loaded.getMissionUsedRecordEntities().size());
        assertEquals(Integer.valueOf(10), loaded.getMissionUsedRecordEntities().get(0).getP_id());

        MissionRecordDao records = db.getCoinDao();
        assertEquals(1, read(records.getRecordsByMissionIds(new int[]{10}, "" + today)).size());
        assertEquals(2, read(records.getRecordsByMissionIds(new int[]{10, 11}, "" + today)).size());
        assertEquals(Integer.valueOf(8), read(records.getTotalGoldSince("" + today)));
        assertNull(read(records.getTotalGoldSince("" + (today + 10))));
    }

    private static void insert(CoinSystemDataBase db, int missionId, long time, int gold) {
        MissionRecordEntity record = new MissionRecordEntity();
        record.setMission_id(missionId);
        record.setRecord_time("" + time);
        record.setGold_count(gold);
        db.getCoinDao().insert(record);
    }
}
