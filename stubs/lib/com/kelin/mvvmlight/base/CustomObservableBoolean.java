// Stand-in for the MVVMLight library (not served by Maven Central): only what this app calls.
package com.kelin.mvvmlight.base;

/**
 * An observable boolean for data binding; set always notifies.
 */
public class CustomObservableBoolean extends CustomBaseObservable {

    private boolean value;

    public CustomObservableBoolean() {
    }

    public CustomObservableBoolean(boolean value) {
        this.value = value;
    }

    public boolean get() {
        return value;
    }

    public void set(boolean value) {
        this.value = value;
        notifyChange();
    }
}
