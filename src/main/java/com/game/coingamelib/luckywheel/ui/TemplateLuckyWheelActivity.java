/*
 * Full-screen activity that hosts the lucky wheel and a coin-box progress bar, with a daily
 * allowance of spins. Today's records for missions 10, 11 and 17 give the count of used spins,
 * which drives the remaining-times text, the progress bar and disabling the wheel at zero. Records
 * for missions 13 to 16 mark which boxes are already claimed. Each spin's landing sector comes
 * from randomLuckNumber, and onSpinEnd maps it through wheelIconIds to a coin dialog or a gift
 * flow. An auto mode re-spins after a short delay whenever the FlagHolder flag emits.
 */
package com.game.coingamelib.luckywheel.ui;

import android.app.Activity;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.AnimationSet;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.app.AppCompatDelegate;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.lifecycle.Observer;

import com.game.coingamelib.coinboxprogress.CoinBoxProgressView;
import com.game.coingamelib.luckywheel.data.MissionQuery;
import com.peldelin.todolist.task.R;
import com.peldelin.todolist.task.analytics.EventTracker;
import com.peldelin.todolist.task.data.database.CoinSystemDataBase;
import com.peldelin.todolist.task.data.entity.MissionRecordEntity;
import com.peldelin.todolist.task.data.entity.MissionWithRecordEntity;
import com.peldelin.todolist.task.livedata.FlagHolder;
import com.peldelin.todolist.task.livedata.StatusLiveData;
import com.peldelin.todolist.task.ui.activity.GiftNativeAdDialog;
import com.peldelin.todolist.task.util.AnimUtil;
import com.peldelin.todolist.task.util.ClockTicker;
import com.peldelin.todolist.task.util.MissionLoader;
import com.peldelin.todolist.task.util.RandomJsonUtil;

import java.util.ArrayList;
import java.util.List;

public class TemplateLuckyWheelActivity extends AppCompatActivity {

    /**
     * Set in onCreate and cleared in onDestroy, so it is non-null only while this activity exists.
     */
    public static Activity instance = null;
    /**
     * Sector order matters: randomLuckNumber returns indices into it and onSpinEnd compares the
     * drawable at that index. Positions 1, 3 and 5 hold coins, 7 holds coin2, 2, 4 and 6 hold
     * null, and 0 holds zjzl.
     */
    private int[] wheelIconIds = new int[]{R.drawable.coinbox_zjzl, R.drawable.coinbox_coin, R.drawable.coinbox_null,R.drawable.coinbox_coin,R.drawable.coinbox_null,R.drawable.coinbox_coin,R.drawable.coinbox_null,R.drawable.coinbox_coin2};
    private float[] doubleFlags = new float[]{0, 1, 0,1,0,1,0,2};

    private TextView remainderText;
    private AppCompatImageView autoButton;

    private CoinBoxProgressView coinBoxView;
    private LuckPanView luckPanView;
    /**
     * Daily spin allowance; the remainder shown is this minus completedCount.
     */
    public int getTotalTimes() {
        return 100;
    }
    /**
     * Size of today's record list for missions 10, 11 and 17, updated by the query observers.
     */
    private int completedCount = 0;
    private boolean autoSpin = false;
    /**
     * Mirrors the wheel's start and end callbacks; autoSpinIfReady reads it to avoid starting over
     * a running spin.
     */
    private boolean spinning = false;
    private int animDuration = 2400;
    public int getAnimDuration() {
        return this.animDuration;
    }

    static {
        // Runs once when the class loads, before any layout of this activity is inflated.
        AppCompatDelegate.setCompatVectorFromResourcesEnabled(true);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Window features must be requested before setContentView.
        requestWindowFeature(Window.FEATURE_NO_TITLE);//隐藏标题栏
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,WindowManager.LayoutParams.FLAG_FULLSCREEN);
        getWindow().setBackgroundDrawable(null);
        instance = this;

        setContentView(R.layout.luckywheel_activity);

        this.remainderText = findViewById(R.id.tv_remainder_times);

        findViewById(R.id.btn_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                closeActivity();
            }
        });

        luckPanView = findViewById(R.id.pan_view);
        // Having a provider makes the wheel call randomLuckNumber on every spin instead of using a
        // fixed number.
        luckPanView.setLuckyNumberProvider(new LuckPanView.LuckyNumberProvider() {

            @Override
            public int getLuckyNumber() {
                return randomLuckNumber();
            }
        });

        luckPanView.setAnimDuration(getAnimDuration());
        luckPanView.setIsdisableIndicator(isDisableIndicator());
        // getItemTexts returns null here, so the wheel draws no labels.
        luckPanView.setItemsStr(getItemTexts());
        // Set before the first layout, which the inner view needs to size its sectors.
        luckPanView.setItemsIconID(getIconIds());
        luckPanView.setLuckPanAnimCallBack(new LuckPanCallback() {

            @Override
            public void onSpinClicked() {
                // Only shows a message; the wheel itself refuses the spin because refreshViews
                // disabled it at zero.
                int remainder = getTotalTimes() - completedCount;
                if (remainder == 0) {
                    Toast.makeText(TemplateLuckyWheelActivity.this, getResources().getString(R.string.luckywheel_notimes), Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void onSpinStart(int number) {
                spinning = true;
                TemplateLuckyWheelActivity.this.onSpinStart(number);

            }

            @Override
            public void onSpinEnd(int number) {
                spinning = false;
                TemplateLuckyWheelActivity.this.onSpinEnd(number);
            }
        });

        this.remainderText.setText(String.valueOf(getTotalTimes() - completedCount));


        this.autoButton = findViewById(R.id.btn_auto);
        // The selected state mirrors autoSpin; switching it on starts nothing itself, as spins
        // only start from autoSpinIfReady.
        this.autoButton.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // 开启外挂
                if (v.isSelected()) {
                    autoSpin = false;
                    v.setSelected(autoSpin);
                } else {
                    autoSpin = true;
                    v.setSelected(autoSpin);

                }
            }

        });

        coinBoxView = findViewById(R.id.view_coin_box);
        coinBoxView.setProgress(completedCount);
        coinBoxView.setMaxProgress(getTotalTimes());
        // 设置四个宝箱的位置（百分数）
        coinBoxView.setBoxPointPosArray(getBoxPointPositions());
        coinBoxView.setOnCoinBoxEventListener(
                new CoinBoxProgressView.OnCoinBoxEventListener() {
                    @Override
                    public boolean onBoxClicked(int slotIndex) {
                        // slotIndex is the box slot, 0 to 3.
                        showDoubleCoinsForSlot(slotIndex);
                        return true;
                    }
                });

        loadMissionData();
        initOptional();
        // Any emitted value, true or false, schedules an auto-spin check.
        FlagHolder.getFlag().observe(this, new Observer<Boolean>() {
            @Override
            public void onChanged(Boolean aBoolean) {
                autoSpinIfReady();
            }
        });
    }

    private void loadMissionData(){


        // On each day change, the queries are re-run with the new day key. This observer is bound
        // to this activity's lifecycle and is removed when it is destroyed.
        ClockTicker.getInstance().getDayLiveData().observe(this, new Observer<Long>() {
            @Override
            public void onChanged(Long aLong) {
                reloadMissionData();
            }
        });

        // Null lists are ignored, keeping the previous count.
        MissionQuery.queryMissionRecords(new int[]{10,11,17}).observe(this, new Observer<List<MissionRecordEntity>>() {
            @Override
            public void onChanged(List<MissionRecordEntity> missionRecordEntities) {
                if(missionRecordEntities != null){
                    completedCount = missionRecordEntities.size();
                    refreshViews();
                }
            }
        });

        MissionQuery.queryMissionRecords(new int[]{13,14,15,16}).observe(this, new Observer<List<MissionRecordEntity>>() {
            @Override
            public void onChanged(List<MissionRecordEntity> missionRecordEntities) {
                // Mission ids 13 to 16 map to box slots 0 to 3, the same mapping
                // showDoubleCoinsForSlot uses in reverse; other ids are skipped.
                List<Integer> pids = MissionLoader.getPIds(missionRecordEntities);
                List<Integer> res = new ArrayList<>();
                for(int i = 0;i < pids.size();i++){
                    int pid = pids.get(i);
                    switch(pid){
                        case 13:
                            res.add(0);
                            break;
                        case 14:
                            res.add(1);
                            break;
                        case 15:
                            res.add(2);
                            break;
                        case 16:
                            res.add(3);
                            break;
                    }
                }
                coinBoxView.setHadClickedNumber(res);
            }
        });

        // True disables the wheel and warns about the network; false re-enables it through
        // isDisableIndicator, unless no spins remain.
        StatusLiveData.getFlagLiveData().observe(this, new Observer<Boolean>() {
            @Override
            public void onChanged(Boolean aBoolean) {
                if(aBoolean){
                    if(luckPanView != null) {
                        luckPanView.setIsdisableIndicator(true);
                    }
                    Toast.makeText(TemplateLuckyWheelActivity.this, getResources().getString(R.string.coinsys_net_not_good), Toast.LENGTH_SHORT).show();
                }else{
                    if(luckPanView != null) {
                        int remain = getTotalTimes() - completedCount;
                        if(remain == 0){

                            luckPanView.setIsdisableIndicator(true);
                        }else{
                            luckPanView.setIsdisableIndicator(isDisableIndicator());
                        }
                    }
                }
            }
        });


    }

    private void reloadMissionData(){
        // Drops the observers on the old day's queries before observing new ones built with the
        // new start of day.
        MissionQuery.queryMissionRecords(new int[]{10,11,17}).removeObservers(this);
        MissionQuery.queryMissionRecords(new int[]{13,14,15,16}).removeObservers(this);
        MissionQuery.queryMissionRecords(new int[]{10,11,17}).observe(this, new Observer<List<MissionRecordEntity>>() {
            @Override
            public void onChanged(List<MissionRecordEntity> missionRecordEntities) {
                if(missionRecordEntities != null){
                    completedCount = missionRecordEntities.size();
                    refreshViews();
                }
            }
        });
        MissionQuery.queryMissionRecords(new int[]{13,14,15,16}).observe(this, new Observer<List<MissionRecordEntity>>() {
            @Override
            public void onChanged(List<MissionRecordEntity> missionRecordEntities) {
                List<Integer> pids = MissionLoader.getPIds(missionRecordEntities);
                List<Integer> res = new ArrayList<>();
                for(int i = 0;i < pids.size();i++){
                    int pid = pids.get(i);
                    switch(pid){
                        case 13:
                            res.add(0);
                            break;
                        case 14:
                            res.add(1);
                            break;
                        case 15:
                            res.add(2);
                            break;
                        case 16:
                            res.add(3);
                            break;
                    }
                }
                coinBoxView.setHadClickedNumber(res);
            }
        });



    }

    /**
     * Public hooks, so a subclass can change the icons, labels, allowance or box positions.
     */
    public int[] getIconIds() {
        return this.wheelIconIds;
    }

    public String[] getItemTexts() {
        return null;
    }

    /**
     * number is the sector index, so the outcome depends on the drawable at that position. For
     * example, 7 holds coin2 and opens mission 11's dialog. Index 0 holds zjzl and reaches the
     * last branch, which records mission 17 at once; randomLuckNumber never returns 0.
     */
    public void onSpinEnd(int number) {
        // 幸运硬币或者双倍金币
        if (wheelIconIds[number] == R.drawable.coinbox_null) {
            playGiftAnimation();
            EventTracker.trackLuckyWheelResult("hbad");
        } else if (wheelIconIds[number] == R.drawable.coinbox_coin) {
            showDoubleCoins();
            EventTracker.trackLuckyWheelResult("coins");
        } else if (wheelIconIds[number] == R.drawable.coinbox_coin2) {
            showDoubleCoinsX2();
            EventTracker.trackLuckyWheelResult("coinsx2");
        } else {
            // 获得再接再励
            CoinSystemDataBase.getInstance().getMissionWithRecordDao().getMissionWithRecordById(17).getMissionEntity().missionRecord(0);
            EventTracker.trackLuckyWheelResult("zaijiezaili");
        }

    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    public void onSpinStart(int number) {

    }

    /**
     * Slots 0 to 3 open the dialog of missions 13 to 16; any other slot falls back to mission 13.
     */
    private void showDoubleCoinsForSlot(int slotIndex) {
        MissionWithRecordEntity missionWithRecordEntity = null;
        switch (slotIndex){
            case 0:
                missionWithRecordEntity = CoinSystemDataBase.getInstance().getMissionWithRecordDao().getMissionWithRecordById(13);
                break;
            case 1:
                missionWithRecordEntity = CoinSystemDataBase.getInstance().getMissionWithRecordDao().getMissionWithRecordById(14);
                break;
            case 2:
                missionWithRecordEntity = CoinSystemDataBase.getInstance().getMissionWithRecordDao().getMissionWithRecordById(15);
                break;
            case 3:
                missionWithRecordEntity = CoinSystemDataBase.getInstance().getMissionWithRecordDao().getMissionWithRecordById(16);
                break;
            default:
                missionWithRecordEntity = CoinSystemDataBase.getInstance().getMissionWithRecordDao().getMissionWithRecordById(13);
                break;
        }
        missionWithRecordEntity.showDoubleCoinsDialog(this);
    }

    private void showDoubleCoinsX2() {
        CoinSystemDataBase.getInstance().getMissionWithRecordDao().getMissionWithRecordById(11).showDoubleCoinsDialog(this);
    }

    public int[] getBoxPointPositions() {
        // 百分比
        return new int[] { 20, 40, 60, 80 };
    }

    private void showDoubleCoins() {
        CoinSystemDataBase.getInstance().getMissionWithRecordDao().getMissionWithRecordById(10).showDoubleCoinsDialog(this);
    }

    /**
     * Shows the gift overlay with its animations for 800 ms, then hides it and continues with
     * showGiftDialog.
     */
    private void playGiftAnimation() {
        final View giftContainer = findViewById(R.id.ly_ani_gift);
        giftContainer.setVisibility(View.VISIBLE);

        AnimationSet animationSet = new AnimationSet(true);
        animationSet.addAnimation(AnimUtil.createRotateAnimation());
        animationSet.addAnimation(AnimUtil.createScaleAnimation());
        findViewById(R.id.ly_giftbg1).startAnimation(animationSet);
        findViewById(R.id.ly_giftbg2).startAnimation(AnimUtil.createRotateAnimation());

        giftContainer.postDelayed(new Runnable() {
            @Override
            public void run() {

                giftContainer.setVisibility(View.GONE);
                showGiftDialog();
            }
        },800);

    }

    private void showGiftDialog() {
        // A mission 17 record falls within the 10, 11, 17 query, so it raises completedCount and
        // uses up a spin.
        CoinSystemDataBase.getInstance().getMissionWithRecordDao().getMissionWithRecordById(17).getMissionEntity().missionRecord(0);
        GiftNativeAdDialog.launch(this);
    }

    private void refreshViews() {
        // For 37 completed spins the text shows 63; at 100 the wheel is disabled, and nothing here
        // re-enables it.
        Log.i("lucalk","setupViewStatus  totalNumber:" + completedCount);


        // 剩余次数
        this.remainderText.setText(String.valueOf(getTotalTimes() - completedCount));
        coinBoxView.setProgress(completedCount);
        if (this.getTotalTimes() - completedCount == 0) {
            this.luckPanView.setIsdisableIndicator(true);
        }

    }
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The back key closes the activity just as the back button does.
        if (event.getKeyCode() == KeyEvent.KEYCODE_BACK) {
            closeActivity();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    /**
     * Hook for a subclass; false leaves the wheel enabled by default.
     */
    public boolean isDisableIndicator() {
        return false;
    }

    @Override
    protected void onDestroy() {
        instance = null;
        super.onDestroy();
    }

    private void closeActivity() {
        finish();
    }

    private void initOptional() {

    }

    public void autoSpinIfReady() {
        // new Handler() binds to the calling thread's looper; this is called from a LiveData
        // observer. The conditions are checked after the 500 ms delay, so a spin started during
        // the wait blocks the auto spin.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                if (spinning || !autoSpin) {
                } else {
                    if (luckPanView != null) {
                        if (luckPanView.isIndicatorDisabled()) {
                        } else {
                            luckPanView.spin(getAnimDuration());
                        }
                    }
                }
            }
        }, 500);
    }

    public int randomLuckNumber() {

        // A first draw of 20 or less takes the coin side; there, a second draw of 20 or less gives
        // sector 7 (coin2) and anything else gives 1, 3 or 5 (coins). Otherwise the result is 2, 4
        // or 6 (null), so index 0 is never returned.
        int iRandom = RandomJsonUtil.randomInt(1, 100);
        if (iRandom <= 20) {
            int iRandomSub = RandomJsonUtil.randomInt(1, 100);
            if (iRandomSub <= 20) {
                return 7;
            }
            int[] luckyNumbers = new int[] {1,3,5};
            return luckyNumbers[(int) (Math.random() * luckyNumbers.length)];
        }
        int[] luckyNumbers = new int[] {2,4,6};
        return luckyNumbers[(int) (Math.random() * luckyNumbers.length)];
    }

}
