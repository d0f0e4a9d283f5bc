/*
 * Hosts a three-reel slot machine with a stored count of plays that is refilled when the date
 * moves on. A caller sets an optional ConfigProvider and then calls setUp, which loads max plays
 * and coin bitmaps from the provider or from built-in defaults, then inflates the layout and gives
 * those bitmaps to the SlotMachine. Each spin spends one play saved in SharedPreferences, picks a
 * win or a miss with a random draw, and tells the SlotMachine which coin to land on, or -1. The
 * SlotMachine's finish callback clears the spinning flag and reports a match or a miss to the
 * OabListener.
 */
package com.game.coingamelib.slotmachine;

import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.peldelin.todolist.task.R;
import com.peldelin.todolist.task.util.Clock;

import java.util.Date;
import java.util.Random;
import java.util.concurrent.CopyOnWriteArrayList;

public class SlotMachineView extends FrameLayout {
    private View mainLayout;
    private Random random;
    private SlotMachine slotMachine;
    private TextView oabButton;
    private OabListener oabListener;
    /**
     * Static, so the value taken from the most recent setUp's provider applies to every instance
     * and to getPlayNum's default.
     */
    public static int maxPlays = 6;
    CopyOnWriteArrayList<Bitmap> coinBitmaps;
    private ConfigProvider configProvider;
    /**
     * Set in spin and cleared in onFinish; while it is true a second spin returns without spending
     * a play.
     */
    private boolean spinning = false;
    private boolean idle = true;
    private float scale;
    private Context context;

    /**
     * Must be called before setUp, because loadCoinBitmaps is the only place the provider's max
     * plays and bitmaps are read.
     */
    public void setOnSlotMachineViewConfigEvent(ConfigProvider configProvider) {
        this.configProvider = configProvider;
    }

    /**
     * Replaces the built-in defaults: a win chance in percent compared against a 0..99 draw, an
     * index into the coin list, plays per refill, the reel images, and the delay value handed to
     * SlotMachine.start.
     */
    public interface ConfigProvider {
        public int getWinChance();

        public int getWinCoinIndex();

        public int getMaxPlays();

        public CopyOnWriteArrayList<Bitmap> getCoinBitmaps();

        public float getSpinDelay();
    }


    /**
     * onMiss and onMatch fire after the reels stop; onOutOfPlays fires when spin is called with no
     * plays left.
     */
    public interface OabListener {
        void onMiss();

        void onMatch(int coinCount);

        void onOutOfPlays();
    }

    public SlotMachineView(Context context) {
        this(context, null);
    }

    public SlotMachineView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SlotMachineView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context = context;
    }

    /**
     * Order matters: bitmaps must be loaded before initViews, because initSlotMachine hands the
     * coinBitmaps list to the SlotMachine.
     */
    public void setUp() {
        loadCoinBitmaps();
        initViews();
    }

    private void loadCoinBitmaps() {
        if (configProvider != null) {
            maxPlays = configProvider.getMaxPlays();
        }
        // A new list on each call, so a repeated setUp does not add the bitmaps twice.
        coinBitmaps = new CopyOnWriteArrayList<>();
        coinBitmaps.clear();
        if (configProvider != null) {
            CopyOnWriteArrayList<Bitmap> configBitmaps = configProvider.getCoinBitmaps();
            // A null or empty provider list falls back to the five built-in coins, so the reels
            // are not left without images.
            if (configBitmaps != null && configBitmaps.size() > 0) {
                coinBitmaps.addAll(configBitmaps);
            } else {
                coinBitmaps.addAll(getCoinListBmp());
            }
        } else {
            coinBitmaps.addAll(getCoinListBmp());
        }
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        // Scale the machine layout to the view width relative to a 360dp design width
        float density = context.getResources().getDisplayMetrics().density;
        float widthRatio = (this.getWidth() / (360.0F * density));
        // Example: a 1080 px wide view at density 3 gives a ratio of 1080 / 1080 = 1.0, so scale
        // is 1.081081.
        scale = (widthRatio * 1.081081F);
        // Animates mainLayout, which is only assigned once setUp has inflated the layout, to the
        // new scale on every layout pass.
        AnimatorSet set = new AnimatorSet();
        ObjectAnimator animatorX = ObjectAnimator.ofFloat(mainLayout, "scaleX", scale);
        ObjectAnimator animatorY = ObjectAnimator.ofFloat(mainLayout, "scaleY", scale);
        set.play(animatorX).with(animatorY);
        set.start();
    }

    private void initViews() {
        setClipChildren(false);
        LayoutInflater inflater = (LayoutInflater) context.getSystemService
                (Context.LAYOUT_INFLATER_SERVICE);
        // attachToRoot is true, so the inflated layout becomes a child of this view and the
        // findViewById calls below can reach its children.
        inflater.inflate(R.layout.slotmachine_view, this, true);
        initSlotMachine();
        mainLayout = findViewById(R.id.main_layout);
        random = new Random();

        // Refill the plays once a new day has started since the last refill
        Date timeDate = getPlayTime(getContext());
        Date nowDate = new Date(Clock.getInstance().currentTimeMillis());
        // Year, month and day of the month are each compared on their own. With the default stored
        // time, a first run after 2000 refills to maxPlays and stores the current time.
        if (nowDate.getYear() > timeDate.getYear() || nowDate.getMonth() > timeDate.getMonth() || nowDate.getDate() > timeDate.getDate()) {
            savePlayNum(getContext(), maxPlays);
            savePlayTime(getContext());
        }

        oabButton = findViewById(R.id.btn_oab);
        int num = getPlayNum(getContext());
        // The label shows the stored play count, formatted into the slotmachine_times string.
        oabButton.setText(getContext().getResources().getString(R.string.slotmachine_times, num));
        oabButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                spin();
            }
        });
    }

    public void spin() {
        // The out-of-plays check comes before the spinning check, so with no plays left
        // onOutOfPlays fires even in the middle of a spin.
        int num = getPlayNum(getContext());
        if (num > 0) {
            if (spinning) {
                return;
            }
            // The play is spent and saved before the outcome is known.
            oabButton.setText(getContext().getResources().getString(R.string.slotmachine_times, num - 1));
            savePlayNum(getContext(), num - 1);
            int winPercent = 0;
            if (configProvider != null) {
                winPercent = configProvider.getWinChance();
            } else {
                // Without a provider, the chance depends on how many plays remained before this
                // one was spent.
                winPercent = getWinChance(num);
            }
            spinning = true;
            idle = false;
            // nextInt(100) gives 0..99. The draw wins when it is below winPercent, so a chance
            // of 100 or more always wins and 0 never does.
            int value = random.nextInt(100);
            // A null coin list forces a miss whatever the draw.
            if (value < winPercent && coinBitmaps != null) {
                int winIndex = 0;
                if (configProvider != null) {
                    winIndex = configProvider.getWinCoinIndex();
                } else {
                    winIndex = getWinCoinIndex();
                }
                // An index that is negative or past the last coin falls back to 0.
                if (winIndex < 0 || winIndex >= coinBitmaps.size()) {
                    winIndex = 0;
                }
                // Without a provider, the delay argument stays at -1.
                float step = -1f;
                if (configProvider != null) {
                    step = configProvider.getSpinDelay();
                }
                slotMachine.start(winIndex, step);

            } else {
                float step = -1f;
                if (configProvider != null) {
                    step = configProvider.getSpinDelay();
                }
                slotMachine.start(-1, step); // miss
            }
        } else {
            if (oabListener != null) {
                oabListener.onOutOfPlays();
            }
        }
    }

    /**
     * Weighted pick from a 0..99 draw: 0-9 gives 4 (10%); 10-29, 30-49 and 50-69 give 3, 2 and 1
     * (20% each); 70-99 gives 0 (30%). With fewer than five coins, spin resets an out-of-range
     * index to 0.
     */
    public int getWinCoinIndex() {
        int value = random.nextInt(100);
        int winIndex = 0;
        if (value < 10) {
            winIndex = 4;
        } else if (10 <= value && value < 30) {
            winIndex = 3;
        } else if (30 <= value && value < 50) {
            winIndex = 2;
        } else if (50 <= value && value < 70) {
            winIndex = 1;
        } else {
            winIndex = 0;
        }
        return winIndex;
    }

    /**
     * The switch key is the number of plays already used: maxPlays minus the count passed in,
     * which spin reads before decrementing it. With maxPlays 6, the six spins get 50, 30, 20, 10,
     * 20 and 50 percent. Any other difference, such as 8 when maxPlays is 12 and 4 plays remain,
     * gives 40.
     */
    public int getWinChance(int num) {
        int chance;
        switch (this.maxPlays - num) {
            case 0:
            case 5:
                chance = 50;
                break;
            case 1:
                chance = 30;
                break;
            case 2:
            case 4:
                chance = 20;
                break;
            case 3:
                chance = 10;
                break;
            default:
                chance = 40;
                break;
        }
        return chance;
    }

    private void initSlotMachine() {
        slotMachine = findViewById(R.id.oab_view);
        slotMachine.setData(coinBitmaps);
        slotMachine.setScrollUP(true);
        slotMachine.setMarqueeSpeed(200);
        // Durations are set through the SlotMachine class rather than through this instance.
        SlotMachine.setDurations(5000, 5500, 6000);
        slotMachine.setSlotMachineListener(new SlotMachine.SlotMachineListener() {
            @Override
            public boolean canStop(int i) {
                return true;
            }

            @Override
            public void onFinish(int number0, int number1, int number2) {
                // Clearing the flag here is what lets the next spin go ahead.
                spinning = false;
                idle = true;
                // A match needs all three reels equal; onMatch receives the first reel's value.
                if (number0 != number1 || number0 != number2) {
                    if (oabListener != null) {
                        oabListener.onMiss();
                    }
                } else {
                    if (oabListener != null) {
                        oabListener.onMatch(number0);
                    }
                }
            }
        });
    }

    /**
     * Falls back to maxPlays when nothing is stored, so a count that was never saved reads as
     * full.
     */
    public static int getPlayNum(Context context) {
        SharedPreferences shared = context.getSharedPreferences("coins_oab", Context.MODE_PRIVATE);
        return shared.getInt("oab_play_num", maxPlays);
    }

    private static void savePlayNum(Context context, int num) {
        // This method never stores a negative count.
        if (num < 0) return;
        SharedPreferences shared = context.getSharedPreferences("coins_oab",
                Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = shared.edit();
        editor.putInt("oab_play_num", num);
        // commit writes synchronously, so the next spin's getPlayNum reads the new count.
        editor.commit();
    }

    /**
     * Stores the refill time that initViews compares against the current date.
     */
    private void savePlayTime(Context context) {
        SharedPreferences shared = context.getSharedPreferences("coins_oab",
                Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = shared.edit();
        editor.putLong("oab_play_time", Clock.getInstance().currentTimeMillis());
        editor.commit();
    }

    private static Date getPlayTime(Context context) {
        SharedPreferences shared = context.getSharedPreferences("coins_oab", Context.MODE_PRIVATE);
        // Date counts years from 1900: no refill yet reads as 1 May 2000.
        return new Date(shared.getLong("oab_play_time", new Date(100, 4, 1).getTime()));
    }

    public void setOabListener(OabListener oabListener) {
        this.oabListener = oabListener;
    }

    /**
     * Decodes the five default coin drawables in a fixed order; the indices from getWinCoinIndex
     * point into this order.
     */
    public CopyOnWriteArrayList<Bitmap> getCoinListBmp() {
        CopyOnWriteArrayList<Bitmap> coinBitmaps = new CopyOnWriteArrayList<>();
        coinBitmaps.add(BitmapFactory.decodeResource(getResources(),
                R.drawable.slotmachine_coin_5));
        coinBitmaps.add(BitmapFactory.decodeResource(getResources(),
                R.drawable.slotmachine_coin_10));
        coinBitmaps.add(BitmapFactory.decodeResource(getResources(),
                R.drawable.slotmachine_coin_20));
        coinBitmaps.add(BitmapFactory.decodeResource(getResources(),
                R.drawable.slotmachine_coin_30));
        coinBitmaps
                .add(BitmapFactory.decodeResource(getResources(), R.drawable
                        .slotmachine_coin_50));

        return coinBitmaps;
    }

}
