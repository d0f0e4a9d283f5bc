/*
 * Draws a wheel of equal sectors with alternating fill colours, one icon per sector and optional
 * labels along an inner arc. It spins the wheel to a chosen sector by animating the view's
 * rotation property with deceleration. setItemsIconID sets the sector count and must run before
 * the first layout, because onSizeChanged derives the sweep angle from the icon array. onDraw
 * rebuilds the label paths that drawLabels then reads. spin picks the target, animates to it and
 * reports it through LuckPanCallback at start and end.
 */
package com.game.coingamelib.luckywheel.ui;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ObjectAnimator;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.DecelerateInterpolator;

import java.util.ArrayList;
import java.util.Random;

public class LuckPanInnerView extends View {

    private Context context;
    /**
     * Placeholder until onSizeChanged sets it to radius / 15; a radius of 300 gives 20.
     */
    private float textSize = 20;

    private String[] items;
    private Paint basePaint;
    private Paint sectorPaint;
    private Paint textPaint;
    private Bitmap[] iconBitmaps;
    private float radius;
    private float sweepAngle;

    private RectF wheelBounds;
    private RectF sectorBounds;
    private RectF iconBounds;

    /**
     * Full turns added to every spin before the wheel settles; 6 turns add 2160 degrees.
     */
    private int extraRounds = 6;
    private int maxRounds = extraRounds + 1;
    /**
     * Sector index to land on; -1 makes spin pick one at random.
     */
    private int luckNumber = -1;
    /**
     * Accumulated rotation target in degrees; each spin animates from it and adds its own total,
     * so successive spins continue from where the last one ends.
     */
    private float currentRotation = 0;
    private float baseRotation = 0f;

    private ObjectAnimator spinAnimator;
    private LuckPanCallback animCallBack;
    private ArrayList<Path> sectorPaths;


    public LuckPanCallback getLuckPanAnimCallBack() {
        return this.animCallBack;
    }

    public void setLuckPanAnimCallBack(LuckPanCallback callback) {
        this.animCallBack = callback;
    }

    public LuckPanInnerView(Context context) {
        this(context, null);
    }

    public LuckPanInnerView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public LuckPanInnerView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        this.context = context;
        initPaints();
    }

    private void initPaints() {
        basePaint = new Paint();
        basePaint.setAntiAlias(true);
        basePaint.setDither(true);
        sectorPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        sectorPaint.setStyle(Paint.Style.FILL);
        textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        textPaint.setColor(Color.parseColor("#ED2F2F"));
        textPaint.setStrokeWidth(3);
        textPaint.setTextAlign(Paint.Align.CENTER);

        sectorPaths = new ArrayList<>();
    }

    // 道具文字
    public void setItems(String[] items) {
        this.items = items;
        this.currentRotation = 0;
        this.baseRotation = 0;
        invalidate();
    }

    // 抽中道具顺序
    public void setLuckNumber(int number) {
        this.luckNumber = number;
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        // The smaller side sets the radius so the wheel fits the view; the bounds are centred on
        // the origin because onDraw translates the canvas to the view's centre.
        radius = Math.min(w, h) / 2f;
        wheelBounds = new RectF(-radius, -radius, radius, radius);
        sectorBounds = new RectF(-radius + 0, -radius + 0, radius - 0, radius - 0);
        // Half-radius square whose arcs carry the label text.
        iconBounds = new RectF((-radius + 0) * 0.5f, (-radius + 0) * 0.5f, (radius - 0) * 0.5f, (radius - 0) * 0.5f);
        // setItemsIconID must run before the first layout: a null array throws here, and an empty
        // one gives an infinite angle. 8 icons give 45.
        sweepAngle = (360f / iconBitmaps.length);
        textSize = radius / 15f;
        textPaint.setTextSize(textSize);
    }

    // 抽奖转盘转动动画
    public void spin(final int spinDuration) {

        // Local copy, so a random pick applies to this spin only; the field stays -1 and each
        // later spin draws again.
        int luckNumber = this.luckNumber;
        if (this.luckNumber == -1) {
            luckNumber = new Random().nextInt(iconBitmaps.length);
        }
        // Effectively final copy for the listener, so both start and end report the same sector.
        int target = luckNumber;
        if (spinAnimator != null) {
            spinAnimator.cancel();
        }
        // 目标扇区中点的角度，转盘转到该点停下
        float sectorStart = sweepAngle * luckNumber + currentRotation % 360;
        // This reduces to sweepAngle * (luckNumber + 0.5) + currentRotation % 360, the middle of
        // the target sector measured from the wheel's current position.
        float sectorCenter = sectorStart + (sweepAngle * luckNumber + sweepAngle + currentRotation % 360 - sectorStart) * 0.5f;
        float extraRotation = extraRounds * 360;
        // Turning by 360 minus that centre brings the middle of the target sector to the top. With
        // 8 sectors, luckNumber 2 and rotation 0: the centre is 112.5 and the animation ends at
        // 2160 + 247.5 = 2407.5. Drawn at -90 + 112.5 + 247.5 = 270, the sector's middle sits at
        // the top.
        float finalRotation = 360 - sectorCenter;

        spinAnimator = ObjectAnimator.ofFloat(this, "rotation", currentRotation,
                currentRotation + extraRotation + finalRotation);
        spinAnimator.setDuration(spinDuration);
        spinAnimator.setInterpolator(new DecelerateInterpolator());
        spinAnimator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationStart(Animator animation) {
                super.onAnimationStart(animation);
                if (LuckPanInnerView.this.animCallBack != null) {
                    LuckPanInnerView.this.animCallBack.onSpinStart(target);
                }
            }

            @Override
            public void onAnimationEnd(Animator animation) {
                super.onAnimationEnd(animation);
                if (LuckPanInnerView.this.animCallBack != null) {
                    LuckPanInnerView.this.animCallBack.onSpinEnd(target);
                }
            }
        });
        spinAnimator.start();
        // Advanced as soon as the animation starts, so the field already holds this spin's end
        // value while it runs.
        currentRotation += extraRotation + finalRotation;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        canvas.translate(getWidth() / 2, getHeight() / 2);
        // Minus 90 turns angle 0 to point up, so sector 0 starts at the top and the sectors run
        // clockwise.
        canvas.rotate(-90.0f - baseRotation);

        if (iconBitmaps != null) {
            // 绘制扇形
            float startAngle = 0f;
            sectorPaths.clear();
            for (int i = 1; i <= iconBitmaps.length; i++) {
                // i counts from 1, so sectors 0, 2, 4 and so on get the light colour and the
                // odd-index sectors get the orange.
                if (i % 2 == 1) {
                    sectorPaint.setColor(Color.parseColor("#FFF6CB"));
                } else {
                    sectorPaint.setColor(Color.parseColor("#FA8001"));
                }
                Path path = new Path();
                path.addArc(iconBounds, startAngle, sweepAngle);
                // Paths are rebuilt on every draw. drawLabels reads them by index from 0, so it
                // relies on icons being set and on items.length not exceeding the icon count.
                sectorPaths.add(path);

                // useCenter true fills a full-radius pie slice rather than just the rim arc.
                canvas.drawArc(sectorBounds, startAngle, sweepAngle, true, sectorPaint);
                drawIcon(canvas, iconBitmaps[i - 1], startAngle);
                startAngle += sweepAngle;
            }
        }
        drawLabels(canvas);
    }

    private void drawIcon(Canvas canvas, Bitmap bitmap, float startAngle) {
        // Half the drawn width, because the matrix scales by 2 * iconWidth. With radius 200 the
        // icon is 78 px wide and centred 138 px out along the middle of its sector.
        float iconWidth = (int)(radius * 0.195f);
        // Keeps the bitmap's aspect ratio for the chosen width.
        float iconHeight = (int) (bitmap.getHeight() * iconWidth / bitmap.getWidth());
        float centX = 0.0f;
        float centY = 0.0f;
        double arc = startAngle + (sweepAngle / 2.0f);
        float adjustDistance = (int)(radius * 0.69f);
        float x = (float) (centX + adjustDistance * Math.cos((float) (arc * Math.PI / 180)));
        float y = (float) (centY + adjustDistance * Math.sin((float) (arc * Math.PI / 180)));

        float scaleX = 2 * iconWidth / (bitmap.getWidth() * 1.0f);
        float scaleY = 2 * iconHeight / (bitmap.getHeight() * 1.0f);
        // 将物体平移指定像素
        Matrix matrix = new Matrix();

        // Places the bitmap's centre on (x, y), so the rotation and scale below pivot about that
        // point.
        matrix.postTranslate(x - 0.5f * bitmap.getWidth(), y - 0.5f * bitmap.getHeight());
        // 以中点旋转（固定角度）
        matrix.postRotate(startAngle + (sweepAngle / 2.0f) + 90, x, y);
        // 缩放
        matrix.postScale(scaleX, scaleY, x, y);

        canvas.drawBitmap(bitmap, matrix, null);
    }

    private void drawLabels(Canvas canvas) {
        if (items == null) {
            return;
        }
        for (int i = 0; i < items.length; i++) {
            // Label i runs along path i, the half-radius arc of sector i built in the last onDraw.
            Path path = sectorPaths.get(i);
            canvas.drawTextOnPath(items[i], path, 0.0f, 0.0f, textPaint);

        }

    }

    public void setItemsIconID(int[] ids) {
        // The array length sets the sector count; sweepAngle is set here too, so drawing and spin
        // use the new count before the next size change.
        iconBitmaps = new Bitmap[ids.length];
        sweepAngle = (360f / ids.length);
        for (int i = 0; i < ids.length; i++) {
            iconBitmaps[i] = BitmapFactory.decodeResource(getResources(), ids[i]);
        }
    }

}
