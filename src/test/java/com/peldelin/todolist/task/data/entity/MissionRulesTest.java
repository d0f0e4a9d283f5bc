/*
 * Checks the derived state of a joined mission row: today's record count, the interval countdown,
 * the used count, clickability and the display text. Rows are inserted straight through the DAOs
 * with times taken from the app Clock, and the mission is then reloaded by p_id. A record 1 s
 * before today's start stands for yesterday, which shows that each rule counts only today's rows.
 * The as helper copies a loaded row into a MissionGiftBoxEntity or MissionGiftCoinEntity, so the
 * subclasses' overrides can be compared with the base rules on the same data.
 */
package com.peldelin.todolist.task.data.entity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.peldelin.todolist.task.R;
import com.peldelin.todolist.task.data.database.CoinSystemDataBase;
import com.peldelin.todolist.task.data.entity.mission.MissionGiftBoxEntity;
import com.peldelin.todolist.task.data.entity.mission.MissionGiftCoinEntity;
import com.peldelin.todolist.task.host.TestHost;
import com.peldelin.todolist.task.util.Clock;
import com.peldelin.todolist.task.util.TimeUtil;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** Mission rules on records of today and yesterday. */
@RunWith(RobolectricTestRunner.class)
public class MissionRulesTest {

    private CoinSystemDataBase db;

    @Before
    public void setUp() throws Exception {
        TestHost.start();
        db = CoinSystemDataBase.getInstance();
    }

    /**
     * Reloads on every call, so each read sees the rows inserted since the last one.
     */
    private MissionWithRecordEntity mission(int pId) {
        return db.getMissionWithRecordDao().getMissionWithRecordById(pId);
    }

    private static long now() {
        return Clock.getInstance().getCurrentTime();
    }

    /**
     * One second before today's start, which falls on the previous day.
     */
    private static long yesterday() {
        return TimeUtil.getTodayStartTime() - 1000;
    }

    /**
     * Record rows are keyed by mission_id, not p_id, so the id is looked up first. The time is
     * stored as a string of epoch millis.
     */
    private void record(int pId, long time) {
        MissionRecordEntity record = new MissionRecordEntity();
        record.setMission_id(mission(pId).getMissionEntity().getMission_id());
        record.setRecord_time("" + time);
        db.getCoinDao().insert(record);
    }

    /**
     * Copies the three joined parts into an empty subclass instance, so the subclass's rules run
     * on the same data.
     */
    private static <T extends MissionWithRecordEntity> T as(T view, MissionWithRecordEntity from) {
        view.setMissionEntity(from.getMissionEntity());
        view.setRecordEntityList(from.getRecordEntityList());
        view.setMissionUsedRecordEntities(from.getMissionUsedRecordEntities());
        return view;
    }

    @Test
    public void dailyMaxCountsOnlyTodaysRecords() {
        // Gives p_id 10 a daily max of 2. One of the two records below is from yesterday, so only
        // 1 counts and the limit is not reached.
        db.getTaskDao().updateDailyMaxCount(2, 10);
        record(10, yesterday());
        record(10, now());
        MissionWithRecordEntity wheel = mission(10);
        assertEquals(1, wheel.getDailyRecordcount());
        assertFalse(wheel.isOverDailyMax());
        assertEquals("+" + wheel.getMissionEntity().getGold_count(), wheel.getDisplayNumber());

        // A second record today makes 2 of 2. The base text becomes the "got" string, while the
        // gift box shows nothing and is not clickable.
        record(10, now());
        wheel = mission(10);
        assertEquals(2, wheel.getDailyRecordcount());
        assertTrue(wheel.isOverDailyMax());
        String got = RuntimeEnvironment.getApplication().getString(R.string.txt_mission_item_got);
        assertEquals(got, wheel.getDisplayNumber());
        MissionGiftBoxEntity box = as(new MissionGiftBoxEntity(), wheel);
        assertFalse(box.isClickable());
        assertEquals("", box.getDisplayNumber());
        // p_id 13 has no records here, so its box stays clickable.
        assertTrue(as(new MissionGiftBoxEntity(), mission(13)).isClickable());
    }

    @Test
    public void intervalLeavesTimeAndTextUntilItEnds() {
        record(2, now() - 100 * 1000);   // float coins: 300 s interval
        // 400 s ago lies past p_id 3's interval, so that mission is ready.
        record(3, now() - 400 * 1000);
        MissionWithRecordEntity waiting = mission(2), ready = mission(3);

        assertTrue(waiting.isInIntervalTime());
        // 100 s into 300 leaves at most 200 s, less whatever has passed since. 190 to 200 s shows
        // as 03:10 to 03:20, hence the 03:[12] pattern.
        long left = TimeUtil.getLeftTime(waiting);
        assertTrue("" + left, left > 190 * 1000 && left <= 200 * 1000);
        assertTrue(waiting.getDisplayNumber(), waiting.getDisplayNumber().matches("03:[12]\\d"));
        assertFalse(waiting.isClickable());
        assertFalse(as(new MissionGiftBoxEntity(), waiting).isClickable());
        // While waiting, the box shows the same countdown text as the base class.
        assertEquals(waiting.getDisplayNumber(), as(new MissionGiftBoxEntity(), waiting).getDisplayNumber());
        assertFalse(as(new MissionGiftCoinEntity(), waiting).isDistanceNextTime0());

        assertFalse(ready.isInIntervalTime());
        assertEquals("+" + ready.getMissionEntity().getGold_count(), ready.getDisplayNumber());
        assertTrue(ready.isClickable());
        assertTrue(as(new MissionGiftBoxEntity(), ready).isClickable());
        assertTrue(as(new MissionGiftCoinEntity(), ready).isDistanceNextTime0());
    }

    @Test
    public void usedCountCountsTodaysUsesUpToTheMissionsCount() {
        // p_id 13 gets a used count of 2 and one use dated yesterday. Today's uses are 0, so the
        // mission is neither over its count nor clickable.
        MissionEntity box = mission(13).getMissionEntity();
        box.setUsed_count(2);
        db.getTaskDao().update(box);
        MissionUsedEntity old = new MissionUsedEntity();
        old.setP_id(13);
        old.setRecord_time("" + yesterday());
        db.getMissionUsedDao().insert(old);
        assertFalse(mission(13).isOverUsedCount());
        assertFalse(mission(13).isClickable());

        // After three uses the joined list holds 3 rows, but today's count is 2. That equals the
        // used count, so the mission is over it and clickable.
        for (int i = 0; i < 3; i++) {
            MissionWithRecordEntity.doUsedMission(13);
        }
        MissionWithRecordEntity used = mission(13);
        assertEquals(3, used.getMissionUsedRecordEntities().size());
        assertEquals(2, used.getDailyUsedcount());
        assertTrue(used.isOverUsedCount());
        assertTrue(used.isClickable());

        // Afterwards the mission's use list is empty.
        used.removeUsedMission();
        assertTrue(mission(13).getMissionUsedRecordEntities().isEmpty());

        // used count 0: no use needed, none recorded; unknown ids do nothing
        MissionWithRecordEntity.doUsedMission(14);
        MissionWithRecordEntity.doUsedMission(99);
        assertTrue(mission(14).isOverUsedCount());
        assertTrue(mission(14).getMissionUsedRecordEntities().isEmpty());
    }
}
