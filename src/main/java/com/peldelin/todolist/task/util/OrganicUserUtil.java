/*
 * Stores, once per install, whether Adjust attribution marked the user organic, in preference file
 * "adjust_organic" under key "save_status", and sends channel and tracker analytics events.
 * shouldShowIntAd allows ads for every user not saved as organic. Organic users see them only when
 * a random roll from 1 to 100 is at most the remote percentage in "isShowIntADOrganicUser".
 */
package com.peldelin.todolist.task.util;

import android.util.Log;

import com.adjust.sdk.AdjustAttribution;
import com.google.firebase.remoteconfig.FirebaseRemoteConfig;
import com.peldelin.todolist.task.CoinSdk;
import com.peldelin.todolist.task.analytics.EventTracker;

//弹窗广告相关，对于自然量方面只弹一定百分比
public class OrganicUserUtil {
    /**
     * While hadJudged is false, isShowIntAdForUser rolls again on every call. Once something sets
     * it true, the stored isShowIntAd is returned without rolling.
     */
    public static boolean hadJudged;
    public static boolean isShowIntAd;

    public static void onAttribution(AdjustAttribution attribution) {
        String status = PrefsUtil.getString(CoinSdk.getAppContext(), "adjust_organic", "save_status");
        try {
            // This runs before the null checks below, so a null attribution throws here. The empty
            // catch swallows that, and the later check then skips all further work.
            EventTracker.trackUmengValue("channelname", "default", "channelname_net"+attribution.network);
            EventTracker.trackUmengValue("channelname", "default", "channelname_tk_"+attribution.trackerName);
        } catch (Exception e) {
        }
        // Classification happens only while nothing is saved, so the first attribution with a
        // network decides the stored status.
        if (attribution != null && attribution.network != null && (status == null || status.length() == 0)) {
            String from = attribution.network;
            String save_status = PrefsUtil.getString(CoinSdk.getAppContext(),"adjust_organic", "save_status");
            if (attribution.network.equalsIgnoreCase("organic")) {
                Log.d("adjust_attribution", "onAttributionChanged: org");
                EventTracker.trackEvent("channel_organic");
                if(save_status == null || save_status.length() == 0)PrefsUtil.putString(CoinSdk.getAppContext(), "adjust_organic","save_status", "organic");
            } else {
                EventTracker.trackEvent("channel_no_organic");
                // trackerName 用 %3A%3A 或 :: 分隔
                if (attribution.trackerName != null && attribution.trackerName.length() >= 0) {
                    String[] cns;
                    // A tracker name containing "%3A" is split on "%3A%3A", otherwise on "::". For
                    // example, "net::camp_ad::x" sends "channelname_net" and, from the part before
                    // the first underscore of "camp_ad", "channelads_camp".
                    if(attribution.trackerName.contains("%3A")){
                        cns = attribution.trackerName.split("%3A%3A");
                    }else{
                        cns = attribution.trackerName.split("::");
                    }
                    if (cns != null && cns.length > 0) {
                        EventTracker.trackEvent("channelname_" + cns[0]);
                    }
                    if(cns != null && cns.length >= 2){
                        String[] cnAdNames = cns[1].split("_");
                        if(cnAdNames != null && cnAdNames.length > 0){
                            EventTracker.trackEvent("channelads_" + cnAdNames[0]);
                        }
                    }
                }
                Log.d("adjust_attribution", "onAttributionChanged: org_not ："+ from);
                if(save_status == null || save_status.length() == 0)PrefsUtil.putString(CoinSdk.getAppContext(), "adjust_organic","save_status", "other");
            }
        }
    }

    /**
     * 是否自然量用户
     *
     * @return
     */
    public static boolean isOrganicUser() {
        String save_status = PrefsUtil.getString(CoinSdk.getAppContext(),"adjust_organic", "save_status");
        return save_status != null && save_status.equals("organic");
    }

    /**
     * 获取用户是否根据概率显示弹窗广告
     *
     * @return true 显示弹窗， false不显示
     */
    public static boolean isShowIntAdForUser() {
        Log.i("demoad", "organicUtil getIsShowIntADOrganicUser hadGetJudgeIsShowIntAdByUserType:" + hadJudged);
        if (!hadJudged) {
            int rate = 0;
            try {
                FirebaseRemoteConfig mFirebaseRemoteConfig = FirebaseRemoteConfig.getInstance();
                String rateStr = mFirebaseRemoteConfig.getString("isShowIntADOrganicUser");
                rate = Integer.parseInt(rateStr);
                Log.i("demoad", "organicUtil getIsShowIntADOrganicUser showRate:" + rate);
                // Both bounds are inclusive, so rate 30 passes about 30% of the time, 0 never
                // passes and 100 always does.
                isShowIntAd = rate >= RandomJsonUtil.randomInt(1, 100);
            } catch (Exception e) {
                // An empty or non-numeric remote value makes parseInt throw. Then false is
                // returned, and the stored isShowIntAd is left unchanged.
                return false;
            }
            Log.i("demoad", "organicUtil getIsShowIntADOrganicUser isShowIntAdByUserType:" + isShowIntAd);
            return isShowIntAd;
        }
        Log.i("demoad", "organicUtil getIsShowIntADOrganicUser isShowIntAdByUserType:" + isShowIntAd);
        return isShowIntAd;
    }


    /**
     * 综合 是否是自然量用户 和 非自然量用户 对于的开关来综合判断是否应该进行弹窗广告的展示
     *
     * @return
     */
    public static boolean shouldShowIntAd() {
        Log.i("demoad", "organicUtil isShowIntAdByUserType");
        // Users saved as "other", or not yet classified, always get true; only organic users
        // depend on the roll.
        if (isOrganicUser() && !isShowIntAdForUser()) {
            Log.i("demoad", "organicUtil isShowIntAdByUserType:" + false);
            return false;
        }
        Log.i("demoad", "organicUtil isShowIntAdByUserType:" + true);
        return true;
    }
}
