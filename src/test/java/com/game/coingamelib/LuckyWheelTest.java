/*
 * Drives TemplateLuckyWheelActivity under Robolectric, with the main looper advanced by hand.
 * setUp pauses the Choreographer so frames come only from idle. open builds the activity and finds
 * the pan view. spinTo fixes the landing sector through the lucky-number provider before tapping
 * start. Results are checked through the dialog, the pan rotation, the spins-left text and the
 * records stored in CoinSystemDataBase for each mission p_id.
 */
package com.game.coingamelib;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.DialogInterface;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.arch.core.internal.SafeIterableMap;
import androidx.lifecycle.LiveData;

import com.game.coingamelib.luckywheel.ui.LuckPanView;
import com.game.coingamelib.luckywheel.ui.TemplateLuckyWheelActivity;
import com.peldelin.todolist.task.R;
import com.peldelin.todolist.task.data.database.CoinSystemDataBase;
import com.peldelin.todolist.task.data.entity.MissionEntity;
import com.peldelin.todolist.task.data.entity.MissionRecordEntity;
import com.peldelin.todolist.task.host.TestHost;
import com.peldelin.todolist.task.livedata.FlagHolder;
import com.peldelin.todolist.task.livedata.StatusLiveData;
import com.peldelin.todolist.task.ui.activity.GiftNativeAdDialog;
import com.peldelin.todolist.task.util.ClockTicker;
import com.peldelin.todolist.task.util.TimeUtil;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowChoreographer;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Field;
import java.time.Duration;

/** The lucky wheel. */
@RunWith(RobolectricTestRunner.class)
public class LuckyWheelTest {
    private TemplateLuckyWheelActivity wheel;
    private LuckPanView pan;

    @Before
    public void setUp() throws Exception {
        TestHost.start();
        // frames come only as time is advanced (the wheel's background turns forever)
        ShadowChoreographer.setPaused(true);
        // The 16 ms frames match the step idle uses, so each step runs one frame.
        ShadowChoreographer.setFrameDelay(Duration.ofMillis(16));
    }

    private void open() throws Exception {
        wheel = Robolectric.buildActivity(TemplateLuckyWheelActivity.class).setup().get();
        pan = wheel.findViewById(R.id.pan_view);
        idle(100);
        TestHost.settle();
    }

    private String spinsLeft() {
        return ((TextView) wheel.findViewById(R.id.tv_remainder_times)).getText().toString();
    }

    private void waitSpinsLeft(String left) throws Exception {
        TestHost.waitFor(() -> spinsLeft().equals(left));
    }

    /** Taps the start button with the wheel set to land on sector n, and lets the spin run out. */
    private void spinTo(int n) {
        pan.setLuckyNumberProvider(() -> n);
        pan.getStartButton().performClick();
        idle(2700);
    }

    /** Advances time frame by frame, so animations run through. */
    private static void idle(long ms) {
        // Steps of 16 ms until ms is reached: 100 gives 7 steps, 112 ms in all.
        for (long t = 0; t < ms; t += 16) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(16));
        }
    }

    private static int coinsOf(Dialog dialog) {
        String text = ((TextView) dialog.findViewById(android.R.id.message)).getText().toString();
        // Joins every digit in the message, so the message must hold no number other than the coin
        // amount.
        return Integer.parseInt(text.replaceAll("\\D", ""));
    }

    private static int records(int pId) {
        // Counts all records of the mission, whatever their time.
        return CoinSystemDataBase.getInstance().getMissionWithRecordDao().getMissionWithRecordById(pId).getRecordEntityList().size();
    }

    private static void addRecords(int pId, int count, long time) {
        MissionEntity mission = CoinSystemDataBase.getInstance().getMissionWithRecordDao().getMissionWithRecordById(pId).getMissionEntity();
        for (int i = 0; i < count; i++) {
            MissionRecordEntity record = new MissionRecordEntity();
            record.setMission_id(mission.getMission_id());
            // Stored as decimal millisecond text, the form TimeUtil parses.
            record.setRecord_time("" + time);
            CoinSystemDataBase.getInstance().getCoinDao().insert(record);
        }
    }

    @Test
    public void coinsResultLandsOnItsSectorAndRecordsTheMission() throws Exception {
        // Read before the activity opens, so the later check measures only this spin's coins.
        int balance = TestHost.server.getBalance(TestHost.userId());
        open();
        assertEquals("100", spinsLeft());

        spinTo(3);
        // sector 3 of 8 (45 degrees each) is brought to the top: its middle, 157.5, is turned back
        float rotation = wheel.findViewById(R.id.pan_inner).getRotation();
        // Normalising with (r % 360 + 360) % 360 maps any number of turns, or a negative angle,
        // into 0 to 360. Sector 3 gives 360 - 157.5 = 202.5.
        assertEquals(360 - 157.5f, (rotation % 360 + 360) % 360, 0.01f);

        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        int coins = coinsOf(dialog);
        assertTrue(coins > 0);
        ((AlertDialog) dialog).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        waitSpinsLeft("99");
        TestHost.settle();
        // After the confirm, mission 10 holds one record and the server balance has grown by the
        // coins shown in the dialog.
        assertEquals(1, records(10));
        assertEquals(balance + coins, TestHost.server.getBalance(TestHost.userId()));

        // coins x2 (sector 7) records mission 11
        spinTo(7);
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        waitSpinsLeft("98");
        assertEquals(1, records(11));
    }

    @Test
    public void giftResultPlaysAndOpensTheGiftDialog() throws Exception {
        open();
        spinTo(2);
        View gift = wheel.findViewById(R.id.ly_ani_gift);
        assertEquals(View.VISIBLE, gift.getVisibility());
        assertNull(shadowOf(wheel).getNextStartedActivity());
        // The gift shows at once, and no activity starts until its 800 ms animation has run.
        idle(800);
        assertEquals(View.GONE, gift.getVisibility());
        assertEquals(GiftNativeAdDialog.class.getName(),
                shadowOf(wheel).getNextStartedActivity().getComponent().getClassName());
        waitSpinsLeft("99");
        assertEquals(1, records(17));
    }

    @Test
    public void spinsLeftCountTodayOnlyAndNoneLeftStopsTheWheel() throws Exception {
        // Records 1,000 ms before today's start fall on yesterday and are not counted. The 99
        // records dated today leave 100 - 99 = 1 spin.
        addRecords(10, 3, TimeUtil.getTodayStartTime() - 1000);
        addRecords(17, 99, TimeUtil.getTodayStartTime());
        open();
        waitSpinsLeft("1");
        spinTo(4);
        idle(900);
        waitSpinsLeft("0");

        float rotation = wheel.findViewById(R.id.pan_inner).getRotation();
        // With no spins left, a tap must not turn the pan and must show the no-times toast.
        pan.getStartButton().performClick();
        idle(2500);
        assertEquals(rotation, wheel.findViewById(R.id.pan_inner).getRotation(), 0f);
        assertEquals(wheel.getString(R.string.luckywheel_notimes), ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void reachedBoxRecordsItsMissionOnce() throws Exception {
        // 20 records today leave 80 spins and put the box progress at point 20.
        addRecords(17, 20, TimeUtil.getTodayStartTime());
        open();
        waitSpinsLeft("80");
        View box = wheel.findViewById(R.id.view_coin_box);
        box.draw(new Canvas(Bitmap.createBitmap(box.getWidth(), box.getHeight(), Bitmap.Config.ARGB_8888)));

        // box 1 (at 40) is not reached: a tap on it does nothing
        Dialog before = ShadowDialog.getLatestDialog();
        tapBox(box, 40);
        assertEquals(before, ShadowDialog.getLatestDialog());

        tapBox(box, 20);
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertNotEquals(before, dialog);
        int coins = coinsOf(dialog);
        assertTrue(coins > 0);
        ((AlertDialog) dialog).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        TestHost.settle();
        assertEquals(1, records(13));

        // a picked box does not open again
        tapBox(box, 20);
        assertEquals(dialog, ShadowDialog.getLatestDialog());
    }

    /** Taps the middle of the box over the given point of the progress bar. */
    private static void tapBox(View box, int point) {
        // The bar spans 308/360 of the view width and is centred. At a width of 360 it is 308 px
        // wide and starts at x = 26, so point 20 is at x = 26 + 61.6 = 87.6.
        int barWidth = (int) (box.getWidth() * 308.0f / 360);
        float x = (int) ((box.getWidth() - barWidth) * 0.5f) + point / 100f * barWidth;
        float y = box.getHeight() * 0.2f;
        long t = SystemClock.uptimeMillis();
        // A down and an up at the same time and point form a tap. The idle that follows gives any
        // dialog time to appear.
        box.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0));
        box.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_UP, x, y, 0));
        idle(400);
    }

    @Test
    public void autoSpinAndNetworkFlag() throws Exception {
        open();
        pan.setLuckyNumberProvider(() -> 4);
        View start = pan.getStartButton();

        // auto off: a flag change starts nothing
        FlagHolder.getFlag().setValue(true);
        // Auto spin is off, so the start button stays clickable.
        idle(600);
        assertTrue(start.isClickable());

        // Turns auto spin on. The next flag change then starts a spin, and the start button stays
        // unclickable until that spin ends.
        wheel.findViewById(R.id.btn_auto).performClick();
        FlagHolder.getFlag().setValue(true);
        idle(600);
        assertFalse(start.isClickable());
        idle(2500);
        assertTrue(start.isClickable());
        idle(900);
        waitSpinsLeft("99");

        // a network failure disables the wheel until the flag clears
        StatusLiveData.getFlagLiveData().setValue(true);
        assertEquals(wheel.getString(R.string.coinsys_net_not_good), ShadowToast.getTextOfLatestToast());
        float rotation = wheel.findViewById(R.id.pan_inner).getRotation();
        start.performClick();
        idle(2500);
        assertEquals(rotation, wheel.findViewById(R.id.pan_inner).getRotation(), 0f);
        StatusLiveData.getFlagLiveData().setValue(false);
        spinTo(6);
        idle(900);
        waitSpinsLeft("98");
    }

    @Test
    public void fixedNumberWithoutProviderLandsOnThatSector() throws Exception {
        open();
        // With no provider, the number given to setLuckNumber decides the sector.
        pan.setLuckyNumberProvider(null);
        for (int n : new int[]{5, 1, 3}) {
            pan.setLuckNumber(n);
            pan.getStartButton().performClick();
            idle(2700);
            float rotation = wheel.findViewById(R.id.pan_inner).getRotation();
            // Each spin starts where the last one ended, yet lands at 360 - (45n + 22.5): 112.5
            // for 5, 292.5 for 1 and 202.5 for 3.
            assertEquals(360 - (45 * n + 22.5f), (rotation % 360 + 360) % 360, 0.01f);
        }
    }

    @Test
    public void closingTheScreenStopsTheBackgroundAndLeavesTheDayClock() throws Exception {
        LiveData<Long> day = ClockTicker.getInstance().getDayLiveData();
        // Reads LiveData's private mObservers map through reflection. If the lifecycle library
        // renames that field, getDeclaredField throws NoSuchFieldException.
        Field observers = LiveData.class.getDeclaredField("mObservers");
        observers.setAccessible(true);
        int before = ((SafeIterableMap<?, ?>) observers.get(day)).size();
        ActivityController<TemplateLuckyWheelActivity> controller = Robolectric.buildActivity(TemplateLuckyWheelActivity.class).setup();
        View background = controller.get().findViewById(R.id.bg_luckpan);
        idle(100);
        // After destroy, the background rotation must stay still. The day LiveData must hold as
        // many observers as it did before the activity existed.
        controller.pause().stop().destroy();
        float rotation = background.getRotation();
        idle(500);
        assertEquals(rotation, background.getRotation(), 0f);
        assertEquals(before, ((SafeIterableMap<?, ?>) observers.get(day)).size());
    }

    @Test
    public void sectorChoice() throws Exception {
        // Built without Robolectric's lifecycle, so only randomLuckNumber is called on it.
        TemplateLuckyWheelActivity activity = new TemplateLuckyWheelActivity();
        int[] counts = new int[8];
        for (int i = 0; i < 5000; i++) {
            // Each result indexes an array of 8, so a value outside 0 to 7 fails with
            // ArrayIndexOutOfBoundsException.
            counts[activity.randomLuckNumber()]++;
        }
        // never sector 0; 80% on 2, 4, 6; 4% on 7; the rest on 1, 3, 5
        assertEquals(0, counts[0]);
        int even = counts[2] + counts[4] + counts[6];
        // The bounds sit around the expected shares of 5,000 draws. 80% is 4,000, allowed 250
        // either way. 4% is 200, allowed 100 either way.
        assertTrue(even > 3750 && even < 4250);
        assertTrue(counts[7] > 100 && counts[7] < 300);
        for (int n = 1; n < 8; n++) {
            assertTrue(counts[n] > 0);
        }
    }
}
