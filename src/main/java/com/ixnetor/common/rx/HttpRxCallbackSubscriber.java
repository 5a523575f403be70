/*
 * Turns RxJava callbacks into onSuccess, onCached and onFailed, each followed by onComplete.
 * onCompleted is final and empty, so onComplete runs after each onNext and after onError instead.
 */
package com.ixnetor.common.rx;

import com.ixnetor.common.base.BaseBean;
import com.ixnetor.common.util.LogUtils;

import java.io.IOException;

public abstract class HttpRxCallbackSubscriber<T> extends NetRxCallback<T> {
	public abstract void onSuccess(T o);

	@Override
	public final void onCompleted() {

	}

	public void onComplete() {

	}

	@Override
	public final void onError(Throwable e) {
		LogUtils.e(e + " HttpRxCallbackSubscriber");
		// Separates a throw from onFailed, which still leads to onComplete, from a throw from
		// onComplete, which is only logged and not repeated.
		boolean failedDelivered = false;
		try {
			onFailed(e);
			failedDelivered = true;
			onComplete();
		} catch (Exception ex) {
			LogUtils.e("回调onError捕获到异常：" + ex.toString());
			ex.printStackTrace();
			if (!failedDelivered) {
				try {
					onComplete();
				} catch (Exception completeEx) {
					LogUtils.e("回调onError捕获到异常：" + completeEx.toString());
				}
			}
		}
	}

	@Override
	public final void onNext(T bean) {
		// A cached BaseBean goes to onCached, any other BaseBean to onSuccess, and a non-BaseBean
		// to onFailed with an IOException.
		if (bean instanceof BaseBean) {
			if (((BaseBean) bean).isCached) {
				onCached(bean);
			} else {
				onSuccess(bean);
			}
		} else {
			onFailed(new IOException("HttpRequestBean must to extends of BaseBean"));
		}
		onComplete();
	}

	public void onCached(T bean) {
	}

	public void onFailed(Throwable e) {
		e.printStackTrace();
		LogUtils.i("请求失败");
	}
}
