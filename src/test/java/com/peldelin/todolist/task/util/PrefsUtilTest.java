/*
 * Checks PrefsUtil against the host's preference file. The new-user answer is cached after its
 * first read until resetUserType clears the cache. The first-use time is taken from Clock once and
 * kept, and the days since it are counted as calendar days in the default zone, set to UTC here.
 */
package com.peldelin.todolist.task.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.content.Context;

import com.peldelin.todolist.task.host.TestHost;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.TimeZone;

/** The new-user flag and the first-use time in the host's "UnityPrefs", and the days since. */
@RunWith(RobolectricTestRunner.class)
public class PrefsUtilTest {
    private static final long JAN_1_2030 = 1893456000000L; // 2030-01-01 00:00 UTC
    private final TimeZone zone = TimeZone.getDefault();

    @After
    public void restoreZone() {
        TimeZone.setDefault(zone);
    }

    @Test
    public void newUserFlagIsReadOnceUntilReset() throws Exception {
        Application app = TestHost.start();
        PrefsUtil.resetUserType();
        assertTrue(PrefsUtil.isNewUser(app)); // nothing stored yet
        PrefsUtil.setNewUser(app, false);
        // setNewUser writes false to the file at once.
        assertFalse(app.getSharedPreferences("UnityPrefs", Context.MODE_PRIVATE).getBoolean("isNewUser", true));
        assertTrue(PrefsUtil.isNewUser(app)); // the answer read first is kept
        PrefsUtil.resetUserType();
        // Once the cache is cleared, the stored false is read.
        assertFalse(PrefsUtil.isNewUser(app));
    }

    @Test
    public void firstTimeIsKeptAndDaysCountCalendarDays() throws Exception {
        Application app = TestHost.start();
        TimeZone.setDefault(TimeZone.getTimeZone("UTC"));
        // Removing FirstTime makes the next read store the clock's current time.
        app.getSharedPreferences("UnityPrefs", Context.MODE_PRIVATE).edit().remove("FirstTime").commit();
        long first = JAN_1_2030 + 23 * 3600000L; // 23:00
        Clock.getInstance().setServerTime(first);
        assertEquals(first, PrefsUtil.getFirstTime(app), 1000);
        long stored = PrefsUtil.getFirstTime(app);
        // Still on the same calendar day, so 0 days.
        assertEquals(0, PrefsUtil.getDaysSinceFirstTime(app));

        Clock.getInstance().setServerTime(first + 2 * 3600000L); // 01:00 the next day
        assertEquals(stored, PrefsUtil.getFirstTime(app));
        // Only two hours have passed, but midnight is crossed, so the count is 1: calendar days,
        // not 24-hour spans.
        assertEquals(1, PrefsUtil.getDaysSinceFirstTime(app));
        Clock.getInstance().setServerTime(first + 14 * 86400000L);
        // Fourteen whole days on, fourteen midnights are crossed, so the count is 14.
        assertEquals(14, PrefsUtil.getDaysSinceFirstTime(app));
    }
}
