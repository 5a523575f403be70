/*
 * Maps RxJava callbacks onto result hooks, using BaseBean's cached flag and success check.
 * onCompleted is final and empty, so onComplete marks the end of each handled item or error.
 */
package com.ixnetor.common.rx;

import com.ixnetor.common.base.BaseBean;
import com.ixnetor.common.util.LogUtils;
import com.ixnetor.common.util.StringUtils;
import com.ixnetor.common.util.ToastUtils;

public abstract class RxCallbackSubscriber<T> extends NetRxCallback<T> {
	public abstract void onSuccess(T o);

	@Override
	public final void onCompleted() {

	}

	public void onComplete() {

	}

	@Override
	public final void onError(Throwable e) {
		LogUtils.e(e + " RxCallbackSubscriber");
		onException(e);
		onComplete();
	}

	public void onException(Throwable e) {
	}
	@Override
	public final void onNext(T o) {
		LogUtils.debug("-----------RxCallbackSubscriber onNext-------------");
		// A cached bean reaches only onCached; onComplete does not run for it.
		if (o instanceof BaseBean && ((BaseBean) o).isCached) {
			LogUtils.debug("从缓存中取得数据");
			onCached(o);
		} else {
			LogUtils.debug("从网络取得数据");
			if (o instanceof BaseBean) {
				BaseBean b = (BaseBean) o;
				// On failure, onFailed receives the code and message, and then onFialed receives
				// the whole result.
				if (b.httpRequestSuccess()) {
					onSuccess(o);
				} else {
					onFailed(b.code,b.msg);
					onFialed(o);
				}
			}else {
				onSuccess(o);
			}
			onComplete();
		}

	}



	public void onCached(T bean) {
	}

	public void onFailed(int code, String msg) {
		LogUtils.debug("请求失败了 code:" + code+", msg:"+msg);
	}
	public void onFialed(T result){

	}
	public void toastDetail(int code, String msg) {
		ToastUtils.show(getDetail(code, msg));
	}
	/**
	 * When StringUtils.isEmpty reports msg as empty, the code is appended to a fixed text; for
	 * example, code 500 gives "服务器发生错误500".
	 */
	public String getDetail(int code,String msg){
		return StringUtils.isEmpty(msg)?"服务器发生错误"+code:msg;
	}
}
