/*
 * Subscribes to Progress items and splits them by whether data is set. Progress(50, 200, null)
 * calls onProgress(50, 200), and Progress(200, 200, result) calls onSuccess(result). The
 * no-argument constructor leaves 0, 0 and null, which reports onProgress(0, 0).
 */
package com.ixnetor.common.rx;

import rx.Subscriber;

public abstract class RxProgressSubscriber<T> extends Subscriber<RxProgressSubscriber.Progress<T>> {

    @Override
    public void onCompleted() {

    }

    @Override
    public void onError(Throwable e) {

    }

    @Override
    public final void onNext(Progress<T> t) {
        if (t.isOk()) {
            onSuccess(t.data);
        } else {
            onProgress(t.current, t.total);
        }
    }

    public abstract void onProgress(long current, long total);

    public abstract void onSuccess(T data);

    public static class Progress<T> {
        public Progress(long current, long total, T data) {
            this.current = current;
            this.total = total;
            this.data = data;
        }

        public Progress() {

        }

        private long current;
        private long total;
        private T data;

        public long getCurrent() {
            return current;
        }

        public void setCurrent(long current) {
            this.current = current;
        }

        public long getTotal() {
            return total;
        }

        public void setTotal(long total) {
            this.total = total;
        }

        public T getData() {
            return data;
        }

        public void setData(T data) {
            this.data = data;
        }

        /**
         * Done means only that data is non-null, so a null result can never reach onSuccess.
         */
        public boolean isOk() {
            return data != null;
        }
    }

}
