package com.peldelin.todolist.task.livedata;

import androidx.lifecycle.p;

import com.peldelin.todolist.task.util.SingleLiveEvent;

public class StatusLiveData {

    /**
     * Static holders shared across the process. The flag is set to true when a server request
     * fails or returns an unsuccessful response.
     */
    public static p<Boolean> flagLiveData = new p<>();

    public static p<Boolean> getFlagLiveData() {
        return flagLiveData;
    }

    public static SingleLiveEvent<String> messageLiveData = new SingleLiveEvent<>();

    public static SingleLiveEvent<String> getMessageLiveData() {
        return messageLiveData;
    }


}
