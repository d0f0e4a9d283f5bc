/*
 * Checks Clock and ClockTicker with the default zone set to UTC. Setting a server time moves
 * Clock's readings by a fixed offset that keeps running with the system clock. Today's start
 * follows that time, and the day LiveData gets exactly one value per day as the clock crosses
 * midnight. The default zone is restored after each test because both tests change it.
 */
package com.peldelin.todolist.task.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.peldelin.todolist.task.host.TestHost;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.TimeZone;

/** Clock keeps the server's time; ClockTicker posts the start of the day once per new day. */
@RunWith(RobolectricTestRunner.class)
public class ClockTest {
    private static final long DAY = 86400000L;
    private static final long JAN_1_2030 = 1893456000000L; // 2030-01-01 00:00 UTC
    private final TimeZone zone = TimeZone.getDefault();

    @After
    public void restoreZone() {
        TimeZone.setDefault(zone);
    }

    @Test
    public void clockFollowsTheServerAndTodayStartsAtItsMidnight() throws Exception {
        TestHost.start();
        TimeZone.setDefault(TimeZone.getTimeZone("UTC"));
        Clock.getInstance().setServerTime(JAN_1_2030 + 5 * 3600000L);
        // 1000 ms of slack covers the time between setting and reading.
        assertEquals(JAN_1_2030 + 5 * 3600000L, Clock.getInstance().getTimeMillis(), 1000);
        // Five hours past midnight still rounds down to that midnight.
        assertEquals(JAN_1_2030, TimeUtil.getTodayStartTime());
        long ahead = Clock.getInstance().currentTimeMillis() - System.currentTimeMillis();
        Thread.sleep(300); // it keeps running from there
        // A 50 ms tolerance shows the offset stayed fixed while both clocks ran on.
        assertEquals(ahead, Clock.getInstance().currentTimeMillis() - System.currentTimeMillis(), 50);
    }

    @Test
    public void tickerPostsEachNewDayOnce() throws Exception {
        TestHost.start();
        TimeZone.setDefault(TimeZone.getTimeZone("UTC"));
        final List<Long> days = new ArrayList<>();
        ClockTicker.getInstance().getDayLiveData().observeForever(days::add);
        // observeForever hands over the current value at once, so the first entry is today's start
        // from before the jump.
        long today = days.get(0);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1)); // the ticking thread starts

        // jump to 2030-01-01 23:59:57: one tick for that day, then one at its midnight
        Clock.getInstance().setServerTime(JAN_1_2030 + DAY - 3000);
        // waitFor holds until the start of the next day has been posted, which happens once the
        // clock passes midnight about three seconds after the jump.
        TestHost.waitFor(() -> days.contains(JAN_1_2030 + DAY));
        // A further 1.5 s gives a repeated post of the same day time to appear, and any repeat
        // would break the exact list comparison below.
        Thread.sleep(1500);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(Arrays.asList(today, JAN_1_2030, JAN_1_2030 + DAY), days);
        // Today's start comes before JAN_1_2030, so the jump moved the clock forward.
        assertTrue(today < JAN_1_2030);
    }
}
