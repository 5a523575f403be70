/*
 * Wraps an RxJava ConnectableObservable, hands it to ObservableWrapper and keeps its own reference
 * to forward the connect-related calls. connect starts emission to the current subscribers, and
 * its Subscription ends that connection. Each of autoConnect and refCount returns a plain
 * ObservableWrapper around RxJava's own result.
 */
package com.ixnetor.common.rx;

import rx.Subscription;
import rx.functions.Action1;
import rx.observables.ConnectableObservable;

public class ConnectableObservableWrap<T> extends ObservableWrapper<T> {
    private ConnectableObservable<T> connectableObservable;

    /**
     * The parameter has a raw type, so the assignment to the typed field is unchecked.
     */
    public ConnectableObservableWrap(ConnectableObservable observable) {
        super(observable);
        connectableObservable = observable;
    }

    public Subscription connect() {
        return connectableObservable.connect();
    }

    public void connect(Action1<? super Subscription> connection) {
        connectableObservable.connect(connection);
    }

    /**
     * Connects once numberOfSubscribers subscribers have subscribed; the no-argument form uses 1.
     */
    public ObservableWrapper<T> autoConnect(int numberOfSubscribers) {
        return new ObservableWrapper<>(connectableObservable.autoConnect(numberOfSubscribers));
    }

    public ObservableWrapper<T> autoConnect() {
        return new ObservableWrapper<>(connectableObservable.autoConnect());
    }

    /**
     * Connects on the first subscriber and disconnects when all of them have unsubscribed.
     */
    public ObservableWrapper<T> refCount() {
        return new ObservableWrapper<>(connectableObservable.refCount());
    }

    public ObservableWrapper<T> autoConnect(int numberOfSubscribers,
                                            Action1<? super Subscription> connection) {
        return new ObservableWrapper<>(connectableObservable.autoConnect(numberOfSubscribers,connection));
    }

}
