/*
 * Checks on the app's Room database that the two update queries choose rows by p_id, not by the
 * mission_id key. It also checks that the joined read by id takes a p_id as well.
 */
package com.peldelin.todolist.task.data.dao;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;

import com.peldelin.todolist.task.data.database.CoinSystemDataBase;
import com.peldelin.todolist.task.data.entity.MissionEntity;
import com.peldelin.todolist.task.host.TestHost;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The Room DAO writes by p_id and the reads by id that the missions rest on. */
@RunWith(RobolectricTestRunner.class)
public class MissionDaoTest {

    @Test
    public void missionsAreChangedByPIdAndReadById() throws Exception {
        TestHost.start();
        CoinSystemDataBase db = CoinSystemDataBase.getInstance();
        MissionDao missions = db.getTaskDao();
        MissionWithRecordDao withRecords = db.getMissionWithRecordDao();

        // The first call writes a range to p_id 2. The second takes (count, p_id), so p_id 3 gets
        // a daily max of 7. The asserts show that each touched only its own row.
        missions.updateGoldCountReal("1-2", 2);
        missions.updateDailyMaxCount(7, 3);
        MissionEntity two = withRecords.getMissionWithRecordById(2).getMissionEntity();
        MissionEntity three = withRecords.getMissionWithRecordById(3).getMissionEntity();
        assertEquals("1-2", two.getGold_count_real());
        assertEquals(Integer.valueOf(7), three.getDaily_max_count());
        assertNotEquals("1-2", three.getGold_count_real());
        // getMission takes the mission_id key. Getting p_id 2 back ties the two id spaces
        // together.
        assertEquals(Integer.valueOf(2), missions.getMission(two.getMission_id()).getP_id());
        // A p_id with no row gives null rather than an exception.
        assertNull(withRecords.getMissionWithRecordById(99));
    }
}
