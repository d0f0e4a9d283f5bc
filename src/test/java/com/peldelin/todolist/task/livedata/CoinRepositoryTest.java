/*
 * Checks CoinRepository against TestHost's coin server. After start-up the count LiveData holds
 * the server's balance and Clock holds the server's time. A failed sync raises StatusLiveData's
 * flag and leaves the count at 0. The second test inserts record rows on either side of today's
 * start and watches the per-day LiveData. It then moves Clock a day ahead to see them reload for
 * the new day.
 */
package com.peldelin.todolist.task.livedata;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.os.Looper;

import com.peldelin.todolist.task.data.database.CoinSystemDataBase;
import com.peldelin.todolist.task.data.entity.MissionEntity;
import com.peldelin.todolist.task.data.entity.MissionRecordEntity;
import com.peldelin.todolist.task.host.TestHost;
import com.peldelin.todolist.task.util.Clock;
import com.peldelin.todolist.task.util.CoinApi;
import com.peldelin.todolist.task.util.TimeUtil;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;

/** The coin balance from the server, the status flag on failure, today's local records. */
@RunWith(RobolectricTestRunner.class)
public class CoinRepositoryTest {

    @Test
    public void balanceFromServerAfterStartAndFailuresRaiseTheFlag() throws Exception {
        Application app = TestHost.prepare();
        TestHost.server.newUserCoins = 1234;
        // Server time is zeroed first, so the Clock assertion below can pass only if init stored
        // the server's time.
        Clock.getInstance().setServerTime(0);
        TestHost.init(app);
        assertEquals(Integer.valueOf(1234), CoinRepository.getCoinCountLiveData().getValue());
        // the server's time went into Clock
        assertEquals(System.currentTimeMillis(), Clock.getInstance().getTimeMillis(), 5000);

        // refused (unknown endpoint): the flag goes up, the count stays at the 0 set before the request
        StatusLiveData.getFlagLiveData().setValue(false);
        CoinApi.setServerUrl(TestHost.server.url() + "/gone");
        CoinRepository.syncCoinsFromServer();
        TestHost.waitFor(() -> StatusLiveData.getFlagLiveData().getValue());
        assertEquals(Integer.valueOf(0), CoinRepository.getCoinCountLiveData().getValue());

        // no server at all
        StatusLiveData.getFlagLiveData().setValue(false);
        // 99 makes the reset to 0 visible, since the request below cannot succeed.
        CoinRepository.getCoinCountLiveData().setValue(99);
        // Nothing listens on loopback port 1, so the connection fails.
        CoinApi.setServerUrl("http://127.0.0.1:1");
        CoinRepository.syncCoinsFromServer();
        TestHost.waitFor(() -> StatusLiveData.getFlagLiveData().getValue());
        TestHost.settle();
        assertEquals(Integer.valueOf(0), CoinRepository.getCoinCountLiveData().getValue());
    }

    @Test
    public void onlyTodaysRecordsCountAndADayChangeReloadsThem() throws Exception {
        TestHost.start();
        // The database assigns mission ids, so the float-coin mission is found by its p_id, 2.
        int floatCoin = -1;
        for (MissionEntity m : CoinSystemDataBase.getInstance().getTaskDao().getAll()) {
            if (m.getP_id() == 2) floatCoin = m.getMission_id();
        }
        long todayStart = TimeUtil.getTodayStartTime();
        // 1 ms before today's start falls on yesterday and is left out. The 5-coin record at the
        // start counts, giving 5 coins across 1 mission.
        record(floatCoin, todayStart - 1, 7);
        record(floatCoin, todayStart, 5);
        TestHost.waitFor(() -> Integer.valueOf(5).equals(CoinRepository.coinCountObserverTarget.getValue())
                && Integer.valueOf(1).equals(CoinRepository.missionCountLiveData.getValue()));

        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1)); // ClockTicker's thread starts
        // Server time a day and a second past today's start makes a new day. The reloaded data
        // holds no records, so the coin total becomes null and the mission count 0.
        Clock.getInstance().setServerTime(todayStart + 86400000L + 1000);
        TestHost.waitFor(() -> CoinRepository.coinCountObserverTarget.getValue() == null
                && Integer.valueOf(0).equals(CoinRepository.missionCountLiveData.getValue()));
        assertTrue(TimeUtil.getTodayStartTime() > todayStart);
    }

    private static void record(int missionId, long time, int gold) {
        MissionRecordEntity record = new MissionRecordEntity();
        record.setMission_id(missionId);
        record.setRecord_time("" + time);
        record.setGold_count(gold);
        CoinSystemDataBase.getInstance().getCoinDao().insert(record);
    }
}
