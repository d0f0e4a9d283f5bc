/*
 * Checks RewardRangeConfig, which multiplies a reward by the factor of the "low-high" range
 * holding the coin balance in CoinRepository's live data, rounding down but never below one. It
 * also checks MissionEntity's random reward, which draws within its own "low-high" text and then
 * scales the result. Ranges are set as JSON text before each case, and the balance is set straight
 * on the live data.
 */
package com.peldelin.todolist.task;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.peldelin.todolist.task.data.entity.MissionEntity;
import com.peldelin.todolist.task.host.TestHost;
import com.peldelin.todolist.task.livedata.CoinRepository;
import com.peldelin.todolist.task.util.RewardRangeConfig;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Rewards scaled by the range that holds the balance, and random rewards drawn in a mission's range. */
@RunWith(RobolectricTestRunner.class)
public class RewardRangeConfigTest {

    @Before
    public void setUp() throws Exception {
        TestHost.start();
    }

    private static void balance(Integer coins) {
        CoinRepository.getCoinCountLiveData().setValue(coins);
    }

    @Test
    public void rewardIsScaledByTheRangeHoldingTheBalanceAndNeverBelowOne() {
        RewardRangeConfig.setRangeConfig("{\"0-100\":\"2\",\"101-1000\":\"0.5\",\"1001-5000\":\"1.5\"}");
        balance(null);
        // A null balance scales like one in the lowest range: 10 × 2 = 20, the same as a balance
        // of 100.
        assertEquals(20, RewardRangeConfig.scaleReward(10));
        balance(100);
        assertEquals(20, RewardRangeConfig.scaleReward(10));
        balance(101);
        // 101 falls in 101-1000: 10 × 0.5 = 5, 3 × 0.5 = 1.5 rounds down to 1, and 1 × 0.5 is held
        // at the floor of 1.
        assertEquals(5, RewardRangeConfig.scaleReward(10));
        assertEquals(1, RewardRangeConfig.scaleReward(3));
        assertEquals(1, RewardRangeConfig.scaleReward(1));
        balance(1001);
        // 3 × 1.5 = 4.5 rounds down to 4; 5001 lies above every range, so 7 is left unchanged.
        assertEquals(4, RewardRangeConfig.scaleReward(3));
        balance(5001);
        assertEquals(7, RewardRangeConfig.scaleReward(7));
    }

    @Test
    public void unreadableRangesAreReloadedFromTheStoredServerConfig() {
        // the server's reward_range_coins is {"0-5000":"1.5",...}
        RewardRangeConfig.setRangeConfig("not json");
        balance(10);
        assertEquals(3, RewardRangeConfig.scaleReward(2));
        RewardRangeConfig.setRangeConfig(null);
        assertEquals(3, RewardRangeConfig.scaleReward(2));
    }

    @Test
    public void randomGoldIsDrawnInItsRangeThenScaled() {
        RewardRangeConfig.setRangeConfig("{\"0-100\":\"2\"}");
        balance(0);
        MissionEntity mission = new MissionEntity();
        // 10 to 12 doubled gives 20 to 24, and 300 draws should hit both ends, showing both bounds
        // are inclusive.
        mission.setGold_count_real("10-12");
        boolean low = false, high = false;
        for (int i = 0; i < 300; i++) {
            int gold = mission.getRealGoldCountFromRandom();
            assertTrue("" + gold, gold >= 20 && gold <= 24);
            low |= gold == 20;
            high |= gold == 24;
        }
        assertTrue(low && high);
        // A reversed range yields 0 rather than a reward.
        mission.setGold_count_real("12-10");
        assertEquals(0, mission.getRealGoldCountFromRandom());
    }
}
