/*
 * Checks what TestHost.start leaves behind once CoinSdk has started: missions loaded into the
 * database once, gold info and config fetched from the test server and applied, and a Firebase
 * config fetch tried. A second init must not add missions again. activatefetch is shown to pick up
 * a changed server value and push it into derived state such as the gift intervals. The Unity
 * bridge is checked by capturing System.out, where messages to the Controller object are printed.
 */
package com.peldelin.todolist.task;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Application;

import com.dorvebex.UnityMessenger;
import com.peldelin.todolist.task.data.database.CoinSystemDataBase;
import com.peldelin.todolist.task.data.entity.MissionEntity;
import com.peldelin.todolist.task.host.TestHost;
import com.peldelin.todolist.task.livedata.CoinRepository;
import com.peldelin.todolist.task.remoteconfig.SgRemoteConfig;
import com.peldelin.todolist.task.util.MissionLoader;
import com.peldelin.todolist.task.util.RewardRangeConfig;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;

/** The module's start, the server config, the Unity bridge and the Firebase config. */
@RunWith(RobolectricTestRunner.class)
public class StartJobsTest {
    private Application app;

    @Before
    public void setUp() throws Exception {
        app = TestHost.start();
    }

    /**
     * Scans every mission for the p_id; a missing one fails with its id named rather than as a
     * later null.
     */
    private static MissionEntity mission(int pId) {
        for (MissionEntity m : CoinSystemDataBase.getInstance().getTaskDao().getAll()) {
            if (m.getP_id() == pId) return m;
        }
        throw new AssertionError("no mission " + pId);
    }

    @Test
    public void initFillsMissionsOnceAndStartsTheRest() throws Exception {
        assertEquals(app, CoinSdk.getAppContext());
        int missions = CoinSystemDataBase.getInstance().getTaskDao().getAll().size();
        // The table holds exactly the missions MissionLoader provides, no more.
        assertEquals(MissionLoader.loadMissions().size(), missions);
        assertEquals("NewUser", mission(6).getMission_name());

        // the rest started: gold info and config answered by the server and applied
        assertTrue(TestHost.server.log.toString(), TestHost.server.log.contains("getAvailableGoldInfo 200"));
        assertTrue(TestHost.server.log.toString(), TestHost.server.log.contains("getConfig 200"));
        // A fresh account holds 0 coins once gold info is applied.
        assertEquals(Integer.valueOf(0), CoinRepository.getCoinCountLiveData().getValue());
        assertEquals(Boolean.TRUE, SgRemoteConfig.getSgRemoteConfigInitSuccess().getValue());

        // Running init again and settling must leave the row count unchanged.
        CoinSdk.init(app);
        TestHost.settle();
        assertEquals(missions, CoinSystemDataBase.getInstance().getTaskDao().getAll().size());
    }

    @Test
    public void activatefetchStoresAndAppliesServerConfig() throws Exception {
        assertEquals("120", SgRemoteConfig.getString(SgRemoteConfig.FLOAT_COINS_2_INTERVALTIME));
        // A missing key reads as an empty string, not null.
        assertEquals("", SgRemoteConfig.getString("no_such_key"));
        // FLOAT_COINS_1 feeds the first interval and FLOAT_COINS_2, at "120", the second.
        assertArrayEquals(new int[]{60, 120, 300, 600}, CoinSdk.giftIntervals);
        // Server config also rewrites mission rows: mission 6's reward range and mission 2's daily
        // cap.
        assertEquals("4000-6000", mission(6).getGold_count_real());
        assertEquals(Integer.valueOf(12), mission(2).getDaily_max_count());
        // A zero balance falls in a 1.5 range, so 10 becomes 15.
        assertEquals(15, RewardRangeConfig.scaleReward(10));
        assertTrue(TargetUserChecker.serverResult);

        // a changed value is rewritten, an equal one kept
        TestHost.server.setConfig(SgRemoteConfig.FLOAT_COINS_1_INTERVALTIME, "90");
        SgRemoteConfig.getInstance(app).activatefetch();
        TestHost.settle();
        assertEquals("90", SgRemoteConfig.getString(SgRemoteConfig.FLOAT_COINS_1_INTERVALTIME));
        // Only the first interval moves to 90; the other three keep their values.
        assertArrayEquals(new int[]{90, 120, 300, 600}, CoinSdk.giftIntervals);
    }

    @Test
    public void unityMessagesGoToController() {
        PrintStream out = System.out;
        ByteArrayOutputStream buffer = new ByteArrayOutputStream();
        // System.out is restored in finally, so a failing call can't leave later output going into
        // the buffer.
        System.setOut(new PrintStream(buffer, true));
        try {
            UnityMessenger.sendIntMessage("OnCoins", -7);
            UnityMessenger.sendMessage("OnWithdraw", "done");
        } finally {
            System.setOut(out);
        }
        // Each message prints as UnitySendMessage, then Controller, the method and the value.
        assertTrue(buffer.toString().contains("UnitySendMessage Controller OnCoins -7"));
        assertTrue(buffer.toString().contains("UnitySendMessage Controller OnWithdraw done"));
    }

    @Test
    public void firebaseInitFetchesAndTellsNothingOnFailure() throws Exception {
        // placeholder options: the fetch fails without network, so TargetUserChecker is not told
        TestHost.waitFor(() -> logged("FirebaseConfig", "onFailure") || logged("FirebaseConfig", "fetchConfig error"));
        assertTrue(logged("FirebaseConfig", "fetchConfig"));
        assertFalse(TargetUserChecker.firebaseResult);
        assertTrue(TargetUserChecker.serverResult);
    }

    /**
     * True when any line under the tag begins with the given text.
     */
    private static boolean logged(String tag, String start) {
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag(tag)) {
            if (item.msg.startsWith(start)) return true;
        }
        return false;
    }
}
