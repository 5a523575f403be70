/*
 * Reads one page of YzGfMessage rows for a given message type from YzGfMessageManager and emits
 * the list once through an RxJava OnSubscribe callback.
 */
package com.ixnetor.community.ui.biz.yzmsg.model;

import com.ixnetor.common.rx.ObservableWrapper;
import com.ixnetor.community.db.manager.YzGfMessageManager;
import com.ixnetor.community.entity.im.msgpush.YzGfMessage;
import com.ixnetor.community.ui.biz.yzmsg.contract.YzGuanFangContract;

import java.util.List;

import rx.Observable;
import rx.Subscriber;

public class YzGuanFangModel implements YzGuanFangContract.Model{
    @Override
    public ObservableWrapper<List<YzGfMessage>> getData(final int pos, final int pageSize,final int yzMsgType) {
        return ObservableWrapper.create(new Observable.OnSubscribe<List<YzGfMessage>>() {
            @Override
            public void call(Subscriber<? super List<YzGfMessage>> subscriber) {
                // pos, pageSize and yzMsgType all go unchanged to the manager, which does the
                // paging and type selection.
                List<YzGfMessage> entitys = YzGfMessageManager.getInstance().getMessages(pos,pageSize,yzMsgType);
                subscriber.onNext(entitys);
            }
        });
    }
}
