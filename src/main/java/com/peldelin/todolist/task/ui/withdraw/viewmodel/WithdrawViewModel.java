/*
 * Holds a visibility flag for data binding and a back event. onBackClick turns a click into an
 * event that observers receive.
 */
package com.peldelin.todolist.task.ui.withdraw.viewmodel;

import androidx.databinding.ObservableField;
import androidx.lifecycle.ViewModel;

import com.peldelin.todolist.task.util.SingleLiveEvent;

/**
 * Shared by WithdrawControlActivity and its WithdrawFragment. A back click is sent as an event
 * that the fragment answers by closing the withdraw screen.
 */
public class WithdrawViewModel extends ViewModel {

    /**
     * Starts with no value, so a binding that reads it before it is set gets null.
     */
    public final ObservableField<Boolean> isVisible = new ObservableField<>();

    public final SingleLiveEvent<Boolean> backEvent = new SingleLiveEvent<>();

    public void onBackClick() {
        backEvent.setValue(true);
    }
}
