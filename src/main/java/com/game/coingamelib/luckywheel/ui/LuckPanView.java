/*
 * Wraps the inner wheel in an inflated layout with a continuously turning background and a start
 * button, and chooses the landing sector for each spin. A click on the button always notifies the
 * owner's callback, then spins only when the wheel is neither disabled nor already spinning. The
 * inner view's start and end events set and clear the spinning flag and are forwarded to the
 * owner. The setters keep their values in fields and pass them to the inner view when it exists.
 */
package com.game.coingamelib.luckywheel.ui;

import android.animation.ObjectAnimator;
import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;

import com.peldelin.todolist.task.R;

public class LuckPanView extends FrameLayout {

    private Context context;

    private View rotatingBg;

    private LuckPanInnerView innerView;

    /**
     * When set, asked for the landing sector on every spin, overriding setLuckNumber.
     */
    public LuckyNumberProvider luckyNumberProvider;

    private String[] items = null;

    /**
     * initViews does not pass these to the inner view, so the owner must call setItemsIconID
     * before the wheel is laid out.
     */
    private int[] iconIds = new int[]{R.drawable.coinbox_null, R.drawable.coinbox_coin, R.drawable.coinbox_null,R.drawable.coinbox_coin,R.drawable.coinbox_null,R.drawable.coinbox_coin,R.drawable.coinbox_null,R.drawable.coinbox_coin2};

    private int luckNumber = -1;
    /**
     * When true, button clicks only notify the owner and start no spin.
     */
    private boolean indicatorDisabled = false;
    private int animDuration = 2400;
    private boolean spinning = false;

    private View startButton;

    private ObjectAnimator rotateAnimator;

    private LuckPanCallback animCallBack;

    public LuckPanView(Context context) {
        this(context, null);
    }

    public LuckPanView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public LuckPanView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        this.context = context;
        initState();
        initViews();
    }

    public void initViews() {
        // attachToRoot true makes the returned view this FrameLayout, so the lookups below search
        // the inflated children.
        View view = LayoutInflater.from(context).inflate(R.layout.luckywheel_ly_view, this, true);
        innerView = view.findViewById(R.id.pan_inner);
        rotatingBg = view.findViewById(R.id.bg_luckpan);

        if (items != null) {
            setItemsStr(items);
        }

        setLuckNumber(luckNumber);
        startRotateBackground();

        startButton = view.findViewById(R.id.img_start);
        startButton.setOnClickListener(new OnClickListener() {

            @Override
            public void onClick(View v) {

                // Fires before the checks, even for a refused spin, so the owner can react, such
                // as by telling the user that no spins remain.
                if (LuckPanView.this.animCallBack != null) {
                    LuckPanView.this.animCallBack.onSpinClicked();
                }

                if (indicatorDisabled || spinning) {
                    // 取消点击节点
                } else {
                    // 开始滚动
                    spinWheel();
                }

            }
        });

        if (innerView != null) {
            innerView.setLuckPanAnimCallBack(new LuckPanCallback() {

                @Override
                public void onSpinStart(int target) {
                    // The flag is always updated; the button's clickability changes only when an
                    // outer callback is set.
                    spinning = true;
                    if (LuckPanView.this.animCallBack != null) {
                        startButton.setClickable(false);
                        LuckPanView.this.animCallBack.onSpinStart(target);
                    }
                }

                @Override
                public void onSpinEnd(int target) {
                    spinning = false;
                    if (LuckPanView.this.animCallBack != null) {
                        startButton.setClickable(true);
                        LuckPanView.this.animCallBack.onSpinEnd(target);
                    }
                }

                @Override
                public void onSpinClicked() {

                }
            });
        }
    }

    private void initState() {
    }

    /**
     * The provider is asked on each spin and overrides any number from setLuckNumber. Without a
     * provider, the number from setLuckNumber is used, and -1 lets the inner view draw at random.
     */
    private void spinWheel() {
        innerView.setLuckNumber(
                luckyNumberProvider == null ? luckNumber : luckyNumberProvider.getLuckyNumber());
        innerView.spin(animDuration);
    }


    public void setLuckyNumberProvider(LuckyNumberProvider provider) {
        this.luckyNumberProvider = provider;
    }

    public void startRotateBackground() {
        // Turns from 0 to 359 degrees, repeating forever, each turn lasting 5000 ms.
        ObjectAnimator animator = ObjectAnimator.ofFloat(this.rotatingBg, "rotation", 0, 359);
        animator.setRepeatCount(ObjectAnimator.INFINITE);
        animator.setInterpolator(new SpinInterpolator());
        animator.setDuration(5000);
        animator.start();
        rotateAnimator = animator;
    }

    /** The background turns only while the view is attached. */
    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // Created in the constructor, so not null here; restarts the animation that
        // onDetachedFromWindow cancelled.
        if (!rotateAnimator.isStarted()) {
            rotateAnimator.start();
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        rotateAnimator.cancel();
        super.onDetachedFromWindow();
    }

    public void setItemsStr(String[] items) {

        this.items = items;
        if (innerView != null) {
            innerView.setItems(items);
        }

    }

    public void setItemsIconID(int[] iconIds) {
        this.iconIds = iconIds;
        if (innerView != null) {
            innerView.setItemsIconID(this.iconIds);
        }
    }

    public void setLuckNumber(int number) {
        this.luckNumber = number;
        if (innerView != null) {
            innerView.setLuckNumber(this.luckNumber);
        }
    }

    public void setLuckPanAnimCallBack(LuckPanCallback callback) {
        this.animCallBack = callback;
    }

    public void setIsdisableIndicator(boolean disabled) {
        this.indicatorDisabled = disabled;
    }

    public boolean isIndicatorDisabled() {
        return this.indicatorDisabled;
    }

    public View getStartButton() {
        return this.startButton;
    }

    public void setAnimDuration(int duration) {
        this.animDuration = duration;
    }

    /**
     * Checks neither indicatorDisabled nor spinning, so callers must do that before calling.
     */
    public void spin(int duration) {
        this.animDuration = duration;
        if (innerView != null) {
            spinWheel();
        }
    }

    /**
     * Returns the sector index to land on; the inner view treats -1 as a random pick.
     */
    public interface LuckyNumberProvider {

        public int getLuckyNumber();
    }
}
