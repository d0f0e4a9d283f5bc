/*
 * Holds the process-wide result of the last successful coin sync, which CoinApi.parseResponse
 * fills in. A value of -1 for coins and server time, and an empty table, mean the server has not
 * supplied them; status and msg stay null until a reply carries them.
 */
package com.peldelin.todolist.task.util;

/**
 * 与服务器同步后的金币状态
 */
public class SyncState {
    /**
     * 服务器返回的状态
     */
    private String status;
    /**
     * 服务器返回的消息
     */
    private String msg;
    /**
     * 已完成同步
     */
    private boolean synced = false;
    /**
     * 服务器时间
     */
    private long serverTime = -1;
    /**
     * 服务器返回的金币数
     */
    private int coinsNum = -1;
    /**
     * 服务器返回的表名
     */
    private String table = "";

    private SyncState() {
    }

    /**
     * 单例
     */
    private static volatile SyncState instance;

    /**
     * Double-checked lazy creation on the volatile instance; the lock is the HttpClientHolder
     * class object, so it is shared with any other code that synchronizes on that class.
     */
    public static SyncState getInstance() {
        if (instance == null) {
            synchronized (HttpClientHolder.class) {
                if (instance == null) {
                    instance = new SyncState();
                }
            }
        }
        return instance;
    }

    public void setSynced(boolean synced) {
        this.synced = synced;
    }

    public void setServerTime(long serverTime) {
        this.serverTime = serverTime;
    }

    public long getServerTime() {
        return serverTime;
    }

    public void setCoinsNum(int coinsNum) {
        this.coinsNum = coinsNum;
    }

    public int getCoinsNum() {
        return coinsNum;
    }

    public void setTable(String table) {
        this.table = table;
    }

    public String getTable() {
        return table;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }
}
