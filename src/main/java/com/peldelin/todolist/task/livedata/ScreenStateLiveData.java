package com.peldelin.todolist.task.livedata;

import androidx.lifecycle.p;

/**
 * Static state holders shared across the process. loadingLiveData has no getter and is read
 * through the field.
 */
public class ScreenStateLiveData {

    public static p<Boolean> visibleLiveData = new p<>();
    public static p<Boolean> getVisibleLiveData() {
        return visibleLiveData;
    }

    public static p<Boolean> hiddenLiveData = new p<>();
    public static p<Boolean> getHiddenLiveData() {
        return hiddenLiveData;
    }

    public static p<Boolean> loadingLiveData = new p<>();
}
