/*
 * Static entry point for the coin system, holding the application context, switches and gift
 * intervals as static fields. init must run before getAppContext returns non-null; it seeds the
 * mission table only when the table is empty, then starts the repository, the remote config fetch
 * and the config manager, in that order.
 */
package com.peldelin.todolist.task;

import android.content.Context;

import com.peldelin.todolist.task.data.dao.MissionDao;
import com.peldelin.todolist.task.data.database.CoinSystemDataBase;
import com.peldelin.todolist.task.livedata.CoinRepository;
import com.peldelin.todolist.task.remoteconfig.SgRemoteConfig;
import com.peldelin.todolist.task.util.FirebaseConfigManager;
import com.peldelin.todolist.task.util.MissionLoader;

/**
 * 金币系统入口：宿主在 Application 里调用 init
 */
public class CoinSdk {
    private static Context appContext;

    /* 关闭所有服务器请求 */
    public static boolean disabled = false;
    /* 不向服务器同步金币 */
    public static boolean offlineMode = false;
    /* 打印统计事件 */
    public static boolean debugMode = false;

    /* 浮标金币 1-4 的间隔时间，由远程配置更新 */
    public static int[] giftIntervals = new int[4];

    public static Context getAppContext() {
        return appContext;
    }

    public static void updateGiftIntervals(int gold1Time, int gold2Time, int gold3Time, int gold4Time) {
        // A new array replaces the old one, so code still holding the old array never sees a
        // half-updated set.
        giftIntervals = new int[]{gold1Time, gold2Time, gold3Time, gold4Time};
    }

    public static void init(Context context) {
        // The application context is kept, so a passed Activity is not held by this static field.
        appContext = context.getApplicationContext();

        // 任务表为空时从 assets 的任务文件初始化
        MissionDao missionDao = CoinSystemDataBase.getInstance().getTaskDao();
        if (missionDao.getAll().isEmpty()) {
            missionDao.insertAll(MissionLoader.loadMissions());
        }

        CoinRepository.init();
        SgRemoteConfig.getInstance(appContext).activatefetch();
        FirebaseConfigManager.getInstance(appContext).init();
    }
}
