/*
 * Lazily created singleton that, about one second after construction, starts a worker thread that
 * never exits. Roughly once a second, that thread reads the time from Clock, posts it as a
 * Calendar and posts the start-of-day timestamp whenever it differs from the last one. The first
 * getInstance call must run on a thread with a Looper, because the Handler binds to it and the
 * constructor calls setValue.
 */
package com.peldelin.todolist.task.util;

import android.os.Handler;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import java.util.Calendar;

/** 
 * 功能描述：时钟工具类,时间取自 Clock,每秒通过 LiveData 发送
 */
public class ClockTicker {

    private long lastDay = TimeUtil.getTodayStartTime(); // 今天的时间戳

    private static ClockTicker instance;

    public static synchronized ClockTicker getInstance() {
        if (instance == null) {
            instance = new ClockTicker();
        }
        return instance;
    }

    // 当日时间的LiveData对象，方便时间监听
    private MutableLiveData<Calendar> calendar = new MutableLiveData<>();
    // 当日时间戳的LiveDate
    private MutableLiveData<Long> dayData = new MutableLiveData<>();

    /**
     * A no-argument Handler binds to the Looper of the thread that constructs the singleton, so
     * the delayed start below runs on that thread.
     */
    private Handler handler = new Handler();

    private int hour;
    private int minute;
    private int second;

    private ClockTicker(){
        // setValue publishes synchronously on the constructing thread, so observers of
        // getDayLiveData see today's value before the first tick.
        dayData.setValue(lastDay); // 启动时一次发送当日时间戳值
        scheduleTick();
    }

    private void scheduleTick() {
        // 在单独的线程里面进行,每一秒获取一次时间并发送给LiveData
        Runnable runnable = new Runnable() {
            @Override
            public void run() {
                synchronized (ClockTicker.this) {
                    while (true) {
                        long startTime = System.currentTimeMillis(); // 获取当前时间,包含毫秒
                        updateTime();

                        // The work done this round is subtracted so ticks stay near whole seconds:
                        // if updateTime took 15 ms, the thread sleeps 985 ms. If the work takes
                        // longer than a second, the negative value makes sleep throw
                        // IllegalArgumentException, and the generic catch lets the loop tick again
                        // at once.
                        long interval = 1000 - (System.currentTimeMillis() - startTime); // 稍微补齐秒针走动的误差的时间间隔，保证下次获取的是第二个数
                        try {
                            Thread.sleep(interval);
                        } catch (InterruptedException e) {
                            e.printStackTrace();
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                }
            }

            private void updateTime(){
                Calendar calendar = Calendar.getInstance();
                calendar.setTimeInMillis(Clock.getInstance().getTimeMillis());
                hour = calendar.get(Calendar.HOUR_OF_DAY);
                minute = calendar.get(Calendar.MINUTE);
                second = calendar.get(Calendar.SECOND);
                // postValue is used because this runs on the worker thread, not the main thread.
                ClockTicker.this.calendar.postValue(calendar);

                // 判断是否换天了
                long today = TimeUtil.getTodayStartTime();
                // Updating lastDay before posting means each day change is posted exactly once.
                if (lastDay != today) { // 因为用时间戳判断不同天,所以只要不相等，肯定是换天了
                    lastDay = today;
                    dayData.postValue(today);
                }
            }
        };

        // 每一次延期时间都是 1000 - 当前毫秒 -->那就是说每一秒开始的时候获取当前的秒走多少，然后每秒一次
        int timerInterval = 1000 - Calendar.getInstance().get(Calendar.MILLISECOND);
        handler.postDelayed(() ->  runInThread(runnable), timerInterval);

    }

    private static void runInThread(Runnable runnable){
        new Thread(runnable).start();
    }

    public LiveData<Long> getDayLiveData() {
        return dayData;
    }

}
