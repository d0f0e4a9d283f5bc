/*
 * Stand-in for com.ldoublem.loadingviewlib.LVCircular (loadingviewlib is not served): a small
 * loading view with the members this module calls - the view and round colours, and start and
 * stop of a spinning circle (a ring of dots turning around the centre).
 */
package com.ldoublem.loadingviewlib;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.LinearInterpolator;

public class LVCircular extends View {
    private final Paint viewPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint roundPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private ValueAnimator animator;
    private float angle;

    public LVCircular(Context context) {
        this(context, null);
    }

    public LVCircular(Context context, AttributeSet attrs) {
        super(context, attrs);
        viewPaint.setStyle(Paint.Style.STROKE);
        viewPaint.setColor(Color.GRAY);
        roundPaint.setColor(Color.WHITE);
    }

    public void setViewColor(int color) {
        viewPaint.setColor(color);
        invalidate();
    }

    public void setRoundColor(int color) {
        roundPaint.setColor(color);
        invalidate();
    }

    public void startAnim() {
        stopAnim();
        animator = ValueAnimator.ofFloat(0f, 360f);
        animator.setDuration(1000);
        animator.setRepeatCount(ValueAnimator.INFINITE);
        animator.setInterpolator(new LinearInterpolator());
        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                angle = (float) animation.getAnimatedValue();
                invalidate();
            }
        });
        animator.start();
    }

    public void stopAnim() {
        if (animator != null) {
            animator.cancel();
            animator = null;
        }
        angle = 0;
        invalidate();
    }

    @Override
    protected void onDetachedFromWindow() {
        stopAnim();
        super.onDetachedFromWindow();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float cx = getWidth() / 2f, cy = getHeight() / 2f;
        float r = Math.min(cx, cy) * 0.8f;
        float dot = r / 6f;
        viewPaint.setStrokeWidth(dot / 2f);
        canvas.drawCircle(cx, cy, r - dot, viewPaint);
        canvas.save();
        canvas.rotate(angle, cx, cy);
        for (int i = 0; i < 8; i++) {
            roundPaint.setAlpha(255 * (i + 1) / 8);
            canvas.drawCircle(cx, cy - r + dot, dot * (i + 4) / 12f, roundPaint);
            canvas.rotate(45, cx, cy);
        }
        canvas.restore();
    }
}
