// Stand-in for the MVVMLight library (not served by Maven Central): only what this app calls.
package com.kelin.mvvmlight.base;

/**
 * An observable int for data binding; set always notifies.
 */
public class CustomObservableInt extends CustomBaseObservable {

    private int value;

    public CustomObservableInt() {
    }

    public CustomObservableInt(int value) {
        this.value = value;
    }

    public int get() {
        return value;
    }

    public void set(int value) {
        this.value = value;
        notifyChange();
    }
}
