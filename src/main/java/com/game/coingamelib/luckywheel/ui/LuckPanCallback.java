/*
 * Declares no state; an implementer receives each wheel event as a separate call, the spin's
 * target as an int.
 */
package com.game.coingamelib.luckywheel.ui;

/**
 * Wheel events: a tap on the start button, and the start and end of a spin with its target sector.
 */
public interface LuckPanCallback {

    void onSpinClicked();

    void onSpinStart(int number);

    void onSpinEnd(int number);
}
