// Stand-in for the MVVMLight library (not served by Maven Central): only what this app calls.
package com.kelin.mvvmlight.base;

/**
 * An observable value for data binding; set always notifies.
 */
public class CustomObservableField<T> extends CustomBaseObservable {

    private T value;

    public CustomObservableField() {
    }

    public CustomObservableField(T value) {
        this.value = value;
    }

    public T get() {
        return value;
    }

    public void set(T value) {
        this.value = value;
        notifyChange();
    }
}
