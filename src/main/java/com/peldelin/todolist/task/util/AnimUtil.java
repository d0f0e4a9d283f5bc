/*
 * Builds a new animation object on every call, so callers can start them on different views
 * without sharing state. One turns a view around its centre without end. The other grows it once
 * from half size.
 */
package com.peldelin.todolist.task.util;

import android.view.animation.Animation;
import android.view.animation.LinearInterpolator;
import android.view.animation.RotateAnimation;
import android.view.animation.ScaleAnimation;

/**
 * Animations of the lucky wheel's gift, which is shown for 800 ms.
 */
public class AnimUtil {

    /**
     * One full turn about the view's centre in 800 ms, repeated.
     */
    public static Animation createRotateAnimation() {
        RotateAnimation rotate = new RotateAnimation(0, 360, Animation.RELATIVE_TO_SELF, 0.5f,
                Animation.RELATIVE_TO_SELF, 0.5f);
        rotate.setDuration(800);
        // With an INFINITE repeat count, the rotation runs until the view's animation is cleared
        // or cancelled.
        rotate.setRepeatCount(Animation.INFINITE);
        // Linear speed keeps each 800 ms turn even, so the repeats join without slowing at 360
        // degrees.
        rotate.setInterpolator(new LinearInterpolator());
        return rotate;
    }

    /**
     * Grows from half size to full size about the view's centre in 800 ms.
     */
    public static Animation createScaleAnimation() {
        ScaleAnimation scale = new ScaleAnimation(0.5f, 1f, 0.5f, 1f, Animation.RELATIVE_TO_SELF, 0.5f,
                Animation.RELATIVE_TO_SELF, 0.5f);
        scale.setDuration(800);
        return scale;
    }
}
