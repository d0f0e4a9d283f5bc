/*
 * Holds four retry delays in milliseconds: 15 s, 1 min, 2 min and 30 min.
 */
package com.peldelin.todolist.task.intervals;

public class RetryIntervals {

    private static final Long[] intervalsMs= {
            15000L,
            1000*60L,
            1000*60*2L,
            1000*60*30L};
    public static Long[] getIntervalsMs(){
        return intervalsMs;
    }
}
