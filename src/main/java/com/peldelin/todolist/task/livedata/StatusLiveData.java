/*
 * CoinRepository and SgRemoteConfig set flagLiveData to true when a server call fails;
 * messageLiveData is a SingleLiveEvent of strings.
 */
package com.peldelin.todolist.task.livedata;

import androidx.lifecycle.MutableLiveData;

import com.peldelin.todolist.task.util.SingleLiveEvent;

public class StatusLiveData {

    public static MutableLiveData<Boolean> flagLiveData = new MutableLiveData<>();

    public static MutableLiveData<Boolean> getFlagLiveData() {
        return flagLiveData;
    }

    public static SingleLiveEvent<String> messageLiveData = new SingleLiveEvent<>();

    public static SingleLiveEvent<String> getMessageLiveData() {
        return messageLiveData;
    }


}
