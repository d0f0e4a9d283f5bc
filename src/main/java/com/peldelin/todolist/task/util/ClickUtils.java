package com.peldelin.todolist.task.util;

import android.os.SystemClock;
import android.view.View;

/**
 * Throttles clicks across the whole app with one static timestamp. A click on any view within 500
 * ms of the last accepted click is refused, whichever view that was.
 */
public class ClickUtils {

    private static final long MIN_CLICK_INTERVAL = 500;

    /**
     * Starting at minus the interval lets the first click pass, since its gap is at least 500 ms.
     */
    private static long lastClickTime = -MIN_CLICK_INTERVAL;

    private ClickUtils() {
    }

    /**
     * @return true 时这次点击放行；距上次放行的点击不足 MIN_CLICK_INTERVAL 时返回 false
     */
    public static boolean isFastClick(View view) {
        long now = SystemClock.elapsedRealtime();
        long sinceLast = now - lastClickTime;
        // A negative gap, with the clock reading earlier than the stored time, is not treated as
        // too soon.
        if (sinceLast >= 0 && sinceLast < MIN_CLICK_INTERVAL) {
            return false;
        }
        lastClickTime = now;
        return true;
    }
}
