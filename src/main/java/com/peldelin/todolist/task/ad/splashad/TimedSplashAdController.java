/*
 * Counts down a splash screen's visible time on a main-thread handler and finishes the activity
 * when it reaches zero. resumedAt is -1 while paused and the uptime of the last resume otherwise,
 * and leftMs holds what remains; a second resume or pause in a row is ignored, so at most one
 * finish is ever pending.
 */
package com.peldelin.todolist.task.ad.splashad;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;

/**
 * Closes the splash once its duration of resumed time has passed: pause stops the count and
 * resume goes on with what is left.
 */
public class TimedSplashAdController implements SplashAdController, Runnable {

    private final Activity activity;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private long leftMs;
    private long resumedAt = -1;

    public TimedSplashAdController(Activity activity, long durationMs) {
        this.activity = activity;
        this.leftMs = durationMs;
    }

    @Override
    public void resume() {
        if (resumedAt >= 0)
            return;
        resumedAt = SystemClock.uptimeMillis();
        handler.postDelayed(this, leftMs);
    }

    @Override
    public void pause() {
        if (resumedAt < 0)
            return;
        handler.removeCallbacks(this);
        // Subtracts the resumed stretch: 3000 ms left and a pause 1200 ms after resume leave 1800.
        leftMs -= SystemClock.uptimeMillis() - resumedAt;
        resumedAt = -1;
    }

    @Override
    public void run() {
        activity.finish();
    }
}
