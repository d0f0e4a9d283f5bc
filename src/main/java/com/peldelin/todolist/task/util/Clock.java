/*
 * A lazily created, synchronized singleton keeps one offset. setServerTime computes that offset,
 * and every time getter adds it to the device clock.
 */
package com.peldelin.todolist.task.util;

/**
 * 服务器校准后的时钟：记下服务器时间与本机时间的差值，之后的当前时间都加上这个差值
 */
public class Clock {

    private static Clock instance;

    // 服务器时间 - 本机时间，未校准时为0
    private volatile long offset = 0;

    private Clock() {
    }

    public static synchronized Clock getInstance() {
        if (instance == null) {
            instance = new Clock();
        }
        return instance;
    }

    /**
     * @param serverTime 服务器当前时间（毫秒）
     */
    public void setServerTime(long serverTime) {
        // Example: a server time of 1,000,000 and a device time of 999,400 give an offset of 600,
        // so later reads run 600 ms ahead of the device clock.
        offset = serverTime - System.currentTimeMillis();
    }

    public long getTimeMillis() {
        return System.currentTimeMillis() + offset;
    }

    /**
     * currentTimeMillis, getCurrentTime and now all return exactly getTimeMillis.
     */
    public long currentTimeMillis() {
        return getTimeMillis();
    }

    public long getCurrentTime() {
        return getTimeMillis();
    }

    public long now() {
        return getTimeMillis();
    }
}
