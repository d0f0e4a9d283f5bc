/*
 * Sends named analytics events to Firebase, Adjust and Umeng, and derives extra day-based events
 * from install age. trackEvent is the main entry: it strips spaces from the name, lets
 * trackDayEvent emit any derived events, then sends the name to Adjust and Firebase. Adjust only
 * receives names that have a token in adjustTokens; others are skipped silently, so the same name
 * can reach Firebase but not Adjust. The Umeng methods are a separate path and never touch
 * Firebase or Adjust. userPath is static state that keeps growing for the life of the process.
 */
package com.peldelin.todolist.task.analytics;

import android.content.Context;
import android.os.Bundle;
import android.util.Log;

import com.adjust.sdk.Adjust;
import com.adjust.sdk.AdjustEvent;
import com.google.firebase.analytics.FirebaseAnalytics;
import com.peldelin.todolist.task.CoinSdk;
import com.peldelin.todolist.task.util.PrefsUtil;
import com.umeng.analytics.MobclickAgent;

import java.util.HashMap;
import java.util.Map;

public class EventTracker {
    /**
     * Running trail of events passed to trackUserPath, joined with underscores; it is never reset
     * here.
     */
    private static String userPath = "";

    /**
     * Maps event names to Adjust event tokens; trackAdjustEvent sends only names found here, so a
     * new Adjust event needs an entry as well as a call.
     */
    public static HashMap<String, String> adjustTokens = new HashMap<>();

    static {
        // Adjust event tokens by event name
        adjustTokens.put("channel_no_organic", "csshne");
        adjustTokens.put("channel_organic", "a11nph");
        adjustTokens.put("check_change_sysdate", "10gbo9");
        adjustTokens.put("check_cloak", "l7n3la");
        adjustTokens.put("check_firebase_country", "86bgwb");
        adjustTokens.put("check_vpn", "efk9z0");
        adjustTokens.put("enter_home", "ys5lq9");
        adjustTokens.put("inapp", "c1ogog");
        adjustTokens.put("pop_error", "hisli8");
        adjustTokens.put("show_int", "xxsjqx");
        adjustTokens.put("show_reward", "nnze3x");

        adjustTokens.put("scratch_show_reward", "tqc40a");
        adjustTokens.put("scratch_show_int", "r7kish");
        adjustTokens.put("scratch_page_show", "qg67np");
        adjustTokens.put("scratch_user_open", "1w7qnc");

        adjustTokens.put("home_banner_click", "aejnfw");
        adjustTokens.put("home_click_scratch", "6ehibu");
        adjustTokens.put("home_click_games", "ibwvud");
        adjustTokens.put("game_next_level", "dd6v07");
        adjustTokens.put("first_enter_home", "3saojs");
        adjustTokens.put("first_scratchguide_show", "nwrr0q");
        adjustTokens.put("first_scratchguide_click", "2sdycp");
        adjustTokens.put("first_scratchbanner_guide_show", "ytske7");
        adjustTokens.put("first_scratchbanner_guide_click", "ou7bpy");
        adjustTokens.put("first_scratchbanner_guide_click_time", "t6cbgy");

        adjustTokens.put("first_scratchbanner_click", "xrl9xu");
        adjustTokens.put("first_gamebanner_click", "7sko66");

        adjustTokens.put("first_scratch_user_open", "z003m1");
        adjustTokens.put("first_scratchint_show", "dfj2zo");
        adjustTokens.put("first_scratreward_show", "8lz59p");
        adjustTokens.put("first_gamelevelint_show", "fc10ra");
        adjustTokens.put("first_int_show", "pvrwco");
        adjustTokens.put("no_withdrawal_mode", "6fpo9z");
        adjustTokens.put("withdrawal_mode", "84593h");
        adjustTokens.put("all_ad_show", "es8elm");

        adjustTokens.put("2day_inapp", "n3i7vd");
        adjustTokens.put("2day_scratchint_show", "5kz71n");
        adjustTokens.put("2day_int_show", "6laf1y");
        adjustTokens.put("2day_scratchreward_show", "e8ikya");
        adjustTokens.put("2day_scratch_user_open", "q50ybr");
        adjustTokens.put("2day_game_next_level", "ccfej2");
        adjustTokens.put("no_withdrawal_mode_no_organic", "k3eht4");
        adjustTokens.put("no_withdrawal_mode_organic", "4ol2pz");

        adjustTokens.put("lucky_show_reward", "9ywx78");
        adjustTokens.put("lucky_spin","ypi6fb");
    }

    /**
     * Removes spaces first, so "show int" is sent as "showint" and then looked up in adjustTokens
     * under that name. Derived day events go out before the event itself.
     */
    public static void trackEvent(String event) {
        event = event.replace(" ", "");
        trackDayEvent(event);
        trackAdjustEvent(event);

        Log.i("butlisT", "firebaseEvent  value:" + event);
        FirebaseAnalytics.getInstance(CoinSdk.getAppContext()).logEvent(event, null);
        if (CoinSdk.debugMode) {
            Log.d("logtag:firebase", ": " + event);
        }
    }

    /**
     * Derives extra events from the number of days since first launch. A day count of 0 produces
     * "first_" events. Days 1, 2, 4, 6, 9 and 14 produce "Nday_" events, where N is the day count
     * plus one. Other days add nothing beyond the "inapp" Day event.
     */
    public static void trackDayEvent(String event) {
        if (event == null || event.length() < 1) return;
        int days = PrefsUtil.getDaysSinceFirstTime(CoinSdk.getAppContext());

        // For "inapp" on day 3, this logs a bare "Day3" event and also a "Day" event whose item
        // name is "Day3".
        if (event.equals("inapp")) {
            FirebaseAnalytics.getInstance(CoinSdk.getAppContext()).logEvent("Day" + days, null);
            logFirebaseEvent(CoinSdk.getAppContext(), "Day", "Day" + days);
        }

        if (days == 0) {
            // Each interstitial here also logs the generic first_int_show, so first_int_show
            // counts scratch and game interstitials together.
            if (event.equals("scratch_show_int")) {
                FirebaseAnalytics.getInstance(CoinSdk.getAppContext()).logEvent("first_scratchint_show", null);
                trackAdjustEvent("first_scratchint_show");

                FirebaseAnalytics.getInstance(CoinSdk.getAppContext()).logEvent("first_int_show", null);
                trackAdjustEvent("first_int_show");
            } else if (event.equals("scratch_show_reward")) {
                FirebaseAnalytics.getInstance(CoinSdk.getAppContext()).logEvent("first_scratreward_show", null);
                trackAdjustEvent("first_scratreward_show");
            } else if (event.equals("game_show_int")) {
                FirebaseAnalytics.getInstance(CoinSdk.getAppContext()).logEvent("first_gamelevelint_show", null);
                trackAdjustEvent("first_gamelevelint_show");

                FirebaseAnalytics.getInstance(CoinSdk.getAppContext()).logEvent("first_int_show", null);
                trackAdjustEvent("first_int_show");
            }
        } else if (days == 1 || days == 2 || days == 4 || days == 6 || days == 9 || days == 14) {
            // For example, days 1 gives tempDay 2, so "inapp" becomes "2day_inapp", which has an
            // Adjust token. For days 4 the name is "5day_inapp", which has no token, so it reaches
            // Firebase only.
            int tempDay = days + 1;
            if (event.equals("inapp")) {
                FirebaseAnalytics.getInstance(CoinSdk.getAppContext()).logEvent(tempDay + "day_inapp", null);
                trackAdjustEvent(tempDay + "day_inapp");
            } else if (event.equals("scratch_show_int")) {
                FirebaseAnalytics.getInstance(CoinSdk.getAppContext()).logEvent(tempDay + "day_scratchint_show", null);
                trackAdjustEvent(tempDay + "day_scratchint_show");

                FirebaseAnalytics.getInstance(CoinSdk.getAppContext()).logEvent(tempDay + "day_int_show", null);
                trackAdjustEvent(tempDay + "day_int_show");
            } else if (event.equals("scratch_show_reward")) {
                FirebaseAnalytics.getInstance(CoinSdk.getAppContext()).logEvent(tempDay + "day_scratchreward_show", null);
                trackAdjustEvent(tempDay + "day_scratchreward_show");
            } else if (event.equals("game_show_int")) {
                FirebaseAnalytics.getInstance(CoinSdk.getAppContext()).logEvent(tempDay + "day_int_show", null);
                trackAdjustEvent(tempDay + "day_int_show");
            } else if (event.equals("scratch_user_open")) {
                FirebaseAnalytics.getInstance(CoinSdk.getAppContext()).logEvent(tempDay + "day_scratch_user_open", null);
                trackAdjustEvent(tempDay + "day_scratch_user_open");
            } else if (event.equals("game_next_level")) {
                FirebaseAnalytics.getInstance(CoinSdk.getAppContext()).logEvent(tempDay + "day_game_next_level", null);
                trackAdjustEvent(tempDay + "day_game_next_level");
            }
        }
    }

    /**
     * Logs the event with the item-name parameter set; a null item name is sent as an empty
     * string, not omitted.
     */
    public static void logFirebaseEvent(Context context, String event, String itemName) {
        Bundle params = new Bundle();
        params.putString(FirebaseAnalytics.Param.ITEM_NAME, itemName != null ? itemName : "");
        FirebaseAnalytics.getInstance(context).logEvent(event, params);
    }

    /**
     * Umeng-only counterpart of trackEvent: there is no space stripping, no day events, and
     * nothing is sent to Firebase or Adjust.
     */
    public static void trackUmengEvent(String event) {
        MobclickAgent.onEvent(CoinSdk.getAppContext(), event);
        if (CoinSdk.debugMode) {
            Log.d("logtag:umeng", ": " + event);
        }
    }

    /**
     * An unknown tag, or one mapped to an empty token, is ignored without logging.
     */
    public static void trackAdjustEvent(String tag) {
        String token = adjustTokens.get(tag);
        if (token != null && token.length() > 0) {
            Adjust.trackEvent(new AdjustEvent(token));
            if (CoinSdk.debugMode) {
                Log.d("logtag:adjust", ": " + tag + "/" + token);
            }
        }
    }

    /**
     * Sends a single key/value pair with a counted value of 1; each call carries exactly one
     * attribute.
     */
    public static void trackUmengValue(String eventId, String key, String value) {
        Map<String, String> map = new HashMap<>();
        map.put(key, value);
        MobclickAgent.onEventValue(CoinSdk.getAppContext(), eventId, map, 1);
        if (CoinSdk.debugMode) {
            Log.d("logtag", ": " + eventId + "_" + key + "_" + value);
        }
    }

    public static void trackLuckyWheelResult(String reward) {
        trackUmengValue("luckywheel_result", "default", reward);
    }

    public static void trackMeWithdraw(String amount) {
        trackUmengValue("me_withdraw", "default", amount);
    }

    public static void trackInapp() {
        trackUmengEvent("inapp");
    }

    public static void trackClickWithdrawCard() {
        trackUmengEvent("click_withdraw_card");
    }

    public static void trackWithdrawTime() {
        trackUmengEvent("withdraw_time");
    }

    /**
     * The event is appended to userPath on every call, but the path is only reported on a first
     * start. Organic users report it under "new_user_path" and others under "old_user_path", keyed
     * by page. For example, calls with "a" then "b" report "_a" and then "_a_b".
     */
    public static void trackUserPath(String page, String event, boolean organic, boolean firstStart) {
        userPath += "_" + event;

        if (firstStart) {
            if (organic) {
                trackUmengValue("new_user_path", page, userPath);
            } else {
                trackUmengValue("old_user_path", page, userPath);
            }
        }
    }
}
