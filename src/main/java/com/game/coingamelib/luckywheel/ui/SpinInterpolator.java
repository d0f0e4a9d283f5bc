/*
 * Returns its input unchanged, so an animation using it covers equal distance in equal time, with
 * no easing at either end.
 */
package com.game.coingamelib.luckywheel.ui;

import android.view.animation.Interpolator;

/**
 * Constant speed, so the repeating background turn has no pause or jerk between loops.
 */
public class SpinInterpolator implements Interpolator {

    @Override
    public float getInterpolation(float input) {
        return input;
    }
}
