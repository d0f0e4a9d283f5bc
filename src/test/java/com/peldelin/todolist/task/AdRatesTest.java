/*
 * Checks how SgRemoteConfig turns a percentage and per-network JSON maps from the server config
 * into ad load and show decisions and priorities. The first test calls the static percentage draw
 * directly many times. The second seeds the test server with six configs, starts CoinSdk and waits
 * until the config reports itself initialised before asking per network. Its last part changes one
 * config, calls activatefetch and settles, showing that priorities follow the latest fetched
 * value.
 */
package com.peldelin.todolist.task;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.peldelin.todolist.task.host.TestHost;
import com.peldelin.todolist.task.remoteconfig.SgRemoteConfig;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** SgRemoteConfig's ad rules: the percentage draw, the per-network rates and the priorities. */
@RunWith(RobolectricTestRunner.class)
public class AdRatesTest {

    @Test
    public void percentageDrawCoversOneToRangeAndNeedsAPlainNumber() {
        boolean shown = false, hidden = false;
        // In 400 rounds a 50% draw is all but sure to land on both sides, while 0 and 100 must
        // hold every single time.
        for (int i = 0; i < 400; i++) {
            assertFalse(SgRemoteConfig.isADshow(100, "0"));
            assertTrue(SgRemoteConfig.isADshow(100, "100"));
            boolean half = SgRemoteConfig.isADshow(100, "50");
            shown |= half;
            hidden |= !half;
        }
        assertTrue(shown && hidden);
        // Null, empty, negative, decimal and word values all mean no ad rather than an error.
        for (String bad : new String[]{null, "", "-1", "1.5", "all"}) {
            assertFalse(bad, SgRemoteConfig.isADshow(100, bad));
        }
    }

    @Test
    public void eachAdDecisionReadsItsOwnRatesAndPrioritiesKeepNonNegativeInts() throws Exception {
        TestHost.prepare();
        // Each load map sets one network to 0, "b" as a string "0" that still counts; a network
        // missing from a map stays allowed, and the unparsable reward show rate blocks nobody.
        TestHost.server.setConfig(SgRemoteConfig.ADINTRATE, "{\"a\":0}");
        TestHost.server.setConfig(SgRemoteConfig.ADREWARDRATE, "{\"b\":\"0\"}");
        TestHost.server.setConfig(SgRemoteConfig.ADINTSHOWRATE, "{\"c\":0,\"x\":100}");
        TestHost.server.setConfig(SgRemoteConfig.ADREWARDSHOWRATE, "oops");
        TestHost.server.setConfig(SgRemoteConfig.ADINTPRIORITY, "{\"a\":2,\"b\":-1,\"c\":0,\"s\":\"3\"}");
        TestHost.server.setConfig(SgRemoteConfig.ADREWARDPRIORITY, "{\"a\":5}");
        CoinSdk.init(RuntimeEnvironment.getApplication());
        TestHost.waitFor(() -> Boolean.TRUE.equals(SgRemoteConfig.getSgRemoteConfigInitSuccess().getValue()));
        String[] nets = {"a", "b", "c", "x"};
        // Rows are interstitial load, reward load, interstitial show and reward show; columns
        // follow nets.
        boolean[][] expected = {
                {false, true, true, true},
                {true, false, true, true},
                {true, true, false, true},
                {true, true, true, true}};
        for (int n = 0; n < nets.length; n++) {
            assertEquals(nets[n], expected[0][n], SgRemoteConfig.shouldLoadAdInt(nets[n]));
            assertEquals(nets[n], expected[1][n], SgRemoteConfig.shouldLoadAdReward(nets[n]));
            assertEquals(nets[n], expected[2][n], SgRemoteConfig.shouldShowAdInt(nets[n]));
            assertEquals(nets[n], expected[3][n], SgRemoteConfig.shouldShowAdReward(nets[n]));
        }
        assertEquals(Integer.valueOf(2), SgRemoteConfig.getIntProirity("a"));
        // A negative priority is dropped while 0 is kept, so null here means either unset or
        // negative.
        assertNull(SgRemoteConfig.getIntProirity("b"));
        assertEquals(Integer.valueOf(0), SgRemoteConfig.getIntProirity("c"));
        assertNull(SgRemoteConfig.getIntProirity("z"));
        assertEquals(Integer.valueOf(5), SgRemoteConfig.getRewardProirity("a"));
        assertNull(SgRemoteConfig.getRewardProirity("c"));

        // a number in a string is read as that number; a priority config set to null gives none,
        // until the server sets it again
        assertEquals(Integer.valueOf(3), SgRemoteConfig.getIntProirity("s"));
        TestHost.server.setConfig(SgRemoteConfig.ADREWARDPRIORITY, null);
        SgRemoteConfig.getInstance(RuntimeEnvironment.getApplication()).activatefetch();
        TestHost.settle();
        assertNull(SgRemoteConfig.getRewardProirity("a"));
        TestHost.server.setConfig(SgRemoteConfig.ADREWARDPRIORITY, "{\"a\":4}");
        SgRemoteConfig.getInstance(RuntimeEnvironment.getApplication()).activatefetch();
        TestHost.settle();
        assertEquals(Integer.valueOf(4), SgRemoteConfig.getRewardProirity("a"));
    }
}
