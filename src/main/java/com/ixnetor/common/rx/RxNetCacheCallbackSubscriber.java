package com.ixnetor.common.rx;

import com.ixnetor.common.base.BaseBean;
import com.ixnetor.common.util.LogUtils;

/**
 * Subscriber for requests that first answer from the http cache and then from the network. Each
 * successful bean goes to onRequestAndCache, with fromCache telling where it came from; a failed
 * network bean goes to onFailed(code, msg), an error to onException. isNetBeforeCache() tells
 * whether the network answer has already arrived, so a cached one coming after it can be skipped.
 */
public abstract class RxNetCacheCallbackSubscriber<T> extends NetRxCallback<T> {
    private boolean netArrived;

    public abstract void onRequestAndCache(boolean fromCache, T o);

    /**
     * True once a network (not cached) answer has been received.
     */
    public boolean isNetBeforeCache() {
        return netArrived;
    }

    @Override
    public void onCompleted() {
    }

    @Override
    public final void onError(Throwable e) {
        LogUtils.e(e + " RxNetCacheCallbackSubscriber");
        onException(e);
    }

    @Override
    public final void onNext(T o) {
        if (o instanceof BaseBean) {
            BaseBean bean = (BaseBean) o;
            boolean fromCache = bean.isCached;
            if (bean.httpRequestSuccess()) {
                onRequestAndCache(fromCache, o);
            } else if (!fromCache) {
                // A failed answer from the cache says nothing; only the network's is reported.
                onFailed(bean.code, bean.msg);
            }
            if (!fromCache) {
                netArrived = true;
            }
        } else {
            onRequestAndCache(false, o);
            netArrived = true;
        }
    }

    public void onFailed(int errorType, String errorDetail) {
        LogUtils.debug("请求失败了 code:" + errorType + ", msg:" + errorDetail);
    }

    public void onException(Throwable throwable) {
    }
}
