package com.ixnetor.common.rx;

import rx.Subscription;
import rx.subscriptions.CompositeSubscription;

/**
 * The subscriptions of a screen or presenter, ended together. Once unsubscribed, a subscription
 * added later is ended at once; make a new RxManage to keep subscriptions again.
 */
public class RxManage {
    private final CompositeSubscription subscriptions = new CompositeSubscription();

    public void add(Subscription subscription) {
        if (subscription != null) {
            subscriptions.add(subscription);
        }
    }

    public void unsubscribe() {
        subscriptions.unsubscribe();
    }

    public boolean isUnsubscribed() {
        return subscriptions.isUnsubscribed();
    }
}
