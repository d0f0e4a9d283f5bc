/*
 * Describes one reward mission and carries out what happens when it pays out. missionRecord stores
 * a completion record locally and raises the shared coin count at once. It then reports the coins
 * to the server through CoinApi.addGold, and the server reply later overwrites the local count,
 * may mark the mission done and may supply the first-date table name. The p_id predicates sort
 * missions into kinds by fixed id values, and getRealGoldCountFromRandom draws a reward from the
 * "start-end" range held in gold_count_real.
 */
package com.peldelin.todolist.task.data.entity;

import android.text.TextUtils;
import android.util.Log;

import androidx.lifecycle.MutableLiveData;

import com.peldelin.todolist.task.CoinSdk;
import com.peldelin.todolist.task.data.database.CoinSystemDataBase;
import com.peldelin.todolist.task.livedata.CoinRepository;
import com.peldelin.todolist.task.livedata.FirstDateStore;
import com.peldelin.todolist.task.livedata.StatusLiveData;
import com.peldelin.todolist.task.util.AsyncTasks;
import com.peldelin.todolist.task.util.Clock;
import com.peldelin.todolist.task.util.CoinApi;
import com.peldelin.todolist.task.util.NumberUtil;
import com.peldelin.todolist.task.util.RewardRangeConfig;
import com.peldelin.todolist.task.util.SyncState;

import java.io.IOException;
import java.util.Random;
import java.util.concurrent.TimeUnit;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Response;

public class MissionEntity {

    private static final String TAG="MissionEntityT";
    private Integer mission_id;
    public static final int TYPE_LIST =1;
    public static final int TYPE_GIFT =2;
    private String mission_name;
    private String icon_path;
    /**
     * Kept as text. MissionWithRecordEntity shows it after a plus sign, so "50" displays as +50.
     */
    private String gold_count;
    /**
     * Compared with the number of completion records made today to decide whether the mission is
     * used up for the day.
     */
    private Integer daily_max_count;
    /**
     * Number of uses needed today before the mission turns clickable.
     * MissionWithRecordEntity.isOverUsedCount treats 0 as no requirement.
     */
    private Integer used_count;
    /**
     * A value above zero makes the list show the time left instead of the reward, through
     * TimeUtil.
     */
    private Integer interval_time;
    private Integer type;
    /**
     * Starts false, and onDone sets it back to false when the server replies with status 208.
     */
    private boolean clickable=false;
    /**
     * Drives the kind predicates below, and usage rows are stored and counted under this value.
     */
    private Integer p_id;
    /**
     * Expected as two non-negative integers joined by a dash, such as "10-50".
     */
    private String gold_count_real;
    /**
     * Passed as the source argument to CoinApi.addGold when coins are reported.
     */
    private String requset_coins_source;

    public Integer getMission_id() {
        return mission_id;
    }

    public void setMission_id(Integer mission_id) {
        this.mission_id = mission_id;
    }

    public String getMission_name() {
        return mission_name;
    }

    public void setMission_name(String mission_name) {
        this.mission_name = mission_name;
    }

    public String getIcon_path() {
        return icon_path;
    }

    public void setIcon_path(String icon_path) {
        this.icon_path = icon_path;
    }

    public String getGold_count() {
        return gold_count;
    }

    public void setGold_count(String gold_count) {
        this.gold_count = gold_count;
    }

    public Integer getDaily_max_count() {
        return daily_max_count;
    }

    public void setDaily_max_count(Integer daily_max_count) {
        this.daily_max_count = daily_max_count;
    }

    public Integer getInterval_time() {
        return interval_time;
    }

    public void setInterval_time(Integer interval_time) {
        this.interval_time = interval_time;
    }

    public Integer getType() {
        return type;
    }

    public void setType(Integer type) {
        this.type = type;
    }

    public boolean isClickable() {
        return clickable;
    }

    public void setClickable(boolean clickable) {
        this.clickable = clickable;
    }

    public Integer getP_id() {
        return p_id;
    }

    public void setP_id(Integer p_id) {
        this.p_id = p_id;
    }

    public String getGold_count_real() {
        return gold_count_real;
    }

    public void setGold_count_real(String gold_count_real) {
        this.gold_count_real = gold_count_real;
    }



    public String getRequset_coins_source() {
        return requset_coins_source;
    }

    public void setRequset_coins_source(String requset_coins_source) {
        this.requset_coins_source = requset_coins_source;
    }

    public Integer getUsed_count() {
        return used_count;
    }

    public void setUsed_count(Integer used_count) {
        this.used_count = used_count;
    }

    /**
     * Records a completion worth coinNumber coins, without doubling.
     */
    public void missionRecord(int coinNumber){
        missionRecord(false,coinNumber);
    }

    /**
     * Builds the record on the caller's thread, then in the background inserts it and, only when
     * coins are positive, raises the local count and reports to the server. With isDouble, 15
     * coins become 30. A record is still stored when coins are zero or negative, but nothing is
     * sent.
     */
    public void missionRecord(boolean isDouble,int coinNumber){
        final MissionRecordEntity item=new MissionRecordEntity();
        item.setMission_id(getMission_id());
        // The time is stored as a decimal string. MissionWithRecordEntity parses it back with
        // Long.parseLong to compare it with the start of today.
        item.setRecord_time(""+ Clock.getInstance().getCurrentTime());
        if (isDouble){
            coinNumber=coinNumber*2;
        }
        // Copied into a final variable so the anonymous callbacks can read it.
        final Integer finalGold_count = coinNumber;


        AsyncTasks.execute(new AsyncTasks.AsyncCallback<Boolean>() {
            @Override
            public Boolean doInBackground() throws Throwable {
                // The insert comes first, so today's count already includes this completion even
                // if the server call fails later.
                CoinSystemDataBase.getInstance().getCoinDao().insert(item);

                int coinNum = finalGold_count.intValue();
                if(coinNum>0){

                    // Optimistic update: the coin display rises before the server answers. With
                    // 100 shown and 20 earned, it shows 120.
                    Integer coinCount= CoinRepository.getCoinCountLiveData().getValue();
                    CoinRepository.getCoinCountLiveData().postValue(coinCount.intValue()+coinNum);

                    CoinApi.addGold(CoinSdk.getAppContext(), coinNum, getRequset_coins_source(), new Callback() {
                        @Override
                        public void onFailure(Call call, IOException e) {
                           Log.d(TAG,"send-failure"+call.toString());
                        }

                        @Override
                        public void onResponse(Call call, final Response response) throws IOException {
                            // A non-2xx HTTP reply leaves the optimistic count in place and skips
                            // all handling of the reply body.
                            if (!response.isSuccessful()) {
                                return;
                            }
                           final SyncState serverDataObject = CoinApi.parseResponse(response);
                             if (serverDataObject != null) {
                                final int coinNumber = serverDataObject.getCoinsNum();
                                String status = serverDataObject.getStatus();
                                // A numeric status other than 200 shows the server's message
                                // through StatusLiveData. The coin count is still reconciled
                                // below.
                                if (NumberUtil.isNumeric(status) && Integer.parseInt(status) != 200) {
                                    String serverMsg = serverDataObject.getMsg();
                                    if (serverMsg != null) {
                                        StatusLiveData.getMessageLiveData().postValue(serverMsg);
                                    }
                                }
                                // After 1.5 seconds, the server's coin total replaces the local
                                // one when they differ. Continuing the example, a server total of
                                // 115 turns 120 into 115.
                                AsyncTasks.executeDelayed(new AsyncTasks.AsyncCallback<Object>() {
                                    @Override
                                    public Object doInBackground() throws Throwable {

                                        MutableLiveData<Integer> coinCountLiveData = CoinRepository.getCoinCountLiveData();
                                        if (coinCountLiveData.getValue().intValue() != coinNumber) {
                                            coinCountLiveData.postValue(coinNumber);
                                        }

                                        return null;
                                    }

                                    @Override
                                    public void onSuccess(Object result) {

                                    }
                                }, 1500, TimeUnit.MILLISECONDS);
                                // Only the exact string "208" triggers onDone, which runs on the
                                // AsyncTasks executor rather than on this callback's thread.
                                if (serverDataObject.getStatus().equals("208")) {
                                    AsyncTasks.getExecutor().execute(new Runnable() {
                                                               @Override
                                                               public void run() {
                                                                   onDone();
                                                               }
                                                           }
                                    );
                                }
                                AsyncTasks.execute(new AsyncTasks.AsyncCallback<Object>() {

                                    @Override
                                    public Object doInBackground() throws Throwable {
                                        // The first-date table name is stored once: only when none
                                        // is saved yet and the reply carries a non-empty one.
                                        if (TextUtils.isEmpty(FirstDateStore.getInstance().getFirstDateTableName())) {
                                            String firstdate = serverDataObject.getTable();
                                            if (!TextUtils.isEmpty(firstdate))
                                                FirstDateStore.getInstance().saveFirstDateTableName(firstdate);
                                        }

                                        return null;
                                    }

                                    @Override
                                    public void onSuccess(Object result) {

                                    }
                                });

                            }
                            // Reached only for successful HTTP replies, since unsuccessful ones
                            // return above.
                            Log.d(TAG,"send-response:"+response.isSuccessful());

                        }
                    });

                }

                return true;
            }

            @Override
            public void onSuccess(Boolean result) {

            }
        });

    }

    /**
     * The server says the mission is done for now: it stops being clickable.
     */
    public void onDone(){
        setClickable(false);
    }

    /**
     * True for p_id 2 through 5. These checks call equals on p_id, so p_id must be set before any
     * of them runs.
     */
    public boolean isFloatCoins(){
        return getP_id().equals(2)||getP_id().equals(3)||getP_id().equals(4)||getP_id().equals(5);
    }

    public boolean isCheckInItem(){
        return  getP_id().equals(7);
    }
    public boolean isWatcheAdItem(){
        return  getP_id().equals(8);
    }
    public boolean isIdiomItem(){
        return  getP_id().equals(9);
    }

    /**
     * Covers p_id 10 and 11. Only 10 opens the lucky wheel screen in MissionWithRecordEntity.
     */
    public boolean isLuckyWheelItem(){
        return  getP_id().equals(10)||getP_id().equals(11);
    }

    /**
     * True for p_id 13 through 16.
     */
    public boolean isLuckyWheelBoxItem(){
        return  getP_id().equals(13) || getP_id().equals(14)||getP_id().equals(15)||getP_id().equals(16);
    }

    /**
     * gold_count_real holds a "start-end" range; picks a random count inside it
     */
    public int getRealGoldCountFromRandom(){
        int returnCount=0;
        String originString=getGold_count_real();
        // The value must hold a dash with an integer on each side; otherwise the indexing or
        // parseInt throws.
        String[] split = originString.split("-");
        int startedge=Integer.parseInt(split[0]);
        int endedge=Integer.parseInt(split[1]);

        // Reversed or negative edges, such as "50-10", give 0 without drawing. For "10-50" the
        // draw falls in 10 to 50 and is then passed through RewardRangeConfig.scaleReward.
        if (startedge>endedge||startedge<0||endedge<0){
            returnCount=0;
        }else {
            returnCount=getRandomByEdge(startedge, endedge);
            returnCount= RewardRangeConfig.scaleReward(returnCount);
        }
        return returnCount;
    }

    /**
     * Inclusive at both ends: nextInt(end-start+1) yields 0 to end-start, then start is added. For
     * 5 and 10 that is nextInt(6), giving 5 to 10, and equal edges always return that value.
     * Callers must pass startEdge <= endEdge, as getRealGoldCountFromRandom checks, because
     * nextInt rejects a bound below 1.
     */
    public static int getRandomByEdge(int startEdge,int endEdge){

        Random random = new Random();
        return random.nextInt(endEdge-startEdge + 1)+startEdge;

    }

}
