/*
 * Checks what EventTracker sends to Adjust, Firebase and Umeng by reading the debug log lines it
 * writes under one tag per target, which appear because CoinSdk.debugMode is switched on after the
 * host starts. A stored first-use time set some days back decides which day-specific events go out
 * before the named event. Each step clears the log first, so only that call's lines are compared.
 * The plain "logtag" tag collects the user path reports.
 */
package com.peldelin.todolist.task;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.peldelin.todolist.task.analytics.EventTracker;
import com.peldelin.todolist.task.host.TestHost;
import com.peldelin.todolist.task.util.Clock;
import com.peldelin.todolist.task.util.PrefsUtil;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/** What EventTracker sends, seen through its debug log (no Adjust or Umeng session is started). */
@RunWith(RobolectricTestRunner.class)
public class EventTrackerTest {

    @Before
    public void setUp() throws Exception {
        TestHost.start();
        CoinSdk.debugMode = true;
    }

    /**
     * Package-private and static so OrganicUserUtilTest can read the same logs; returns message
     * bodies in the order they were logged.
     */
    static List<String> sent(String tag) {
        List<String> out = new ArrayList<>();
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag(tag)) out.add(item.msg);
        return out;
    }

    private static void firstUseDaysAgo(int days) {
        // The first-use time is stored as a decimal string of milliseconds, days × 86,400,000
        // before now; 3 days puts it 259,200,000 ms back.
        PrefsUtil.putString(CoinSdk.getAppContext(), "UnityPrefs", "FirstTime",
                "" + (Clock.getInstance().getTimeMillis() - days * 86400000L));
        ShadowLog.reset();
    }

    @Test
    public void dayEventsGoBeforeTheEventAndOnlyNamesWithTokensReachAdjust() {
        firstUseDaysAgo(0);
        EventTracker.trackEvent("scratch_show_int");
        // On day 0 two first-time events precede the event itself, each logged as name/token.
        assertEquals(Arrays.asList(": first_scratchint_show/dfj2zo", ": first_int_show/pvrwco",
                ": scratch_show_int/r7kish"), sent("logtag:adjust"));
        assertEquals(Arrays.asList(": scratch_show_int"), sent("logtag:firebase"));

        firstUseDaysAgo(1);
        // "in app" reaches Adjust as inapp, and a day-1 user also gets a 2day event first; by day
        // 3 only the plain event is left.
        EventTracker.trackEvent("in app");
        assertEquals(Arrays.asList(": 2day_inapp/n3i7vd", ": inapp/c1ogog"), sent("logtag:adjust"));

        firstUseDaysAgo(3);
        EventTracker.trackEvent("inapp");
        assertEquals(Arrays.asList(": inapp/c1ogog"), sent("logtag:adjust"));

        firstUseDaysAgo(6);
        // A name with no token sends nothing to Adjust, yet Firebase still gets it.
        EventTracker.trackEvent("game_show_int");
        assertTrue(sent("logtag:adjust").isEmpty());
        assertEquals(Arrays.asList(": game_show_int"), sent("logtag:firebase"));
    }

    @Test
    public void userPathGrowsAndIsReportedOnFirstStart() {
        ShadowLog.reset();
        // Nothing is reported while the last flag is false, but the step is kept; each report with
        // it true carries every step so far in order, prefixed new_ when the third argument is
        // true and old_ when false.
        EventTracker.trackUserPath("home", "open", true, false);
        assertTrue(sent("logtag").isEmpty());
        EventTracker.trackUserPath("home", "click", true, true);
        EventTracker.trackUserPath("shop", "buy", false, true);
        List<String> umeng = sent("logtag");
        assertEquals(2, umeng.size());
        assertTrue(umeng.get(0), umeng.get(0).startsWith(": new_user_path_home_") && umeng.get(0).endsWith("_open_click"));
        assertTrue(umeng.get(1), umeng.get(1).startsWith(": old_user_path_shop_") && umeng.get(1).endsWith("_open_click_buy"));
    }
}
