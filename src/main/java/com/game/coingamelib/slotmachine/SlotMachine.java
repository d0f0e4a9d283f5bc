/*
 * Animates three reels of coin bitmaps on the main thread. start() picks the targets, clears the
 * speeds and posts frame, which speeds up the rolling reels, advances their offsets, invalidates
 * and reposts itself every FRAME_MS ms until all have stopped. onDraw only reads offsets, so all
 * motion comes from frame. setData should come before start(), since the random targets are drawn
 * from coins.size().
 */
package com.game.coingamelib.slotmachine;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;
import android.util.AttributeSet;
import android.view.View;

import java.util.ArrayList;
import java.util.List;
import java.util.Random;

/**
 * Three reels side by side over the same coin bitmaps. start() rolls them; reel i stops on its
 * target coin once its duration has passed and the listener's canStop(i) allows it, and when all
 * three stand the listener gets their coin indices, on the main thread.
 */
public class SlotMachine extends View {

    private static final int FRAME_MS = 16;
    /**
     * Indexed by reel and static, so setDurations on one view changes the timing of every
     * SlotMachine.
     */
    private static int[] durations = {5000, 5500, 6000};

    private List<Bitmap> coins = new ArrayList<>();
    private boolean scrollUp = true;
    /**
     * Time in ms a coin takes to roll past at full speed.
     */
    private int marqueeSpeed = 200;
    private SlotMachineListener listener;
    /**
     * Position of each reel in coins: coin k sits in the middle when the offset is k.
     */
    private float[] offsets = new float[3];
    private float[] speeds = new float[3];
    private int[] targets = new int[3];
    private boolean[] stopped = {true, true, true};
    private float step;
    private long startTime;
    private Handler handler = new Handler(Looper.getMainLooper());
    private Random random = new Random();
    private Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG | Paint.FILTER_BITMAP_FLAG);
    private RectF coinRect = new RectF();

    public interface SlotMachineListener {
        boolean canStop(int reel);

        void onFinish(int number0, int number1, int number2);
    }

    public SlotMachine(Context context) {
        this(context, null);
    }

    public SlotMachine(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setData(List<Bitmap> data) {
        coins = data;
        invalidate();
    }

    public void setScrollUP(boolean up) {
        scrollUp = up;
    }

    public void setMarqueeSpeed(int speed) {
        marqueeSpeed = speed;
    }

    /**
     * Time in ms from start() after which each reel may stop.
     */
    public static void setDurations(int reel1, int reel2, int reel3) {
        durations = new int[]{reel1, reel2, reel3};
    }

    public void setSlotMachineListener(SlotMachineListener listener) {
        this.listener = listener;
    }

    /**
     * index >= 0 stops all three reels on that coin; -1 stops them on a mix that is not three of a
     * kind. step is how many pixels per frame a reel speeds up until it reaches full speed; below 0
     * it reaches full speed in ten frames.
     */
    public void start(int index, float step) {
        int n = coins.size();
        if (index >= 0) {
            targets[0] = targets[1] = targets[2] = index;
        } else {
            // Draws again while all three match; n > 1 lets a one-coin list end at 0,0,0, its only
            // outcome. With an empty list nextInt(0) throws IllegalArgumentException.
            do {
                for (int i = 0; i < 3; i++) {
                    targets[i] = random.nextInt(n);
                }
            } while (n > 1 && targets[0] == targets[1] && targets[1] == targets[2]);
        }
        this.step = step;
        for (int i = 0; i < 3; i++) {
            speeds[i] = 0;
            stopped[i] = false;
        }
        startTime = SystemClock.uptimeMillis();
        // Removing a pending frame first keeps a restart during a spin from running two frame
        // loops, which would move the reels twice per tick.
        handler.removeCallbacks(frame);
        handler.post(frame);
    }

    private float coinSize() {
        return Math.max(1f, Math.min(getWidth() / 3f, getHeight()));
    }

    /**
     * Java's % keeps the sign of the dividend, so negatives are shifted up by n: wrap(-0.5f, 5)
     * gives -0.5 + 5 = 4.5, and wrap(7, 5) gives 2.
     */
    private static float wrap(float value, int n) {
        float r = value % n;
        return r < 0 ? r + n : r;
    }

    private final Runnable frame = new Runnable() {
        @Override
        public void run() {
            long elapsed = SystemClock.uptimeMillis() - startTime;
            int n = coins.size();
            int dir = scrollUp ? 1 : -1;
            float size = coinSize();
            // Speed that moves one coin per marqueeSpeed ms: size 150, 16 ms frames and
            // marqueeSpeed 200 give 150 * 16 / 200 = 12 px per frame.
            float topSpeed = size * FRAME_MS / marqueeSpeed;
            boolean allStopped = true;
            for (int i = 0; i < 3; i++) {
                if (stopped[i]) {
                    continue;
                }
                // Speeds up by step, or by a tenth of topSpeed when step is negative, never past
                // topSpeed; topSpeed 12 and step -1 give 1.2, 2.4, … 12 over ten frames.
                speeds[i] = Math.min(topSpeed, speeds[i] + (step < 0 ? topSpeed / 10 : step));
                float move = speeds[i] / size;
                if (elapsed >= durations[i] && (listener == null || listener.canStop(i))) {
                    // Rolls on until the target coin reaches the middle.
                    if (move >= wrap(dir * (targets[i] - offsets[i]), n)) {
                        // The wrapped gap is how far the target still lies ahead in the rolling
                        // direction: 10 coins, scrolling up, offset 8.95, target 9 gives 0.05,
                        // which a 0.08 move covers, so the reel snaps to exactly 9 instead of
                        // passing it.
                        offsets[i] = targets[i];
                        stopped[i] = true;
                        continue;
                    }
                }
                offsets[i] = wrap(offsets[i] + dir * move, n);
                allStopped = false;
            }
            invalidate();
            if (!allStopped) {
                handler.postDelayed(this, FRAME_MS);
            } else if (listener != null) {
                listener.onFinish(targets[0], targets[1], targets[2]);
            }
        }
    };

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        int n = coins.size();
        if (n == 0) {
            return;
        }
        float reelWidth = getWidth() / 3f;
        float size = coinSize();
        float centerY = getHeight() / 2f;
        canvas.save();
        canvas.clipRect(0, 0, getWidth(), getHeight());
        for (int i = 0; i < 3; i++) {
            float left = i * reelWidth + (reelWidth - size) / 2;
            int first = (int) Math.floor(offsets[i]);
            // Six coins, from two before to three after the floor of the offset, cover at least
            // 2.5 coin heights above and below the center line for any fractional offset.
            for (int k = first - 2; k <= first + 3; k++) {
                // Coin k sits (k - offset) coins from the center: offset 4.25 puts coin 4 a
                // quarter coin above center and coin 5 three quarters below.
                float top = centerY + (k - offsets[i]) * size - size / 2;
                coinRect.set(left, top, left + size, top + size);
                canvas.drawBitmap(coins.get((int) wrap(k, n)), null, coinRect, paint);
            }
        }
        canvas.restore();
    }
}
