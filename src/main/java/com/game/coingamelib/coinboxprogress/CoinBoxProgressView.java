/*
 * Draws a horizontal progress bar with round marker dots, number labels and a row of coin-box
 * images above it, and turns a single tap on a reachable box into a listener callback.
 * drawProgress sizes everything from the view's width and height, fills the track, then a gradient
 * segment proportional to curProgress/maxProgress, and records each box's screen rectangle in
 * boxRects. hadClickedMap holds per-box state shared by drawing and touch handling. onTouchEvent
 * separates single taps from double taps with delayed Handler tasks, and a confirmed single tap
 * hit-tests the rectangles from the most recent draw.
 */
package com.game.coingamelib.coinboxprogress;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.LinearGradient;
import android.graphics.Paint;
import android.graphics.PaintFlagsDrawFilter;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.Shader;
import android.os.Handler;
import android.util.AttributeSet;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Toast;

import com.game.coingamelib.text.TextDrawHelper;
import com.peldelin.todolist.task.R;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class CoinBoxProgressView extends View {

    /**
     * Matched by index to boxPointPos, so box i uses openDrawableIds[i] / closedDrawableIds[i] and
     * sits above marker i.
     */
    private int[] openDrawableIds = { R.drawable.coinbox1_open, R.drawable.coinbox2_open, R.drawable.coinbox3_open,
            R.drawable.coinbox4_open };
    private int[] closedDrawableIds = { R.drawable.coinbox1_close, R.drawable.coinbox2_close, R.drawable.coinbox3_close,
            R.drawable.coinbox4_close };
    private int unOverProgressColor = Color.parseColor("#EB133C");
    private int progressGradientStart = Color.parseColor("#FFF945");
    private int progressGradientEnd = Color.parseColor("#FFC600");
    private int unOverPointColor = Color.parseColor("#C20025");
    private int overPointColor = Color.parseColor("#EB133C");
    /**
     * Denominator for both the fill length and the marker offsets; a marker whose position equals
     * maxProgress lands on the bar's right end.
     */
    private int maxProgress = 99;
    private int curProgress = 0;
    /**
     * Progress values where markers and boxes are placed; a box counts as reached once curProgress
     * >= its value.
     */
    private int[] boxPointPos = { 5, 20, 50, 80 };
    private Bitmap[] openBitmaps;
    private Bitmap[] closedBitmaps;
    private Bitmap pickedBitmap;
    /**
     * Box index to state: 1 set by setBoxBitmaps, 0 set while drawing once the box is reached and
     * not yet picked, 2 once picked. Only state 0 reacts to a tap.
     */
    private Map<Integer, Integer> hadClickedMap = new HashMap<Integer, Integer>();
    /**
     * Cleared and refilled on every draw in box order, so list index equals box index for
     * findBoxIndex.
     */
    private List<RectF> boxRects = new ArrayList<RectF>();
    private int textSize = 15;
    private Context context;
    private boolean isDoubleClick = false;
    /**
     * Same 350 ms limit serves three checks: the gap between two presses for a double tap, the
     * longest press that still counts as a tap, and the delay before clickCount is reset.
     */
    private int doubleClickInterval = 350;
    /**
     * Single-tap action waits 50 ms after release; a new press inside that window cancels it.
     */
    private int clickDelay = 50;
    private int clickSlop = 50;
    private long upTime;
    private int moveY;
    private int downY;
    private int downX;
    private long downTime;
    private long firstClickTime, secondClickTime;
    private int upY;
    private int upX;
    private int moveX;
    private int clickCount;
    private int clickX = 0;
    private int clickY = 0;
    private Handler handler = new Handler();

    /**
     * Posted on each press outside a double tap, so a lone press that never completes a tap stops
     * counting toward a double after 350 ms.
     */
    private Runnable resetClickCountTask = new Runnable() {

        @Override
        public void run() {
            clickCount = 0;
        }
    };

    /**
     * Runs the single-tap action at the last release point recorded in clickX/clickY.
     */
    private Runnable singleClickTask = new Runnable() {

        @Override
        public void run() {
            clickCount = 0;
            int boxIndex = findBoxIndex(clickX, clickY);
            if (boxIndex >= 0) {
                // Only a reached, unpicked box (state 0) fires; boxes in state 1 or 2 ignore the
                // tap.
                switch (hadClickedMap.get(boxIndex)) {
                case 0:
                    Toast.makeText(context, "You click:" + boxIndex, Toast.LENGTH_SHORT).show();
                    if (eventListener != null) {
                        eventListener.onBoxClicked(boxIndex);
                    }
                    // State 2 makes later draws overlay the picked stamp and keeps the box from
                    // being reset to 0, so it fires at most once.
                    hadClickedMap.put(boxIndex, 2);
                    invalidate();
                    break;
                default:
                    break;
                }
            }
        }
    };

    private OnCoinBoxEventListener eventListener;

    public void setOnCoinBoxEventListener(OnCoinBoxEventListener eventListener) {
        this.eventListener = eventListener;
    }

    public interface OnCoinBoxEventListener {
        /**
         * The returned boolean is not read anywhere in this view.
         */
        public boolean onBoxClicked(int pos);
    }

    public CoinBoxProgressView(Context context) {
        this(context, null);
    }

    public CoinBoxProgressView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CoinBoxProgressView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        this.context = context;
        init(attrs, defStyle);
    }

    private void init(AttributeSet attrs, int defStyle) {
        // Converts the dp default to pixels once, so later draws use textSize directly.
        textSize = dpToPx(context, textSize);
        setBoxBitmaps(openDrawableIds, closedDrawableIds);
        pickedBitmap = BitmapFactory.decodeResource(getResources(), R.drawable.coinbox_hadpicked);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // Turns on anti-aliasing and bitmap filtering for everything drawn on this canvas,
        // including scaled box bitmaps.
        canvas.setDrawFilter(new PaintFlagsDrawFilter(0,
                Paint.ANTI_ALIAS_FLAG | Paint.FILTER_BITMAP_FLAG));
        drawProgress(canvas);
    }

    public static int dpToPx(Context context, float dp) {
        // 根据设备的密度，将dp转化为px, 公式px=dp*density
        return (int) (dp * context.getResources().getDisplayMetrics().density + 0.5f);
    }

    private void drawProgress(Canvas canvas) {
        int viewWidth = getWidth();
        int viewHeight = getHeight();
        // The bar spans 308/360 of the width and is 11/308 as tall as it is long; for a 360 px
        // wide view that gives a 308 x 11 bar starting at x = 26.
        int progressWidth = (int) (viewWidth * 308.0f / 360);
        int progressHeight = (int) (11.0f * progressWidth / 308);
        int progressLeft = (int) ((viewWidth - progressWidth) * 0.5f);
        // Bar top sits at half the view height, which leaves the upper part free for the boxes.
        int progressTop = (int) (viewHeight * 0.5f);
        Paint progresspaint = new Paint();
        progresspaint.setStyle(Paint.Style.FILL);
        progresspaint.setColor(unOverProgressColor);
        progresspaint.setAntiAlias(true);
        RectF progressRect = new RectF(progressLeft, progressTop, progressLeft + progressWidth, progressTop
                + progressHeight);
        canvas.drawRoundRect(progressRect, progressHeight * 0.5f, progressHeight * 0.5f, progresspaint);

        LinearGradient linearGradient = new LinearGradient(0, progressTop, 0, progressTop + progressHeight, new int[] {
                progressGradientStart, progressGradientEnd }, null, Shader.TileMode.CLAMP);
        Log.i("CoinBoxProgress", "curProgress:" + curProgress + "  maxProgress:" + maxProgress + "  progressWith:"
                + progressWidth);
        // Fill ends at the fraction curProgress/maxProgress: with curProgress 50 and maxProgress
        // 99 on a 308 px bar starting at 26, right is about 26 + 155 = 181.
        int progressRight = (int) (progressLeft + progressWidth * ((curProgress * 1.0f) / maxProgress));
        Paint overLinePaint = new Paint();
        overLinePaint.setShader(linearGradient);
        overLinePaint.setStyle(Paint.Style.FILL);
        overLinePaint.setAntiAlias(true);
        RectF overLineRect = new RectF(progressLeft, progressTop, progressRight, progressTop + progressHeight);
        canvas.drawRoundRect(overLineRect, progressHeight * 0.5f, progressHeight * 0.5f, overLinePaint);

        for (int i = 0; i < boxPointPos.length; i++) {
            int pointPos = boxPointPos[i];
            float perOffset = pointPos / (maxProgress * 1.0f);
            int pointDiameter = (int) (progressHeight * (14.0f / 22.0f));
            Paint pointPaint = new Paint();
            pointPaint.setAntiAlias(true);
            if (curProgress < pointPos) {
                pointPaint.setColor(unOverPointColor);
            } else {
                pointPaint.setColor(overPointColor);
            }
            canvas.drawCircle(progressLeft + perOffset * progressWidth, progressTop + progressHeight * 0.5f,
                    pointDiameter * 0.5f, pointPaint);
        }
        boxRects.clear();
        // This pass draws each marker dot again and adds its label, box image and hit rectangle.
        for (int i = 0; i < boxPointPos.length; i++) {
            int pointPos = boxPointPos[i];
            // Same fraction as the fill, so the fill reaches a marker exactly when curProgress
            // equals its position; 20 of 99 puts the dot about 62 px along a 308 px bar.
            float perOffset = pointPos / (maxProgress * 1.0f);
            int pointDiameter = (int) (progressHeight * (14.0f / 22.0f));
            Paint pointPaint = new Paint();
            pointPaint.setAntiAlias(true);
            boolean isOver = true;
            if (curProgress < pointPos) {
                isOver = false;
                pointPaint.setColor(unOverPointColor);
            } else {
                isOver = true;
                pointPaint.setColor(overPointColor);
            }
            float pointCenterX = progressLeft + perOffset * progressWidth;
            float pointCenterY = progressTop + progressHeight * 0.5f;
            canvas.drawCircle(pointCenterX, pointCenterY, pointDiameter * 0.5f, pointPaint);

            Paint textPaint = new Paint();
            textPaint.setAntiAlias(true);
            textPaint.setTextSize(textSize);
            textPaint.setFakeBoldText(true);
            textPaint.setColor(Color.WHITE);
            String numberStr = String.valueOf(pointPos);
            // Label is centred 20 dp below the dot centre, under the bar.
            TextDrawHelper.drawCenteredText(canvas, (int) pointCenterX,
                    (int) (pointCenterY + dpToPx(context, 20.0f)), numberStr, textPaint);

            if (openBitmaps != null && openBitmaps.length > i) {
                Paint bitmapPaint = new Paint();
                bitmapPaint.setAntiAlias(true);
                // A box index missing from hadClickedMap makes get return null, so every drawn
                // index needs an entry first.
                boolean didClick = hadClickedMap.get(i) == 2;
                Bitmap bitmap;
                if (isOver) {
                    bitmap = openBitmaps[i];
                    // Reached boxes that are not picked move to state 0, which is what enables
                    // singleClickTask for them; a picked box keeps state 2.
                    if (!didClick) {
                        hadClickedMap.put(i, 0);
                    }
                } else {
                    bitmap = closedBitmaps[i];
                }
                // Box height scales with view height and width keeps the bitmap's aspect ratio: in
                // a 200 px tall view the box is about 87 px high, and a 100 x 120 bitmap becomes
                // about 73 px wide.
                float boxHeight = 0.43715847f * viewHeight;
                float width = bitmap.getWidth() * boxHeight / bitmap.getHeight();
                Rect srcRect = new Rect(0, 0, bitmap.getWidth(), bitmap.getHeight());
                // Box is centred on the marker's x and placed at the top edge of the view.
                RectF boxRect = new RectF(pointCenterX - width * 0.5f, 0, pointCenterX - width * 0.5f + width, 0 + boxHeight);
                boxRects.add(boxRect);
                canvas.drawBitmap(bitmap, srcRect, boxRect, bitmapPaint);
                // Picked boxes get the stamp, sized from view height with its own aspect ratio and
                // centred on the box's centre point.
                if (didClick) {
                    Rect pickedRect = new Rect(0, 0, pickedBitmap.getWidth(), pickedBitmap.getHeight());
                    float pickedHeight = 0.19672132f * viewHeight;
                    float pickedWidth = pickedBitmap.getWidth() * pickedHeight / pickedBitmap.getHeight();
                    RectF pickedDstRect = new RectF(pointCenterX - pickedWidth * 0.5f, boxRect.centerY() - pickedHeight
                            * 0.5f, pointCenterX - pickedWidth * 0.5f + pickedWidth, boxRect.centerY() - pickedHeight
                            * 0.5f + pickedHeight);
                    canvas.drawBitmap(pickedBitmap, pickedRect, pickedDstRect, bitmapPaint);
                }
            }
        }
    }


    public void setUnOverProgressColor(String color) {
        unOverProgressColor = Color.parseColor(color);
    }

    public void setProgressGradientColors(String startColor, String endColor) {
        progressGradientStart = Color.parseColor(startColor);
        progressGradientEnd = Color.parseColor(endColor);
    }

    public void setOverProgressColor(String color) {
        // Giving both gradient ends one color produces a solid fill.
        setProgressGradientColors(color, color);
    }

    public void setProgress(int progress) {
        this.curProgress = progress;
        Log.i("CoinBoxProgress", "setProgress  curProgress:" + this.curProgress);
        // invalidate triggers a redraw, which also moves reached, unpicked boxes into state 0.
        invalidate();
    }

    /**
     * @param nums
     * 已经点击过的宝箱
     */
    public void setHadClickedNumber(List<Integer> nums) {
        // Each listed index is set to state 2. setBoxBitmaps resets every index to 1, so call this
        // after it for the marks to last.
        for (int i = 0; i < nums.size(); i++) {
            hadClickedMap.put(nums.get(i), 2);// 2表示点击过
        }
        invalidate();
    }

    public void setMaxProgress(int progress) {
        // No redraw is requested; the new maximum shows on the next draw.
        this.maxProgress = progress;
    }

    public void setBoxPointPosArray(int[] posArray) {
        // The array is kept as given, not copied, and shows on the next draw; boxes are only drawn
        // for indices that have an open bitmap.
        this.boxPointPos = posArray;
    }

    public void setPointColors(String overColor, String unOverColor) {
        overPointColor = Color.parseColor(overColor);
        unOverPointColor = Color.parseColor(unOverColor);
    }

    public void setOverPointColor(String color) {
        // Both dot colors become the same, so reached and unreached markers look alike.
        setPointColors(color, color);
    }

    public void setBoxBitmaps(int[] openDrawables, int[] closedDrawables) {
        // Bitmaps are decoded once here, not on each draw, and every box index gets state 1.
        openBitmaps = new Bitmap[openDrawables.length];
        for (int i = 0; i < openDrawables.length; i++) {
            hadClickedMap.put(i, 1);// 1表示未点击
            openBitmaps[i] = BitmapFactory.decodeResource(getResources(), openDrawables[i]);
        }
        closedBitmaps = new Bitmap[closedDrawables.length];
        for (int i = 0; i < closedDrawables.length; i++) {
            closedBitmaps[i] = BitmapFactory.decodeResource(getResources(), closedDrawables[i]);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getAction()) {
        case MotionEvent.ACTION_DOWN:
            downTime = System.currentTimeMillis();
            downX = (int) event.getX();
            downY = (int) event.getY();
            // clickCount counts presses toward a possible double tap.
            clickCount++;
            Log.e("mouse", "DOWN-->mClickcount=" + clickCount + "; isDoubleClick=" + isDoubleClick);
            // A new press cancels a single tap still pending from the previous release, which is
            // how the second press of a double tap stops the first from firing.
            if (singleClickTask != null) {
                handler.removeCallbacks(singleClickTask);
            }
            if (!isDoubleClick) {
                handler.postDelayed(resetClickCountTask, doubleClickInterval);
            }
            if (1 == clickCount) {
                firstClickTime = System.currentTimeMillis();
            } else if (clickCount == 2) { // 判断双击事件
                secondClickTime = System.currentTimeMillis();
                if (secondClickTime - firstClickTime <= doubleClickInterval) {
                    // A double tap clears counters and both pending tasks so no single-tap action
                    // follows; isDoubleClick is cleared again on the next release.
                    isDoubleClick = true;
                    clickCount = 0;
                    firstClickTime = 0;
                    secondClickTime = 0;
                    handler.removeCallbacks(singleClickTask);
                    handler.removeCallbacks(resetClickCountTask);
                    Log.e("mouse", "double double double....");
                }
            }
            break;
        case MotionEvent.ACTION_MOVE:
            moveX = (int) event.getX();
            moveY = (int) event.getY();
            int absMoveX = Math.abs(this.moveX - downX);
            int absMoveY = Math.abs(this.moveY - downY);
            Log.e("mouse", "MOVE-->absMx=" + absMoveX + "; absMy=" + absMoveY);
            // Moving more than 50 px on both axes cancels any pending tap handling.
            if (absMoveX > clickSlop && absMoveY > clickSlop) {
                handler.removeCallbacks(resetClickCountTask);
                handler.removeCallbacks(singleClickTask);
                isDoubleClick = false;
                clickCount = 0;
            }
            // Moving at least 5 px on both axes already resets the double-tap state, but a pending
            // single tap is left in place.
            if (absMoveX >= 5 && absMoveY >= 5) {
                isDoubleClick = false;
                clickCount = 0;
            }
            break;
        case MotionEvent.ACTION_UP:
            upTime = System.currentTimeMillis();
            upX = (int) event.getX();
            upY = (int) event.getY();
            int absUpX = Math.abs(this.upX - downX);
            int absUpY = Math.abs(this.upY - downY);
            Log.e("mouse", "UP-->mx=" + absUpX + "; my=" + absUpY);
            // A tap needs both axes within 50 px of the press point and a press lasting at most
            // 350 ms; only then is the single-tap task posted.
            if (absUpX <= clickSlop && absUpY <= clickSlop) {
                if (upTime - downTime <= doubleClickInterval) {
                    handler.removeCallbacks(resetClickCountTask);
                    if (!isDoubleClick) {
                        clickX = this.upX;
                        clickY = this.upY;
                        handler.postDelayed(singleClickTask, clickDelay);
                    }
                } else {
                    clickCount = 0;
                }
            } else {
                clickCount = 0;
            }
            if (isDoubleClick) {
                isDoubleClick = false;
            }
            break;
        default:
            break;
        }
        // Returning true for every event keeps the MOVE and UP events of a gesture coming to this
        // view.
        return true;
    }

    /**
     * Returns the first box whose rectangle from the last draw contains the point, edges
     * inclusive, or -1 when none does or nothing has been drawn yet.
     */
    private int findBoxIndex(int x, int y) {
        for (int i = 0; i < boxRects.size(); i++) {
            RectF rectF = boxRects.get(i);
            if (rectF.left <= x && rectF.right >= x) {
                if (rectF.top <= y && rectF.bottom >= y) {
                    return i;
                }
            }
        }
        return -1;
    }
}
