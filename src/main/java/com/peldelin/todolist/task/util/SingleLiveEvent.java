/*
 * Delivers each set value to at most one observer callback: setValue raises a pending flag, and
 * each registered wrapper clears it atomically before forwarding. With several observers,
 * whichever wrapper runs first receives the value and the others see nothing.
 */
package com.peldelin.todolist.task.util;

import android.util.Log;

import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.Observer;

import java.util.concurrent.atomic.AtomicBoolean;

/**
 * 只通知一次的LiveData：每次设置的值最多被观察者接收一次。
 */
public class SingleLiveEvent<T> extends androidx.lifecycle.MutableLiveData<T> {
    private final AtomicBoolean pending = new AtomicBoolean(false);

    @Override
    public void observe(LifecycleOwner owner, final Observer<? super T> observer) {
        if (hasActiveObservers()) {
            Log.w("SingleLiveEvent", "Multiple observers registered but only one will be notified of changes.");
        }

        // 包装观察者，只在有待发送的值时通知
        super.observe(owner, t -> {
            // compareAndSet allows one delivery per set; a value replayed on re-activation is
            // dropped because the flag is already cleared.
            if (pending.compareAndSet(true, false)) {
                observer.onChanged(t);
            }
        });
    }

    @Override
    public void setValue(T t) {
        // Set before super.setValue because dispatch happens inside that call; postValue also ends
        // up here on the main thread.
        pending.set(true);
        super.setValue(t);
    }
}
