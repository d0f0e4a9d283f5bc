/*
 * Runs background work on one shared scheduled thread and posts each result to the main looper.
 * execute and executeDelayed wrap the callback the same way. So doInBackground never runs on the
 * main looper's thread, and onSuccess always does.
 */
package com.peldelin.todolist.task.util;

import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.TimeUnit;

/**
 * 后台任务：doInBackground 按提交顺序在一个后台线程里运行（同 AsyncTask 的默认串行执行），onSuccess 回到主线程
 */
public class AsyncTasks {

    /**
     * A single thread, so two tasks never run at the same time. A delayed task runs once its delay
     * ends, which may put it between tasks submitted after it.
     */
    private static final ScheduledExecutorService executor = Executors.newScheduledThreadPool(1);

    public interface AsyncCallback<T> {
        T doInBackground() throws Throwable;

        void onSuccess(T result);
    }

    public static ScheduledExecutorService getExecutor() {
        return executor;
    }

    public static <T> void execute(final AsyncCallback<T> callback) {
        executor.execute(wrap(callback));
    }

    public static <T> void executeDelayed(final AsyncCallback<T> callback, long delay, TimeUnit unit) {
        executor.schedule(wrap(callback), delay, unit);
    }

    private static <T> Runnable wrap(final AsyncCallback<T> callback) {
        return new Runnable() {
            @Override
            public void run() {
                try {
                    final T result = callback.doInBackground();
                    // Creates a new Handler on the main looper for each result, so onSuccess runs
                    // after whatever is already queued there.
                    new Handler(Looper.getMainLooper()).post(new Runnable() {
                        @Override
                        public void run() {
                            callback.onSuccess(result);
                        }
                    });
                } catch (Throwable e) {
                    // If doInBackground throws, the error is logged and onSuccess is skipped. A
                    // throw inside onSuccess happens later on the main thread, outside this catch.
                    Log.e("AsyncTasks", "background task failed", e);
                }
            }
        };
    }
}
