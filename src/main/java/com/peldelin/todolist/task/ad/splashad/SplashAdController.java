/*
 * Declares the resume and pause hooks that CoinSplashActivity calls from onResume and onStop.
 */
package com.peldelin.todolist.task.ad.splashad;

public interface SplashAdController {

    void resume();

    void pause();
}
