/*
 * Fetches key/value configuration from the server, stores each pair in the local database, and
 * serves later lookups from that table through getString. activatefetch sets the server clock and
 * saves the pairs. It then pushes mission rewards, reward ranges, the daily float coin cap and the
 * four gift intervals to their consumers before reporting success. The ad helpers read JSON maps
 * keyed by ad platform from stored values and turn a percentage into a random yes or no through
 * isADshow. Lookups are static and query the database on the caller's thread; only activatefetch
 * and updateCoinInterval are instance methods.
 */
package com.peldelin.todolist.task.remoteconfig;

import android.content.Context;

import androidx.lifecycle.MutableLiveData;

import com.peldelin.todolist.task.CoinSdk;
import com.peldelin.todolist.task.TargetUserChecker;
import com.peldelin.todolist.task.data.dao.SgRemoteConfigDao;
import com.peldelin.todolist.task.data.database.CoinSystemDataBase;
import com.peldelin.todolist.task.data.entity.SgRemoteConfigEntity;
import com.peldelin.todolist.task.livedata.StatusLiveData;
import com.peldelin.todolist.task.util.Clock;
import com.peldelin.todolist.task.util.CoinApi;
import com.peldelin.todolist.task.util.MissionLoader;
import com.peldelin.todolist.task.util.NumberUtil;
import com.peldelin.todolist.task.util.RandomJsonUtil;
import com.peldelin.todolist.task.util.RewardRangeConfig;

import java.io.IOException;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.Random;

import okhttp3.Response;
import okhttp3.Call;
import okhttp3.Callback;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 远程配置管理类
 */

public class SgRemoteConfig {
    /**
     * volatile so the double-checked lock in getInstance publishes a fully built instance to other
     * threads.
     */
    private static volatile SgRemoteConfig instance;

    //配置key
    public static final String ADINTRATE = "ad_int_rate";
    public static final String ADREWARDRATE = "ad_reward_rate";
    public static final String ADINTSHOWRATE = "ad_int_showrate";
    public static final String ADINTSHOW = "ad_int_show_rateall";  //插页展示广告总比例
    public static final String ADREWARDSHOWRATE = "ad_reward_showrate";  //激励广告展示比例控制
    public static final String ADINTPRIORITY = "ad_int_priority";  //插页广告的优先级
    public static final String ADREWARDPRIORITY = "ad_reward_priority";  //激励广告的优先级
    public static final String ADNATIVERATE = "ad_native_rate";
    public static final String BANNERPREVENTTIME = "ad_mask_banner";   //banner防误触
    public static final String BACKSAVEPREVENTTIME = "ad_mask_backsave";   //backsave防误触
    public static final String BANNERSHOWRATE = "banner_show_rate";   //banner展示概率
    public static final String BACKSAVESHOWRATE = "backsave_show_rate";   //backsave展示概率
    public static final String EXCHANGE_RATE = "exchange_rate";      //金币兑换比例
    public static final String MISSIONGOLDCOUNT = "mission_gold_count";      //金币派发数量
    /**
     * After each fetch, this value goes to RewardRangeConfig and the next key's value goes to
     * MissionLoader as the float coin daily maximum.
     */
    public static final String REWARD_RANGE_COINS = "reward_range_coins";
    public static final String DAY_MAX_COUNT_FOR_FLOATCOINS = "daymaxcount_for_floatcoins";
    /**
     * The four interval keys are parsed by updateCoinInterval, with 0 for any missing or
     * non-numeric value.
     */
    public static final String FLOAT_COINS_1_INTERVALTIME = "float_gold_1_intervaltime";      //间隔时间1
    public static final String FLOAT_COINS_2_INTERVALTIME = "float_gold_2_intervaltime";      //间隔时间2
    public static final String FLOAT_COINS_3_INTERVALTIME = "float_gold_3_intervaltime";      //间隔时间3
    public static final String FLOAT_COINS_4_INTERVALTIME = "float_gold_4_intervaltime";      //间隔时间4
    public static final String COINS_FUN_SHOW_RATE = "coins_fun_show_rate";      //功能入口展示比例


    private static final String TAG = "SgRemoteConfig";

    /**
     * Set once from the first caller's context; later getInstance calls ignore their argument.
     */
    private final Context mContext;

    /**
     * Receives true only after a fetch is fully applied; nothing here posts false.
     */
    public static MutableLiveData<Boolean> sgRemoteConfigInitSuccess = new MutableLiveData<>();

    public static SgRemoteConfig getInstance(Context context) {
        if (instance == null) {
            synchronized (SgRemoteConfig.class) {
                if (instance == null) {
                    instance = new SgRemoteConfig(context);
                }
            }
        }
        return instance;
    }

    private SgRemoteConfig(Context context) {
        mContext = context.getApplicationContext();
    }

    /**
     * Order matters. The server time is set first, then every key/value pair is stored locally,
     * and only then are the derived settings read back, so they see the new values. The init flag
     * and TargetUserChecker are set only if every step finishes. A failure, an unsuccessful response
     * or an exception while applying a successful one raises the status flag.
     */
    public void activatefetch() {

        // Both callbacks publish through postValue, which works from any thread.
        CoinApi.warmUp(CoinSdk.getAppContext(), new Callback() {
            @Override
            public void onFailure(Call call, final IOException e) {

                StatusLiveData.getFlagLiveData().postValue(true);

            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {

                if (!response.isSuccessful()) {
                    StatusLiveData.getFlagLiveData().postValue(true);
                    return;
                }

                // The body is read outside the try, so an error while reading it leaves onResponse
                // without raising the status flag.
                String jsonData = response.body().string();

                com.google.gson.Gson gson = new com.google.gson.Gson();

                try {

                    // Gson returns null for an empty body, so that case also ends in the catch
                    // through the next line.
                    SgRemoteBean remoteBean = gson.fromJson(jsonData, SgRemoteBean.class);

                    Clock.getInstance().setServerTime(remoteBean.getServer_time());

                    saveLocalData(remoteBean.getData());

                    updateMission(SgRemoteConfig.getString(SgRemoteConfig.MISSIONGOLDCOUNT));

                    updateCoinRatioList(SgRemoteConfig.getString(SgRemoteConfig.REWARD_RANGE_COINS));

                    updateFloatCoinOneDayMaxNumber(SgRemoteConfig.getString(SgRemoteConfig.DAY_MAX_COUNT_FOR_FLOATCOINS));
                    updateCoinInterval();

                    sgRemoteConfigInitSuccess.postValue(true);

                    TargetUserChecker.setServerResult(true);

                } catch (Exception e) {

                    StatusLiveData.getFlagLiveData().postValue(true);

                }

            }
        });

    }

    /**
     * getString gives "" for a missing key, so null only comes from a stored null value; an empty
     * string is still passed on.
     */
    private void updateFloatCoinOneDayMaxNumber(String number) {

        if (number != null) {
            MissionLoader.updateFloatCoinDailyMaxCount(number);
        }

    }

    private void updateMission(String count) {

        // An absent or empty config leaves the mission rewards unchanged.
        if (count == null || count.length() == 0) return;

        Map<String, String> map = RandomJsonUtil.parseJsonMap(count);

        // Only a parsed map reaches MissionLoader; a null result is skipped.
        if (map != null) {
            MissionLoader.applyRemoteRewards(map);
        }

    }

    private void updateCoinRatioList(String ranges) {
        // Only null is skipped here; an empty string from a missing key still reaches
        // RewardRangeConfig.
        if (ranges == null) return;

        RewardRangeConfig.setRangeConfig(ranges);
    }

    /**
     * For each pair, a key absent locally is created through insert, a stored key with a different
     * value is rewritten through update, and an equal value is left alone.
     */
    private void saveLocalData(List<SgRemoteBean.DataBean> dataBeans) {

        // Keys stored earlier but missing from this response are kept; a null list throws, and the
        // catch in activatefetch handles it.
        for (SgRemoteBean.DataBean dataBean : dataBeans) {

            String key = dataBean.getConfig_key();
            String value = dataBean.getConfig_value();

            SgRemoteConfigDao dao = CoinSystemDataBase.getInstance().getCoinConfigDao();
            SgRemoteConfigEntity configEntity = dao.findByKey(key);
            //数据库里没有这条数据，就对该数据初始化
            if (configEntity == null) {

                configEntity = new SgRemoteConfigEntity();
                configEntity.setKey(key);
                configEntity.setValue(value);

                dao.insert(configEntity);

                //有这条数据，就判断一下是否一致
            } else {

                // Objects.equals also treats two null values as equal, so a null value is not
                // rewritten.
                if (Objects.equals(configEntity.getValue(), value)) {

                    //一致不用管
                    continue;

                } else {

                    //不一致就更新数据
                    configEntity.setValue(value);

                    dao.update(configEntity);

                }

            }

        }

    }

    /**
     * 根据key 返回对应的value，没有时返回空字符串
     */
    public static String getString(String key) {

        // A row whose value is null returns null, so callers can still get null despite the
        // empty-string default.
        SgRemoteConfigEntity configEntity = CoinSystemDataBase.getInstance().getCoinConfigDao()
                .findByKey(key);

        if (configEntity == null) {

            return "";

        } else {
            return configEntity.getValue();
        }

    }


    public static MutableLiveData<Boolean> getSgRemoteConfigInitSuccess() {
        return sgRemoteConfigInitSuccess;
    }

    /**
     * Each interval defaults to 0 and takes the stored value when it passes NumberUtil.isNumeric,
     * so "30" gives 30 and "" gives 0. All four are sent to CoinSdk together in one call.
     */
    public void updateCoinInterval() {

        try {

            String gold1Time = SgRemoteConfig.getString(SgRemoteConfig.FLOAT_COINS_1_INTERVALTIME);
            int gold1Interval = 0;
            if (NumberUtil.isNumeric(gold1Time)) {
                gold1Interval = Integer.parseInt(gold1Time);
            }

            String gold2Time = SgRemoteConfig.getString(SgRemoteConfig.FLOAT_COINS_2_INTERVALTIME);
            int gold2Interval = 0;
            if (NumberUtil.isNumeric(gold2Time)) {
                gold2Interval = Integer.parseInt(gold2Time);
            }

            String gold3Time = SgRemoteConfig.getString(SgRemoteConfig.FLOAT_COINS_3_INTERVALTIME);
            int gold3Interval = 0;
            if (NumberUtil.isNumeric(gold3Time)) {
                gold3Interval = Integer.parseInt(gold3Time);
            }

            String gold4Time = SgRemoteConfig.getString(SgRemoteConfig.FLOAT_COINS_4_INTERVALTIME);
            int gold4Interval = 0;
            if (NumberUtil.isNumeric(gold4Time)) {
                gold4Interval = Integer.parseInt(gold4Time);
            }

            // If any parseInt throws, the catch skips this call for all four intervals.
            CoinSdk.updateGiftIntervals(gold1Interval, gold2Interval, gold3Interval, gold4Interval);

        } catch (Exception e) {

        }

    }

    public static boolean isTestNoAdChannel()
    {
        // Constant result regardless of configuration.
        return false;

    }

    /**
     * adKey对应的插页广告优先级，值为负数时返回null
     */
    public static Integer getIntProirity(String adKey) {

        String priority=getString(SgRemoteConfig.ADINTPRIORITY);

        // For example, a stored config of {"k":2} gives 2 for adKey k, while {"k":-1} or a config
        // without k gives null.
        return getPriority(adKey,priority);

    }

    /**
     * adKey对应的激励广告优先级，值为负数时返回null
     */
    public static Integer getRewardProirity(String adKey){

        String priority=getString(SgRemoteConfig.ADREWARDPRIORITY);

        return getPriority(adKey,priority);

    }

    /**
     * Returns the key's value only when it reads as an int of 0 or more; a numeric string or a
     * decimal is read as its int. Malformed JSON, an empty or null config, an absent key or a
     * value that is no number returns null.
     */
    private static Integer getPriority(String adKey, String priority) {

        try{

            JSONObject jb=new JSONObject(priority);

            int proiorityValue=jb.getInt(adKey);

            // Zero counts as a valid priority; only negative values are rejected.
            if(proiorityValue>=0){

                return proiorityValue;

            }else{

                return null;
            }

        }catch (JSONException | NullPointerException e) {
            e.printStackTrace();
        }

        return null;
    }

    /**
     * 决定是否加载某广告平台的插页广告
     */
    public static boolean shouldLoadAdInt(String adKey){

        // The rate config is a JSON object mapping ad platform keys to percentages. An empty
        // config, invalid JSON or a missing key throws JSONException and falls back to true, while
        // a value that is present but not numeric returns false.
        String adIntRateString=SgRemoteConfig.getString(SgRemoteConfig.ADINTRATE);

        try {

            JSONObject jb=new JSONObject(adIntRateString);

            // String.valueOf turns a stored 30 or "30" into the same string "30", which then
            // passes with roughly 30 percent probability.
            String rateString=String.valueOf(jb.get(adKey));

            if(!isADshow(100,rateString)){
                return false;
            }else{
                return true;
            }

        } catch (JSONException e) {
            e.printStackTrace();
        }

        return true;
    }

    /**
     * 决定是否加载某广告平台的激励广告
     */
    public static boolean shouldLoadAdReward(String adKey){

        // Same rules as shouldLoadAdInt, reading the reward rate config.
        String adRewardRateString=SgRemoteConfig.getString(SgRemoteConfig.ADREWARDRATE);

        try {

            JSONObject jb=new JSONObject(adRewardRateString);

            String rateString=String.valueOf(jb.get(adKey));

            if(!isADshow(100,rateString)){
                return false;
            }else{
                return true;
            }

        } catch (JSONException e) {
            e.printStackTrace();
        }

        return true;
    }

    /**
     * 决定是否加载某广告平台的插页广告展示情况
     */
    public static boolean shouldShowAdInt(String adKey){

        // Same rules as shouldLoadAdInt, reading the ADINTSHOWRATE value.
        String adIntShowRateString=SgRemoteConfig.getString(SgRemoteConfig.ADINTSHOWRATE);

        try {

            JSONObject jb=new JSONObject(adIntShowRateString);

            String showRateString=String.valueOf(jb.get(adKey));

            if(!isADshow(100,showRateString)){
                return false;
            }else{
                return true;
            }

        } catch (JSONException e) {
            e.printStackTrace();
        }

        return true;
    }

    /**
     * 决定是否加载某广告平台的激励广告展示情况
     */
    public static boolean shouldShowAdReward(String adKey){

        // Same rules as shouldLoadAdInt, reading the ADREWARDSHOWRATE value.
        String adRewardShowRateString=SgRemoteConfig.getString(SgRemoteConfig.ADREWARDSHOWRATE);

        try {

            JSONObject jb=new JSONObject(adRewardShowRateString);

            String showRateString=String.valueOf(jb.get(adKey));

            if(!isADshow(100,showRateString)){
                return false;
            }else{
                return true;
            }

        } catch (JSONException e) {
            e.printStackTrace();
        }

        return true;
    }

    /**
     * Draws a uniform integer from 1 to range and returns true when it is at most the parsed
     * number. With range 100 and "30", draws 1 to 30 pass, so about 30 percent of calls return
     * true. "0" never passes and "100" or more always does.
     */
    public static Boolean isADshow(int range,String numString){   //传进来的是"11"类型的广告比例，需要解析成int类型

        //如果传进来的不是正常的数字，不做操作
        if(!NumberUtil.isNumeric(numString)) return false;

        // nextInt needs a positive range, so a range of 0 or less throws IllegalArgumentException;
        // a new Random is made for each call.
        int randomNum=new Random().nextInt(range) + 1;   //在1到range之间随机一个数

        // If isNumeric accepts text that parseInt rejects, such as a value beyond int range, this
        // line throws NumberFormatException.
        return randomNum<=Integer.parseInt(numString);

    }

}
