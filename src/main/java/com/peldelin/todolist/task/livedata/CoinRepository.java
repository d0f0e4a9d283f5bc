/*
 * Static hub of LiveData for the coin system. It publishes today's coin total and the count of
 * today's mission records from database queries, the server's available coin count, and withdraw
 * data. init starts the flow: it loads both local queries, syncs with the server unless offline,
 * and rebinds the queries at each day change. Database observers forward into public
 * MutableLiveData fields, which keep their identity while the underlying queries are swapped.
 * Server failures only raise the shared status flag in StatusLiveData.
 */
package com.peldelin.todolist.task.livedata;

import android.util.Log;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.Observer;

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

import okhttp3.Response;
import okhttp3.Call;
import okhttp3.Callback;

public class CoinRepository {

    /**
     * Holds the coin count from the server: it is set to 0 when a sync starts and on failure, then
     * to the parsed count.
     */
    public static MutableLiveData<Integer> coinCountLiveData = new MutableLiveData<>();
    public static MutableLiveData<Float> goldLiveData = new MutableLiveData<>();

    public static MutableLiveData<WithdrawHistoryBeans> withdrawHistoryLiveData=new MutableLiveData<>();
    public static MutableLiveData<Boolean> withdrawFlagLiveData = new MutableLiveData<>();
    public static MutableLiveData<Boolean> withdrawStateLiveData = new MutableLiveData<>();

    public static MutableLiveData<Long> timestampLiveData = new MutableLiveData<>();
    /**
     * The sources start as non-null placeholders, so the first load can detach from them before
     * the load methods replace them.
     */
    private static LiveData<Integer> coinRecordsSource = new MutableLiveData<>();
    private static LiveData<List<MissionRecordEntity>> missionRecordsSource = new MutableLiveData<>();
    public static MutableLiveData<Integer> coinCountObserverTarget = new MutableLiveData<>();
    public static MutableLiveData<Integer> missionCountLiveData = new MutableLiveData<>();
    private static LiveData<List<WithdrawHistoryRecordEntity>> withdrawRecordsSource = new MutableLiveData<>();


    /**
     * Posted to goldLiveData by init; the value is only published here, not used in a calculation.
     */
    public static float goldRatio = 1E6F;

    public static MutableLiveData<Integer> getCoinCountLiveData() {
        return coinCountLiveData;
    }

    public static MutableLiveData<Float> getGoldLiveData() {
        return goldLiveData;
    }

    static void refreshCoinRecords() {
        loadCoinRecords();
    }

    static void refreshMissionRecords() {
        loadMissionRecords();
    }

    /**
     * Forwards each total from the current day's coin query to coinCountObserverTarget; postValue
     * lets it publish from any thread.
     */
    private static Observer coinCountObserver = new Observer<Integer>() {
        @Override
        public void onChanged(Integer count) {
            CoinRepository.coinCountObserverTarget.postValue(count);
        }
    };

    /**
     * Publishes how many of today's records match the queried missions; a null list is ignored and
     * leaves the last count in place.
     */
    private static Observer missionRecordObserver = new Observer<List<MissionRecordEntity>>() {

        @Override
        public void onChanged(List<MissionRecordEntity> missionRecordEntities) {

            if (missionRecordEntities == null) {
                return;
            }

            missionCountLiveData.postValue(missionRecordEntities.size());

        }
    };

    /**
     * Local records load first, then the server sync runs unless offline mode is on. Each day
     * change from ClockTicker reruns both loads so the queries use the new day's start.
     */
    public static void init() {

        getGoldLiveData().postValue(goldRatio);

        loadCoinRecords();
        loadMissionRecords();

        // In offline mode only the local queries feed the LiveData, and init does not set
        // coinCountLiveData.
        if (!CoinSdk.offlineMode) {
            syncCoinsFromServer();
        }

        // The day observer is registered forever and is never removed in this class.
        ClockTicker.getInstance().getDayLiveData().observeForever(new Observer<Long>() {

            @Override
            public void onChanged(Long aLong) {

                CoinRepository.refreshCoinRecords();
                CoinRepository.refreshMissionRecords();

            }
        });


    }

    public static void syncCoinsFromServer() {
        // setValue is synchronous and LiveData requires it on the main thread, so this method must
        // be called from there; the callbacks below use postValue instead.
        coinCountLiveData.setValue(0);

        CoinApi.requestAvailableGoldInfo(CoinSdk.getAppContext(), new Callback() {
            @Override
            public void onFailure(Call call, final IOException e) {

                // A network failure shows 0 coins and raises the status flag.
                coinCountLiveData.postValue(0);
                StatusLiveData.getFlagLiveData().postValue(true);

            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {

                if (!response.isSuccessful()) {
                    StatusLiveData.getFlagLiveData().postValue(true);
                    return;
                }

                // If parsing yields null, no count is posted and the server time step below
                // throws, which lands in its catch.
                final SyncState syncState = CoinApi.parseResponse(response);

                if (syncState != null) {
                    coinCountLiveData.postValue(syncState.getCoinsNum());
                }

                // Any exception while applying the server time, such as a body that could not be
                // parsed, raises the status flag; the coin count already published stays, and
                // TargetUserChecker is not updated.
                try {
                    Clock.getInstance().setServerTime(syncState.getServerTime());
                    TargetUserChecker.setServerResult(true);
                } catch (Exception e) {
                    Log.i("devbug", "CoinSDK Exception 1");
                    StatusLiveData.getFlagLiveData().postValue(true);
                }

            }
        });

    }

    /**
     * The old source loses its observer before it is replaced, so only one query ever feeds
     * coinCountObserver. The start of today is passed to the query as a string.
     */
    private static void loadCoinRecords() {

        long todayStart = TimeUtil.getTodayStartTime();

        if (coinRecordsSource != null) {
            coinRecordsSource.removeObserver(coinCountObserver);
        }

        coinRecordsSource = CoinSystemDataBase.getInstance()
                .getCoinDao().getTotalGoldSince("" + todayStart);

        coinRecordsSource.observeForever(coinCountObserver);
    }

    /**
     * Same rebinding as loadCoinRecords: detach from the old query, then observe one built with
     * the start of today.
     */
    private static void loadMissionRecords() {

        long todayStart = TimeUtil.getTodayStartTime();

        if (missionRecordsSource != null) {
            missionRecordsSource.removeObserver(missionRecordObserver);
        }

        missionRecordsSource = CoinSystemDataBase.getInstance()
                .getCoinDao().getRecordsByMissionIds(new int[]{2, 3, 4, 5},"" + todayStart);

        missionRecordsSource.observeForever(missionRecordObserver);

    }


    public static MutableLiveData<WithdrawHistoryBeans> getWithdrawHistoryLiveData() {
        return withdrawHistoryLiveData;
    }

    public static MutableLiveData<Boolean> getWithdrawFlagLiveData() {
        return withdrawFlagLiveData;
    }

    public static MutableLiveData<Boolean> getWithdrawStateLiveData()
    {
        return withdrawStateLiveData;
    }

    /**
     * Returns the DAO's LiveData directly on each call instead of going through a static field, so
     * each caller observes its own query.
     */
    public static LiveData<List<WithdrawHistoryRecordEntity>> getWithdrawRecords() {

        return CoinSystemDataBase.getInstance()
                .getWithdrawHistoryDao()
                .getAll();

    }
}
