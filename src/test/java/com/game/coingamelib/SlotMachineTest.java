/*
 * Drives the slot machine view inside a Robolectric-built activity and checks its play count, its
 * button text and the results it reports. Each test starts the host and may seed the stored play
 * count and time in the "coins_oab" preferences. It then opens the activity, spins, and advances
 * the main looper so the reels stop and the listener fires. The listener appends every result to
 * one shared list in call order, so assertions read that list as a log. Win chances are also read
 * directly from the view for each number of plays left.
 */
package com.game.coingamelib;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.os.Looper;
import android.widget.TextView;

import com.game.coingamelib.slotmachine.SlotMachineView;
import com.game.coingamelib.slotmachine.TemplateSlotMachineActivity;
import com.peldelin.todolist.task.R;
import com.peldelin.todolist.task.host.TestHost;
import com.peldelin.todolist.task.util.Clock;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/** The slot machine. */
@RunWith(RobolectricTestRunner.class)
public class SlotMachineTest {
    private Context app;
    private TemplateSlotMachineActivity activity;
    private SlotMachineView machine;
    private final List<String> results = new ArrayList<>();

    @Before
    public void setUp() throws Exception {
        app = TestHost.start();
    }

    /**
     * Writes the count and time keys the view reads when it opens, so a test can fake a used-up
     * day or yesterday's plays; commit() makes the write land before open() runs.
     */
    private void storePlays(int plays, long playTime) {
        SharedPreferences.Editor editor = app.getSharedPreferences("coins_oab", Context.MODE_PRIVATE).edit();
        editor.putInt("oab_play_num", plays).putLong("oab_play_time", playTime).commit();
    }

    private void open() {
        // setup() takes the activity through create, start and resume, so the view exists and has
        // read its stored plays before the listener is attached.
        activity = Robolectric.buildActivity(TemplateSlotMachineActivity.class).setup().get();
        machine = activity.findViewById(R.id.slotmachine_view);
        machine.setOabListener(new SlotMachineView.OabListener() {
            @Override
            public void onMiss() {
                results.add("miss");
            }

            @Override
            public void onMatch(int coinCount) {
                results.add("match " + coinCount);
            }

            @Override
            public void onOutOfPlays() {
                results.add("out");
            }
        });
    }

    private String button() {
        return ((TextView) activity.findViewById(R.id.btn_oab)).getText().toString();
    }

    /**
     * Robolectric's paused main looper runs delayed work only when it is advanced, so this is how
     * time passes during a spin.
     */
    private static void idle(long ms) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms));
    }

    @Test
    public void winMissAndOutOfPlays() {
        open();
        // A fresh install starts at 12 plays, and each spin takes one at once, before the reels
        // stop.
        assertEquals(activity.getString(R.string.slotmachine_times, 12), button());

        // the template always wins, on coin 4; the reels stand only after their durations
        activity.findViewById(R.id.btn_oab).performClick();
        assertEquals(activity.getString(R.string.slotmachine_times, 11), button());
        assertEquals(11, SlotMachineView.getPlayNum(app));
        // At 5900 ms nothing has been reported yet, and by 7900 ms the reels have stopped, so the
        // result arrives between the two.
        idle(5900);
        assertTrue(results.isEmpty());
        idle(2000);
        assertEquals("[match 4]", results.toString());

        // a chance below every draw misses: three coins that are not all the same
        machine.setOnSlotMachineViewConfigEvent(new SlotMachineView.ConfigProvider() {
            public int getWinChance() {
                return -1;
            }

            public int getWinCoinIndex() {
                return 4;
            }

            public int getMaxPlays() {
                return 12;
            }

            public CopyOnWriteArrayList<Bitmap> getCoinBitmaps() {
                return null;
            }

            public float getSpinDelay() {
                return -1;
            }
        });
        for (int i = 0; i < 10; i++) {
            machine.spin();
            idle(8000);
        }
        // One earlier match plus ten misses makes 11 results, and 11 − 10 leaves 1 play stored.
        assertEquals(11, results.size());
        assertTrue(results.subList(1, 11).stream().allMatch("miss"::equals));
        assertEquals(1, SlotMachineView.getPlayNum(app));

        // the last play, then none: out of plays, the count stays at 0
        machine.spin();
        idle(8000);
        machine.spin();
        assertEquals("out", results.get(results.size() - 1));
        assertEquals(0, SlotMachineView.getPlayNum(app));
        assertEquals(activity.getString(R.string.slotmachine_times, 0), button());
    }

    @Test
    public void playsRefillOnANewDay() {
        long now = Clock.getInstance().currentTimeMillis();
        // Storing zero plays with the current time marks today's plays as used up, so the first
        // spin reports "out" straight away.
        storePlays(0, now);
        open();
        assertEquals(activity.getString(R.string.slotmachine_times, 0), button());
        machine.spin();
        assertEquals("[out]", results.toString());

        // A time one day earlier (86,400,000 ms) counts as a new day, so opening refills the count
        // to 12 and stores it.
        storePlays(0, now - 24 * 3600 * 1000L);
        open();
        assertEquals(activity.getString(R.string.slotmachine_times, 12), button());
        assertEquals(12, SlotMachineView.getPlayNum(app));
    }

    @Test
    public void winChanceByPlaysTaken() {
        SlotMachineView view = new SlotMachineView(app);
        // maxPlays is static, so 6 applies to every view and must be set before the chances are
        // read.
        SlotMachineView.maxPlays = 6;
        int[] chances = new int[7];
        for (int left = 0; left <= 6; left++) {
            chances[left] = view.getWinChance(left);
        }
        // plays left 6..1 (the 1st..6th play of the day) and 0
        assertEquals("[40, 50, 20, 10, 20, 30, 50]", java.util.Arrays.toString(chances));
        assertEquals(40, view.getWinChance(7));
    }
}
