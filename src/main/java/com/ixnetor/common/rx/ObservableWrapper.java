package com.ixnetor.common.rx;

import rx.Observable;
import rx.Observer;
import rx.Scheduler;
import rx.Subscriber;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.functions.Func1;
import rx.schedulers.Schedulers;

/**
 * A request's Observable, with the app's ways to subscribe: UI requests run on io and answer on the
 * main thread. The operators return wrappers again, so chains keep these methods.
 */
public class ObservableWrapper<T> {

    private final Observable<T> observable;

    public ObservableWrapper(Observable<T> observable) {
        this.observable = observable;
    }

    public static <T> ObservableWrapper<T> create(Observable.OnSubscribe<T> onSubscribe) {
        return new ObservableWrapper<>(Observable.create(onSubscribe));
    }

    public static <T> ObservableWrapper<T> just(T value) {
        return new ObservableWrapper<>(Observable.just(value));
    }

    public Observable<T> observable() {
        return observable;
    }

    public <R> ObservableWrapper<R> flatMap(Func1<? super T, ? extends Observable<? extends R>> func) {
        return new ObservableWrapper<R>(observable.flatMap(func));
    }

    public <R> ObservableWrapper<R> map(Func1<? super T, ? extends R> func) {
        return new ObservableWrapper<R>(observable.map(func));
    }

    public ObservableWrapper<T> doOnNext(Action1<? super T> action) {
        return new ObservableWrapper<>(observable.doOnNext(action));
    }

    public <R> ObservableWrapper<R> compose(Observable.Transformer<? super T, ? extends R> transformer) {
        return new ObservableWrapper<R>(observable.compose(transformer));
    }

    public ObservableWrapper<T> subscribeOn(Scheduler scheduler) {
        return new ObservableWrapper<>(observable.subscribeOn(scheduler));
    }

    public ObservableWrapper<T> observeOn(Scheduler scheduler) {
        return new ObservableWrapper<>(observable.observeOn(scheduler));
    }

    public Subscription subscribe() {
        return observable.subscribe();
    }

    public Subscription subscribe(Subscriber<? super T> subscriber) {
        return observable.subscribe(subscriber);
    }

    public Subscription subscribe(Observer<? super T> observer) {
        return observable.subscribe(observer);
    }

    /**
     * Runs the request on io; the subscriber is called on the main thread.
     */
    public Subscription subscribeUiHttpRequest(Subscriber<? super T> subscriber) {
        return observable.subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(subscriber);
    }

    /**
     * Runs the request on io; the subscriber is called there too.
     */
    public Subscription subscribeHttpRequest(Subscriber<? super T> subscriber) {
        return observable.subscribeOn(Schedulers.io()).subscribe(subscriber);
    }

    /**
     * For uploads: progress items and the result reach the subscriber on the main thread.
     */
    public Subscription subscribeProgress(Subscriber<? super T> subscriber) {
        return subscribeUiHttpRequest(subscriber);
    }
}
