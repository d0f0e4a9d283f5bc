package com.peldelin.todolist.task.livedata;

import android.util.Log;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.p;
import androidx.lifecycle.q;

import com.peldelin.todolist.task.CoinSdk;
import com.peldelin.todolist.task.TargetUserChecker;
import com.peldelin.todolist.task.data.database.CoinSystemDataBase;
import com.peldelin.todolist.task.data.entity.MissionRecordEntity;
import com.peldelin.todolist.task.data.entity.WithdrawHistoryBeans;
import com.peldelin.todolist.task.data.entity.WithdrawHistoryRecordEntity;
import com.peldelin.todolist.task.util.Clock;
import com.peldelin.todolist.task.util.ClockTicker;
import com.peldelin.todolist.task.util.CoinApi;
import com.peldelin.todolist.task.util.SyncState;
import com.peldelin.todolist.task.util.TimeUtil;

import java.io.IOException;
import java.util.List;

import okhttp3.ab;
import okhttp3.e;
import okhttp3.f;

public class CoinRepository {

    public static p<Integer> coinCountLiveData = new p<>();
    public static p<Float> goldLiveData = new p<>();

    public static p<WithdrawHistoryBeans> withdrawHistoryLiveData=new p<>();
    public static p<Boolean> withdrawFlagLiveData = new p<>();
    public static p<Boolean> withdrawStateLiveData = new p<>();

    public static p<Long> timestampLiveData = new p<>();
    private static LiveData<Integer> coinRecordsSource = new p<>();
    private static LiveData<List<MissionRecordEntity>> missionRecordsSource = new p<>();
    public static p<Integer> coinCountObserverTarget = new p<>();
    public static p<Integer> missionCountLiveData = new p<>();
    private static LiveData<List<WithdrawHistoryRecordEntity>> withdrawRecordsSource = new p<>();


    /**
     * Initial value that init pushes into goldLiveData.
     */
    public static float goldRatio = 1E6F;

    public static p<Integer> getCoinCountLiveData() {
        return coinCountLiveData;
    }

    public static p<Float> getGoldLiveData() {
        return goldLiveData;
    }

    static void refreshCoinRecords() {
        loadCoinRecords();
    }

    static void refreshMissionRecords() {
        loadMissionRecords();
    }

    /**
     * Forwards every count from whichever database source is current into coinCountObserverTarget,
     * so observers of the target keep working when the source is replaced.
     */
    private static q coinCountObserver = new q<Integer>() {
        @Override
        public void a(Integer count) {
            CoinRepository.coinCountObserverTarget.a(count);
        }
    };

    /**
     * Skips null lists; otherwise publishes only the number of records.
     */
    private static q missionRecordObserver = new q<List<MissionRecordEntity>>() {

        @Override
        public void a(List<MissionRecordEntity> missionRecordEntities) {

            if (missionRecordEntities == null) {
                return;
            }

            missionCountLiveData.a(missionRecordEntities.size());

        }
    };

    /**
     * Local records load first, then the server sync runs unless offline mode is on. Each day
     * change from ClockTicker reruns both loads so the queries use the new current time.
     */
    public static void init() {

        getGoldLiveData().a(goldRatio);

        loadCoinRecords();
        loadMissionRecords();

        if (!CoinSdk.offlineMode) {
            syncCoinsFromServer();
        }

        ClockTicker.getInstance().getDayLiveData().a(new q<Long>() {

            @Override
            public void a(Long aLong) {

                CoinRepository.refreshCoinRecords();
                CoinRepository.refreshMissionRecords();

            }
        });


    }

    /**
     * The count is reset to 0 before the request. A failure sets it to 0 again and raises the
     * status flag. An unsuccessful response raises the flag and leaves the count at 0.
     */
    public static void syncCoinsFromServer() {
        coinCountLiveData.b(0);

        CoinApi.requestAvailableGoldInfo(CoinSdk.getAppContext(), new f() {
            @Override
            public void onFailure(e call, final IOException e) {

                coinCountLiveData.a(0);
                StatusLiveData.getFlagLiveData().a(true);

            }

            @Override
            public void onResponse(e call, ab response) throws IOException {

                if (!response.d()) {
                    StatusLiveData.getFlagLiveData().a(true);
                    return;
                }

                final SyncState syncState = CoinApi.parseResponse(response);

                if (syncState != null) {
                    int coin = syncState.getCoinCount();
                    coinCountLiveData.a(coin);
                }

                // Any exception while applying the server time is only logged; the coin count
                // already published stays, and TargetUserChecker is not updated.
                try {
                    Clock.getInstance().setServerTime(syncState.getServerTime());
                    TargetUserChecker.setServerResult(true);
                } catch (Exception e) {
                    Log.i("devbug", "CoinSDK Exception 1");
                }

            }
        });

    }

    /**
     * The old source loses its observer before it is replaced, so only one query ever feeds
     * coinCountObserver. The current time is passed to the query as a string.
     */
    private static void loadCoinRecords() {

        long nowTime = TimeUtil.getCurrentTime();

        if (coinRecordsSource != null) {
            coinRecordsSource.b(coinCountObserver);
        }

        coinRecordsSource = CoinSystemDataBase.getInstance()
                .getCoinDao().queryCoinCount("" + nowTime);

        coinRecordsSource.a(coinCountObserver);
    }

    /**
     * Same rebinding as loadCoinRecords: detach from the old query, then observe one built with
     * the current time.
     */
    private static void loadMissionRecords() {

        long nowTime = TimeUtil.getCurrentTime();

        if (missionRecordsSource != null) {
            missionRecordsSource.b(missionRecordObserver);
        }

        missionRecordsSource = CoinSystemDataBase.getInstance()
                .getCoinDao().queryMissionRecords(new int[]{2, 3, 4, 5},"" + nowTime);

        missionRecordsSource.a(missionRecordObserver);

    }


    public static p<WithdrawHistoryBeans> getWithdrawHistoryLiveData() {
        return withdrawHistoryLiveData;
    }

    public static p<Boolean> getWithdrawFlagLiveData() {
        return withdrawFlagLiveData;
    }

    public static p<Boolean> getWithdrawStateLiveData()
    {
        return withdrawStateLiveData;
    }

    /**
     * Queries the DAO on every call instead of keeping the result in a field like the other
     * sources.
     */
    public static LiveData<List<WithdrawHistoryRecordEntity>> getWithdrawRecords() {

        return CoinSystemDataBase.getInstance()
                .getWithdrawHistoryDao()
                .getAllWithdrawRecords();

    }
}
