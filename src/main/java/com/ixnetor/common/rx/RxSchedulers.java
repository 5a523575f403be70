package com.ixnetor.common.rx;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * Thread switches applied with compose().
 */
public class RxSchedulers {

    /**
     * Work on the io pool, results on the main thread.
     */
    public static <T> Observable.Transformer<T, T> io_main() {
        return new Observable.Transformer<T, T>() {
            @Override
            public Observable<T> call(Observable<T> observable) {
                return observable.subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
            }
        };
    }

    /**
     * Work and results on the main thread. The items pass unchanged, so R must be a supertype of
     * the items' type.
     */
    public static <T, R> Observable.Transformer<T, R> main_main() {
        return new Observable.Transformer<T, R>() {
            @SuppressWarnings("unchecked")
            @Override
            public Observable<R> call(Observable<T> observable) {
                return (Observable<R>) observable.subscribeOn(AndroidSchedulers.mainThread())
                        .observeOn(AndroidSchedulers.mainThread());
            }
        };
    }
}
