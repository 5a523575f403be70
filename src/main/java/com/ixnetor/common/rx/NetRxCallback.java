/*
 * Common subscriber base for the network callbacks; adds nothing to Subscriber.
 */
package com.ixnetor.common.rx;

import rx.Subscriber;

public abstract class NetRxCallback<T> extends Subscriber<T> {
}
