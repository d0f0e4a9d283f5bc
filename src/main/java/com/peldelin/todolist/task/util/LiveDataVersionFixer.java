/*
 * Makes a newly registered observer skip values that were set before it subscribed, by copying
 * LiveData's current version into the observer's wrapper right after super.observe. The lookup
 * uses reflection to walk LiveData's private mObservers map and take the wrapper stored for this
 * observer. It then writes mVersion into that wrapper's mLastVersion. If any field or method is
 * missing, the exception is printed and the observer then behaves like a plain MutableLiveData
 * observer.
 */
package com.peldelin.todolist.task.util;

import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.Observer;

import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.util.Map;

/**
 * 注册观察者时把其版本同步为LiveData的当前版本，
 * 使新注册的观察者不会收到注册前已发送的数据。
 */
public class LiveDataVersionFixer<T> extends androidx.lifecycle.MutableLiveData<T> {
    @Override
    public void observe(LifecycleOwner owner, Observer<? super T> observer) {
        super.observe(owner, observer);

        syncObserverVersion(observer);
    }

    //通过反射把观察者包装的mLastVersion设为LiveData当前的mVersion
    private void syncObserverVersion(Observer<? super T> observer) {
        try {
            // The field and method names must match the androidx lifecycle internals; if they
            // differ, getDeclaredField throws and the catch leaves the observer unsynced.
            Field mObserversField = LiveData.class.getDeclaredField("mObservers");
            mObserversField.setAccessible(true);
            Object mObservers = mObserversField.get(this);
            Class<?> mObserversClass = mObservers.getClass();

            Method methodGet = mObserversClass.getDeclaredMethod("get", Object.class);
            methodGet.setAccessible(true);
            // The code expects get to yield a Map.Entry whose value is the wrapper; anything else
            // ends in the NullPointerException below, which the catch prints.
            Object objectWrapperEntryReplacing = methodGet.invoke(mObservers, observer);
            Object objectWrapperReplacing = null;
            if (objectWrapperEntryReplacing instanceof Map.Entry) {
                objectWrapperReplacing = ((Map.Entry<?, ?>) objectWrapperEntryReplacing).getValue();
            }
            if (objectWrapperReplacing == null) {
                throw new NullPointerException("ObserverWrapper can not be null");
            }

            // mLastVersion is looked up on the wrapper's superclass, because getDeclaredField only
            // sees fields declared on the exact class it is called on.
            Class<?> classObserverWrapper = objectWrapperReplacing.getClass().getSuperclass();
            Field mLastVersionField = classObserverWrapper.getDeclaredField("mLastVersion");
            mLastVersionField.setAccessible(true);

            Field mVersionField = LiveData.class.getDeclaredField("mVersion");
            mVersionField.setAccessible(true);
            mLastVersionField.set(objectWrapperReplacing, mVersionField.get(this));

            // Reached only on success; after an exception the accessible flags stay set.
            mObserversField.setAccessible(false);
            methodGet.setAccessible(false);
            mLastVersionField.setAccessible(false);
            mVersionField.setAccessible(false);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
