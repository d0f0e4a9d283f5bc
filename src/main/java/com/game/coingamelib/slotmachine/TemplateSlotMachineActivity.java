/*
 * Hosts a SlotMachineView and configures it through public methods that a subclass can override:
 * coin images, spin delay, plays, win chance, winning coin and an optional coin total to display.
 * onCreate wires a ConfigProvider that forwards to those methods and an OabListener with empty
 * callbacks, and only then calls setUp so that the view reads this configuration. The coin total
 * and its title are hidden when no LiveData is supplied or when it emits null.
 */
package com.game.coingamelib.slotmachine;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.Observer;

import com.peldelin.todolist.task.R;

import java.util.concurrent.CopyOnWriteArrayList;

public class TemplateSlotMachineActivity extends AppCompatActivity {
    SlotMachineView slotMachineView;
    private TextView coinTotalText;
    private TextView coinTitleText;
    private LiveData<Integer> coinTotalData;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.slotmachine_activity);

        findViewById(R.id.btn_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });

        coinTotalText = findViewById(R.id.tv_coin_total);
        coinTitleText = findViewById(R.id.title_coin_total);

        slotMachineView = findViewById(R.id.slotmachine_view);
        // Each provider call goes through this activity's own methods, so a subclass override is
        // the value the view gets.
        slotMachineView.setOnSlotMachineViewConfigEvent(new SlotMachineView.ConfigProvider() {
            @Override
            public int getWinChance() {
                return TemplateSlotMachineActivity.this.getWinChance();
            }

            @Override
            public int getWinCoinIndex() {
                return TemplateSlotMachineActivity.this.getWinCoinIndex();
            }

            @Override
            public int getMaxPlays() {
                return TemplateSlotMachineActivity.this.getMaxPlays();
            }

            @Override
            public CopyOnWriteArrayList<Bitmap> getCoinBitmaps() {
                return TemplateSlotMachineActivity.this.getCoinBitmaps();
            }

            @Override
            public float getSpinDelay() {
                return TemplateSlotMachineActivity.this.getSpinDelay();
            }
        });

        slotMachineView.setOabListener(new SlotMachineView.OabListener() {
            @Override
            public void onMiss() {

            }

            @Override
            public void onMatch(int coinCount) {

            }

            @Override
            public void onOutOfPlays() {

            }
        });

        // Called after both setters; calling it earlier would load the built-in defaults instead
        // of this activity's values.
        slotMachineView.setUp();

        coinTotalData = getCoinTotalData();
        if (coinTotalData != null) {
            // Observing with this activity as the lifecycle owner ties updates to its lifecycle.
            coinTotalData.observe(TemplateSlotMachineActivity.this, new Observer<Integer>() {
                @Override
                public void onChanged(Integer integer) {
                    if (integer != null) {
                        coinTotalText.setText(String.valueOf(integer));
                    } else {
                        coinTotalText.setVisibility(View.GONE);
                        coinTitleText.setVisibility(View.GONE);
                    }
                }
            });
        } else {
            coinTotalText.setVisibility(View.GONE);
            coinTitleText.setVisibility(View.GONE);
        }
    }


    public CopyOnWriteArrayList<Bitmap> getCoinBitmaps() {
        CopyOnWriteArrayList<Bitmap> coinBitmaps = new CopyOnWriteArrayList<>();
        coinBitmaps.add(BitmapFactory.decodeResource(getResources(), R.drawable.slotmachine_coin_5));
        coinBitmaps.add(BitmapFactory.decodeResource(getResources(), R.drawable.slotmachine_coin_10));
        coinBitmaps.add(BitmapFactory.decodeResource(getResources(), R.drawable.slotmachine_coin_20));
        coinBitmaps.add(BitmapFactory.decodeResource(getResources(), R.drawable.slotmachine_coin_30));
        coinBitmaps.add(BitmapFactory.decodeResource(getResources(), R.drawable.slotmachine_coin_50));

        return coinBitmaps;
    }

    /**
     * Returns a whole pixel count as a float; at density 3, 0.6 dp gives 1.8 + 0.5 = 2.3,
     * truncated to 2.
     */
    public float getSpinDelay() {
        return dpToPx(0.6f);
    }

    public int dpToPx(float dp) {
        // Adding 0.5 before the int cast rounds to the nearest integer; 0.6 dp at density 2 gives
        // 1.2 + 0.5 = 1.7, truncated to 1.
        return (int) (dp * getResources().getDisplayMetrics().density + 0.5f);
    }

    public LiveData<Integer> getCoinTotalData() {
        // Null by default, which hides the coin total and its title.
        return null;
    }

    public int getMaxPlays() {
        // Twelve plays per refill, replacing the view's static default of six.
        return 12;
    }

    public int getWinChance() {
        // 100 makes every spin a win, because the view's 0..99 draw is always below it.
        return 100;
    }

    public int getWinCoinIndex() {
        // Always lands on index 4, the fifth bitmap in getCoinBitmaps' list.
        return 4;
    }
}
