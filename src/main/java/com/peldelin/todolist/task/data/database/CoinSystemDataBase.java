/*
 * Lazily builds one process-wide Room database stored in an SQLCipher-encrypted file, and exposes
 * one DAO per table through abstract getters that Room's generated subclass implements.
 * getInstance first derives the passphrase from a stored encoded value through
 * DeviceInfo.decodeConfigString. Then, under a class lock, it converts any existing unencrypted
 * file and opens the file with a SafeHelperFactory keyed by that same passphrase.
 */
package com.peldelin.todolist.task.data.database;

import androidx.room.Room;
import androidx.room.RoomDatabase;

import com.commonsware.cwac.saferoom.SQLCipherUtils;
import com.commonsware.cwac.saferoom.SafeHelperFactory;
import com.peldelin.todolist.task.CoinSdk;
import com.peldelin.todolist.task.data.dao.FirstDateTableDao;
import com.peldelin.todolist.task.data.dao.MissionDao;
import com.peldelin.todolist.task.data.dao.MissionRecordDao;
import com.peldelin.todolist.task.data.dao.MissionUsedDao;
import com.peldelin.todolist.task.data.dao.MissionWithRecordDao;
import com.peldelin.todolist.task.data.dao.SgRemoteConfigDao;
import com.peldelin.todolist.task.data.dao.TimeZoneDao;
import com.peldelin.todolist.task.data.dao.UserIdDao;
import com.peldelin.todolist.task.data.dao.WithdrawHistoryRecordDao;
import com.peldelin.todolist.task.util.DeviceInfo;

import java.io.IOException;

public abstract class CoinSystemDataBase extends RoomDatabase {

    /**
     * volatile so a thread that sees a non-null instance outside the lock also sees a fully built
     * database.
     */
    private static volatile CoinSystemDataBase instance;

    /**
     * Combined with a prefix in getInstance, so the file actually opened is named
     * coinsystemcoinsys_db.db.
     */
    private static String dbFileName = "coinsys_db.db";
    private static String encodedKey = "cUdxNmlZNjBNVm1jWFFtRnBNRGd5TkY4eU1iREU1VjJGdVp3PT0K";
    private static String passphrase;

    public static CoinSystemDataBase getInstance() {

        String realDBname = "coinsystem" + dbFileName;

        // The passphrase is derived once and cached in the static field for later calls.
        if (passphrase == null) {
            passphrase = DeviceInfo.decodeConfigString(encodedKey);
        }

        // The second null check inside the lock stops two threads that both passed the first check
        // from building two databases.
        if (instance == null) {
            synchronized (CoinSystemDataBase.class) {
                if (instance == null) {

                    // a database file that is still unencrypted gets encrypted in place with the passphrase
                    if (SQLCipherUtils.getDatabaseState(CoinSdk.getAppContext(), realDBname) == SQLCipherUtils.State.UNENCRYPTED) {
                        try {
                            SQLCipherUtils.encrypt(CoinSdk.getAppContext(), realDBname, passphrase.toCharArray());
                        } catch (IOException e) {
                            // An IOException from encrypt is only printed, and the build below
                            // still runs with the passphrase.
                            e.printStackTrace();
                        }
                    }

                    // allowMainThreadQueries lets synchronous DAO methods such as UserIdDao.getAll
                    // run on the main thread without Room throwing.
                    instance = Room.databaseBuilder(CoinSdk.getAppContext(), CoinSystemDataBase.class, realDBname).openHelperFactory(new SafeHelperFactory(passphrase.toCharArray())).allowMainThreadQueries().build();

                }
            }
        }
        return instance;
    }

    public abstract MissionDao getTaskDao();


    public abstract MissionRecordDao getCoinDao();


    public abstract MissionWithRecordDao getMissionWithRecordDao();


    public abstract MissionUsedDao getMissionUsedDao();


    public abstract FirstDateTableDao getFirstDateTableDao();


    public abstract UserIdDao getUserIdDao();

    public abstract TimeZoneDao getTimeZoneDao();


    public abstract SgRemoteConfigDao getCoinConfigDao();


    public abstract WithdrawHistoryRecordDao getWithdrawHistoryDao();


}
