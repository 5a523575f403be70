// Stand-in for the MVVMLight library (not served by Maven Central): only what this app calls.
package com.kelin.mvvmlight.base;

import android.databinding.Observable;

import java.util.ArrayList;
import java.util.List;

/**
 * The callback list behind the CustomObservable* fields: every set tells the callbacks, with
 * property id 0, whether or not the value changed.
 */
public abstract class CustomBaseObservable implements Observable {

    private final List<OnPropertyChangedCallback> callbacks = new ArrayList<>();

    @Override
    public synchronized void addOnPropertyChangedCallback(OnPropertyChangedCallback callback) {
        if (!callbacks.contains(callback)) {
            callbacks.add(callback);
        }
    }

    @Override
    public synchronized void removeOnPropertyChangedCallback(OnPropertyChangedCallback callback) {
        callbacks.remove(callback);
    }

    protected void notifyChange() {
        List<OnPropertyChangedCallback> copy;
        synchronized (this) {
            copy = new ArrayList<>(callbacks);
        }
        for (OnPropertyChangedCallback callback : copy) {
            callback.onPropertyChanged(this, 0);
        }
    }
}
