/*
 * Picks a reward multiplier from a map of "min-max" coin ranges to float strings, given the
 * current coin count from CoinRepository. The map comes from setRangeConfig, or it is loaded from
 * SgRemoteConfig on first need. Both methods lock on the class.
 */
package com.peldelin.todolist.task.util;

import com.peldelin.todolist.task.CoinSdk;
import com.peldelin.todolist.task.livedata.CoinRepository;
import com.peldelin.todolist.task.remoteconfig.SgRemoteConfig;

import java.util.Map;

public class RewardRangeConfig {
    private static Map<String, String> rangeMap;

    public static void setRangeConfig(String config) {
        synchronized (RewardRangeConfig.class) {
            // A null config keeps the previous map. An unparseable one sets the map to null, which
            // makes the next getRewardMultiplier reload from remote config.
            if (config != null) {
                rangeMap = RandomJsonUtil.parseJsonMap(config);
            }
        }
    }

    public static float getRewardMultiplier() {
        synchronized (RewardRangeConfig.class) {
            Integer coins = CoinRepository.getCoinCountLiveData().getValue();
            if (coins == null) coins = 0;
            if (rangeMap == null) {
                SgRemoteConfig.getInstance(CoinSdk.getAppContext());
                String config = SgRemoteConfig.getString(SgRemoteConfig.REWARD_RANGE_COINS);
                rangeMap = RandomJsonUtil.parseJsonMap(config);
            }

            if (rangeMap != null) {
                // The first matching range in the map's iteration order wins, so with overlapping
                // ranges the result depends on that order. With {"0-999":"2","1000-5000":"1.5"}
                // and 1200 coins, the multiplier is 1.5.
                for (Map.Entry<String, String> entry : rangeMap.entrySet()) {
                    String range = entry.getKey();
                    String multiplier = entry.getValue();
                    if (isInRange(range, coins)) return Float.parseFloat(multiplier);
                }
            }
            // When no range matches, or no map could be loaded, the reward is left unscaled.
            return 1f;
        }
    }

    public static int scaleReward(int defaultReward) {
        float multiplier = getRewardMultiplier();
        float f = defaultReward * multiplier;
        // Results at or below 1 become 1 and others are truncated: 10 × 1.5 gives 15, 5 × 1.55 =
        // 7.75 gives 7, and 1 × 0.5 gives 1.
        return f <= 1f ? 1 : (int) f;
    }

    private static boolean isInRange(String range, int num) {
        // Only the form "min-max" with non-negative integers parses. A key with no '-' throws
        // ArrayIndexOutOfBoundsException, and non-digits throw NumberFormatException; either
        // escapes getRewardMultiplier.
        String[] parts = range.split("-");
        int min = Integer.parseInt(parts[0]);
        int max = Integer.parseInt(parts[1]);
        return min <= num && max >= num;
    }
}
