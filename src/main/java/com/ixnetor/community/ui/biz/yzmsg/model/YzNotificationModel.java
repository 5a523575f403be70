/*
 * Reads one page of YzNotifyMessage rows from YzNotifyMessageManager and emits the list once
 * through an RxJava OnSubscribe callback, for the notification contract's presenter.
 */
package com.ixnetor.community.ui.biz.yzmsg.model;

import com.ixnetor.common.rx.ObservableWrapper;
import com.ixnetor.community.db.manager.YzNotifyMessageManager;
import com.ixnetor.community.entity.im.msgpush.YzNotifyMessage;
import com.ixnetor.community.ui.biz.yzmsg.contract.YzNotificationContract;

import java.util.List;

import rx.Observable;
import rx.Subscriber;

public class YzNotificationModel implements YzNotificationContract.Model {
    @Override
    public ObservableWrapper<List<YzNotifyMessage>> getData(final int pos, final int pageSize) {
        return ObservableWrapper.create(new Observable.OnSubscribe<List<YzNotifyMessage>>() {
            @Override
            public void call(Subscriber<? super List<YzNotifyMessage>> subscriber) {
                // pos and pageSize go unchanged to getPagedMessages, which decides what the page
                // contains.
                List<YzNotifyMessage> entitys = YzNotifyMessageManager.getInstance().getPagedMessages(pos,pageSize);
                subscriber.onNext(entitys);
            }
        });
    }
}
