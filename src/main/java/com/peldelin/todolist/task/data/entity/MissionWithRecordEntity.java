/*
 * Joins a mission with its completion records and its usage records, and works out from them what
 * the mission list shows and allows. The daily checks count entries whose stored time is at or
 * after TimeUtil's start of today, so both lists must be loaded before the checks,
 * getDisplayNumber or the watch-ad label are used. doUsedMission loads a mission by id through the
 * DAO and logs one more use while the usage requirement is unmet. The dialog path pays a random
 * reward through MissionEntity.missionRecord.
 */
package com.peldelin.todolist.task.data.entity;

import android.content.DialogInterface;
import android.content.Intent;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;

import com.game.coingamelib.luckywheel.ui.TemplateLuckyWheelActivity;
import com.peldelin.todolist.task.CoinSdk;
import com.peldelin.todolist.task.R;
import com.peldelin.todolist.task.data.database.CoinSystemDataBase;
import com.peldelin.todolist.task.util.Clock;
import com.peldelin.todolist.task.util.TimeUtil;

import java.util.List;

public class MissionWithRecordEntity {


    private MissionEntity missionEntity;

    /**
     * Completion records, counted per day against daily_max_count.
     */
    private List<MissionRecordEntity> recordEntityList;

    /**
     * Usage records stored under the mission's p_id, counted per day against used_count.
     */
    private List<MissionUsedEntity> missionUsedRecordEntities;

    public MissionEntity getMissionEntity() {
        return missionEntity;
    }

    public void setMissionEntity(MissionEntity missionEntity) {
        this.missionEntity = missionEntity;
    }

    public List<MissionRecordEntity> getRecordEntityList() {
        return recordEntityList;
    }

    public void setRecordEntityList(List<MissionRecordEntity> recordEntityList) {
        this.recordEntityList = recordEntityList;
    }

    public List<MissionUsedEntity> getMissionUsedRecordEntities() {
        return missionUsedRecordEntities;
    }

    public void setMissionUsedRecordEntities(List<MissionUsedEntity> missionUsedRecordEntities) {
        this.missionUsedRecordEntities = missionUsedRecordEntities;
    }

    /**
     * Null or empty records mean the mission is not used up. When the total is below the max,
     * today's count cannot reach it, so the day count is skipped. With max 5 and 7 records, 4 of
     * them today, the result is false; with 5 today it is true.
     */
    public boolean isOverDailyMax(){
        List<MissionRecordEntity> recordEntities=getRecordEntityList();

        if (recordEntities==null||recordEntities.size()<=0){
            return false;
        }else {
            Integer dailyMaxCount=getDailyMaxCount();

            if (recordEntities.size()<dailyMaxCount){
                return false;
            }else {
                return getDailyRecordcount()>=dailyMaxCount;
            }

        }

    }

    /**
     * mission used count before clickable
     */

    public boolean isOverUsedCount(){
        // With used_count 3 and two uses logged today this is false, so isClickable is false as
        // well.
        Integer usedCount=getMissionEntity().getUsed_count();
        if (usedCount==0){ //unrestricted
            return true;
        }else {
            return getDailyUsedcount()>=usedCount;
        }
    }

    /**
     * Needs both the usage requirement met and no interval time left. With no interval running but
     * only one of three uses done today, the mission stays unclickable.
     */
    public boolean isClickable(){
        boolean mustClick=isOverUsedCount();
        boolean inTime=isInIntervalTime();
        return  mustClick&&!inTime;
    }

    private static boolean isInCanShowToStartShow=false;


    public Integer getDailyMaxCount(){
        return getMissionEntity().getDaily_max_count();
    }

    /**
     * get daily record count
     * looping latest to history
     */
    public int getDailyRecordcount(){
       // Every entry is checked, not only the newest, so the result does not depend on list order.
       int dailyRecordCount=0;
       for (int i=getRecordEntityList().size()-1;i>=0;i--){
           long recordTime=Long.parseLong(getRecordEntityList().get(i).getRecord_time());
           if (recordTime>=TimeUtil.getTodayStartTime()){
               dailyRecordCount++;
           }
       }
        return dailyRecordCount;
    }

    /**
     * get daily used count
     * looping latest to history
     */
    public int getDailyUsedcount(){
        // Counts the usage records the same way getDailyRecordcount counts completion records.
        int dailyUsedCount=0;
        for (int i=getMissionUsedRecordEntities().size()-1;i>=0;i--){
            long recordTime=Long.parseLong(getMissionUsedRecordEntities().get(i).getRecord_time());
            if (recordTime>=TimeUtil.getTodayStartTime()){
                dailyUsedCount++;
            }
        }
        return dailyUsedCount;
    }

    /**
     * Watch-ad missions get a label with today's progress; every other mission shows its plain
     * name.
     */
    public void setDisplayName(TextView textView){
        if (isWatcheAdItem()){
            textView.setText(fitWatcheAdItemDisplayName());
        }else {
            textView.setText(missionEntity.getMission_name());
        }
    }

    private SpannableString fitWatcheAdItemDisplayName(){

        String left="(";
        String right=")";
        // For the name "Watch" with 3 of 10 done, the text is "Watch (3/10)". The color then
        // covers "(3/10)", from the first "(" through the first ")".
        String nameWithDailyCount=getMissionEntity().getMission_name()+" ("+getDailyRecordcount()+"/"+getDailyMaxCount()+")";
        SpannableString spanString=new SpannableString(nameWithDailyCount);
        int startIndex=nameWithDailyCount.indexOf(left);
        int endIndex=nameWithDailyCount.indexOf(right)+1;
        spanString.setSpan(new ForegroundColorSpan(CoinSdk.getAppContext().getResources().getColor(R.color.coinsys_colorPrimary)),startIndex,endIndex,Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
        return spanString;

    }

    public boolean isWatcheAdItem(){
        return missionEntity.isWatcheAdItem();
    }

    /**
     * over daily max: the "got" text
     * in interval time: the left time text
     * otherwise: the gold count
     */

    public String getDisplayNumber(){
        String displayNumber="";
        MissionEntity missionEntity=getMissionEntity();
        if (isOverDailyMax()){
            displayNumber=CoinSdk.getAppContext().getResources().getString(R.string.txt_mission_item_got);
        }else {
            // The time-left text is used only while getLeftTimeText returns something non-empty.
            // An empty string falls back to the reward, such as "+50".
            if (isHasIntervalTime()){
                String format = TimeUtil.getLeftTimeText(this);
                if (!format.equals("")){
                    displayNumber=format;
                }else {
                    displayNumber="+"+missionEntity.getGold_count();
                }
            }else {
                displayNumber="+"+missionEntity.getGold_count();
            }
        }


        return displayNumber;
    }

    public boolean isHasIntervalTime(){
        // interval_time must be set; zero or a negative value means there is no waiting period.
        return getMissionEntity().getInterval_time()>0;
    }

    public boolean isInIntervalTime(){
        return TimeUtil.getLeftTime(this)> 0;
    }

    /**
     * Writes one usage row with this mission's p_id and the current time as a decimal string, the
     * format getDailyUsedcount parses.
     */
    private void insertUsedMission(){
        MissionUsedEntity missionUsedEntity = new MissionUsedEntity();
        missionUsedEntity.setP_id(getMissionEntity().getP_id());
        missionUsedEntity.setRecord_time(""+ Clock.getInstance().getCurrentTime());
        CoinSystemDataBase.getInstance().getMissionUsedDao().insert(missionUsedEntity);
    }

    /**
     * Deletes, one at a time, each usage row loaded into this object. Rows added after loading are
     * left alone.
     */
    public void removeUsedMission(){
        for (MissionUsedEntity entity:missionUsedRecordEntities){
            CoinSystemDataBase.getInstance().getMissionUsedDao().delete(entity);
        }
    }

    /**
     * Reloads the mission by id, so it counts the usage already in the database. An unknown id
     * does nothing. With used_count 0, isOverUsedCount is already true, so no row is written.
     */
    public static void doUsedMission(int missionId){
        MissionWithRecordEntity missionWithRecordEntity = CoinSystemDataBase.getInstance().getMissionWithRecordDao().getMissionWithRecordById(missionId);
        if (missionWithRecordEntity==null){
            return;
        }
        if (!missionWithRecordEntity.isOverUsedCount()) //mission 使用没有达到最大限制
        {
            missionWithRecordEntity.insertUsedMission();
        }
    }

    public void showAd() {

    }

    public String getAlreadyShowCoin(){
        return null;
    }

    /**
     * Only p_id 10 opens TemplateLuckyWheelActivity. p_id 11 also passes isLuckyWheelItem but
     * returns false here. The return value tells whether a screen was started.
     */
    private boolean startLuckyWheelActivity(AppCompatActivity activity){

        if (getMissionEntity().getP_id().equals(10)){
            activity.startActivity(new Intent(activity, TemplateLuckyWheelActivity.class));
            return true;
        }else {
            return false;
        }

    }

    /**
     * The reward comes from getRealGoldCountFromRandom. The dialog cannot be cancelled, so OK is
     * the only way to close it.
     */
    public void showDoubleCoinsDialog(AppCompatActivity activity){
        // The amount is drawn once, so the coins shown are the coins recorded on confirm.
        final int goldCount=getMissionEntity().getRealGoldCountFromRandom();
        new AlertDialog.Builder(activity)
                .setMessage(activity.getString(R.string.luckywheel_coins_got, goldCount))
                .setCancelable(false)
                .setPositiveButton(android.R.string.ok, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // The one-argument missionRecord passes isDouble as false.
                        getMissionEntity().missionRecord(goldCount);
                    }
                }).show();
    }

    /**
     * Uses the application context, so it can be called without an activity at hand.
     */
    public static void showErrorToast(){
        Toast.makeText(CoinSdk.getAppContext(),"Error,Please try later",Toast.LENGTH_SHORT).show();
    }

}
