/*
 * Drives the splash activity on Robolectric's paused main looper. It checks that the view put in
 * the static splashView field before launch ends up under the ly_root layout. It then advances
 * virtual time to show that the activity finishes only after 5 s spent resumed. Time spent stopped
 * does not count toward those 5 s, and neither back presses nor their timing bring the finish
 * sooner.
 */
package com.peldelin.todolist.task.ad.splashad;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.os.Looper;
import android.view.KeyEvent;
import android.view.View;

import com.peldelin.todolist.task.R;
import com.peldelin.todolist.task.host.TestHost;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import java.time.Duration;

/** The splash shows the host's view and closes after 5 s of resumed time; back is ignored. */
@RunWith(RobolectricTestRunner.class)
public class CoinSplashActivityTest {

    @Test
    public void closesAfterItsResumedDurationOnly() throws Exception {
        Application app = TestHost.prepare();
        View hostView = new View(app);
        // The view goes into the static field before setup(), so it is already there when the
        // activity builds its layout.
        CoinSplashActivity.splashView = hostView;
        ActivityController<CoinSplashActivity> controller = Robolectric.buildActivity(CoinSplashActivity.class).setup();
        CoinSplashActivity activity = controller.get();
        assertSame(activity.findViewById(R.id.ly_root), hostView.getParent());

        idle(3000);
        assertFalse(activity.isFinishing());

        // stopped time does not count
        controller.pause().stop();
        // Sixty virtual seconds would pass any 5 s timer. Not finishing here shows that the
        // countdown holds while the activity is stopped.
        idle(60_000);
        assertFalse(activity.isFinishing());
        controller.start().resume();

        // back is swallowed
        activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
        // 3000 ms before the stop plus 1900 ms here makes 4900 ms of resumed time, just under 5 s.
        // The next 200 ms crosses it.
        idle(1900);
        assertFalse(activity.isFinishing());

        // 3 s + 2 s of resumed time
        idle(200);
        assertTrue(activity.isFinishing());
    }

    /**
     * Moves the main looper's virtual clock forward by ms and runs every task due in that span. A
     * paused Robolectric looper runs nothing unless told to.
     */
    private static void idle(long ms) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms));
    }
}
