/*
 * Runs MissionEntity.missionRecord end to end against the app database, the coin LiveData and a
 * coin server. Each call inserts a record row, adds the coins to the local count at once and sends
 * them to the server. About 1.5 s later the server's count replaces the local one. The first test
 * uses TestHost's server. The second swaps in a local HttpServer whose JSON status can be changed
 * between calls, to check the posted message, the 208 case and which answer sets the first-date
 * table name.
 */
package com.peldelin.todolist.task.data.entity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import androidx.lifecycle.MutableLiveData;

import com.peldelin.todolist.task.data.dao.MissionWithRecordDao;
import com.peldelin.todolist.task.data.database.CoinSystemDataBase;
import com.peldelin.todolist.task.host.TestHost;
import com.peldelin.todolist.task.livedata.CoinRepository;
import com.peldelin.todolist.task.livedata.FirstDateStore;
import com.peldelin.todolist.task.livedata.StatusLiveData;
import com.peldelin.todolist.task.util.CoinApi;
import com.sun.net.httpserver.HttpServer;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.util.List;

/** MissionEntity.missionRecord - record row, local count at once, addGold, server count wins, first date, status. */
@RunWith(RobolectricTestRunner.class)
public class MissionRecordTest {

    /**
     * Joined mission-with-records reads, looked up by p_id.
     */
    private MissionWithRecordDao dao;

    @Before
    public void setUp() throws Exception {
        TestHost.start();
        dao = CoinSystemDataBase.getInstance().getMissionWithRecordDao();
    }

    @Test
    public void coinsAreCountedAtOnceSentToTheServerAndTheServerCountWins() throws Exception {
        MutableLiveData<Integer> coins = CoinRepository.getCoinCountLiveData();
        assertEquals(Integer.valueOf(0), coins.getValue());
        assertEquals("", FirstDateStore.getInstance().getFirstDateTableName());
        // 7 makes the local count differ from the server's. That way the 107 and 100 waits below
        // can tell the immediate local add apart from the later server overwrite.
        coins.setValue(7);  // local count apart from the server's 0

        // With true the 50 is doubled, so the local count goes 7 + 100 = 107 while the server
        // balance goes from 0 to 100.
        dao.getMissionWithRecordById(10).getMissionEntity().missionRecord(true, 50);
        TestHost.waitFor(() -> coins.getValue() == 107);  // doubled, added before the server answers
        TestHost.waitFor(() -> coins.getValue() == 100);  // the server's count, 1.5 s later
        String userId = TestHost.userId();
        assertEquals(100, TestHost.server.getBalance(userId));
        assertEquals(1, dao.getMissionWithRecordById(10).getRecordEntityList().size());
        String table = FirstDateStore.getInstance().getFirstDateTableName();
        assertTrue(table, table.startsWith("gold_"));

        // zero coins: a record row, nothing sent; the first date is stored only once
        dao.getMissionWithRecordById(17).getMissionEntity().missionRecord(0);
        dao.getMissionWithRecordById(11).getMissionEntity().missionRecord(20);
        TestHost.waitFor(() -> TestHost.server.getBalance(userId) == 120);
        TestHost.settle();
        assertEquals(1, dao.getMissionWithRecordById(17).getRecordEntityList().size());
        assertEquals(2, TestHost.server.log.stream().filter(e -> e.equals("addGold 200")).count());
        // One first-date row and the same table name as before, so the later successful answers
        // did not replace it.
        assertEquals(1, CoinSystemDataBase.getInstance().getFirstDateTableDao().getAll().size());
        assertEquals(table, FirstDateStore.getInstance().getFirstDateTableName());
        // Once the later answers land, the local count follows the server again: 100 + 20 = 120.
        TestHost.waitFor(() -> coins.getValue() == 120);
    }

    @Test
    public void statusOtherThan200PostsTheMessageAnd208EndsTheMissionForNow() throws Exception {
        // A one-element array lets the handler lambda read a status that the test changes between
        // calls.
        final int[] status = {400};
        // Port 0 lets the system pick a free loopback port. The URL below is built from the port
        // actually bound.
        HttpServer server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        server.createContext("/", exchange -> {
            // The HTTP status is always 200. Only the JSON status field varies; msg echoes it and
            // coins_num is fixed at 5.
            byte[] body = ("{\"status\":" + status[0] + ",\"msg\":\"status " + status[0]
                    + "\",\"table\":\"other\",\"data\":{\"coins_num\":5}}").getBytes("UTF-8");
            exchange.sendResponseHeaders(200, body.length);
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(body);
            }
        });
        server.start();
        try {
            CoinApi.setServerUrl("http://127.0.0.1:" + server.getAddress().getPort());
            MissionEntity wheel = dao.getMissionWithRecordById(10).getMissionEntity();
            wheel.setClickable(true);
            wheel.missionRecord(30);
            // A 400 status posts its msg to the message LiveData but leaves the mission clickable.
            TestHost.waitFor(() -> "status 400".equals(StatusLiveData.getMessageLiveData().getValue()));
            TestHost.settle();
            assertTrue(wheel.isClickable());

            status[0] = 208;
            // 208 posts its message too and also makes the mission not clickable. Both calls still
            // inserted a record row, hence the count of 2.
            wheel.missionRecord(30);
            TestHost.waitFor(() -> "status 208".equals(StatusLiveData.getMessageLiveData().getValue()));
            TestHost.settle();
            assertFalse(wheel.isClickable());
            assertEquals(2, dao.getMissionWithRecordById(10).getRecordEntityList().size());
            // the first date comes from the first answer that has one
            assertEquals("other", FirstDateStore.getInstance().getFirstDateTableName());
            // the answer's count still wins after 1.5 s
            TestHost.waitFor(() -> CoinRepository.getCoinCountLiveData().getValue() == 5);
        } finally {
            // stop(0) runs in finally, so the server is shut down at once even when an assertion
            // fails.
            server.stop(0);
        }
    }
}
