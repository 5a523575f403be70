/*
 * Subscriber whose hooks do nothing by default; onError reduces any error to a message for onFail.
 * An RxException supplies getMsg(), and any other error supplies getMessage(), which may be null.
 */
package com.ixnetor.common.rx;

import rx.Subscriber;

public class RxCommonSubscriber<T> extends Subscriber<T> {
    @Override
    public void onCompleted() {

    }

    @Override
    public final void onError(Throwable e) {
        if(e instanceof RxException){
            onFail(((RxException) e).getMsg());
        }else{
            onFail(e.getMessage());
        }
    }

    @Override
    public void onNext(T t) {

    }
    public  void onFail(String msg){

    }
}
