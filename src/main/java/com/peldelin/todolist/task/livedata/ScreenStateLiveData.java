/*
 * Shared Boolean LiveData for visibility, hiding and loading, all static so any class can post to
 * them or observe them.
 */
package com.peldelin.todolist.task.livedata;

import androidx.lifecycle.MutableLiveData;

public class ScreenStateLiveData {

    public static MutableLiveData<Boolean> visibleLiveData = new MutableLiveData<>();
    public static MutableLiveData<Boolean> getVisibleLiveData() {
        return visibleLiveData;
    }

    public static MutableLiveData<Boolean> hiddenLiveData = new MutableLiveData<>();
    public static MutableLiveData<Boolean> getHiddenLiveData() {
        return hiddenLiveData;
    }

    /**
     * Unlike the other two, it has no getter and is used through the field.
     */
    public static MutableLiveData<Boolean> loadingLiveData = new MutableLiveData<>();
}
