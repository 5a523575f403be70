/*
 * Backs the Hongbao notice contract with database reads and writes through YbHongbaoNoticeManager.
 * Each method wraps one manager call in an RxJava OnSubscribe callback and emits its result once
 * through onNext.
 */
package com.ixnetor.community.ui.biz.yzmsg.model;

import com.ixnetor.common.rx.ObservableWrapper;
import com.ixnetor.common.util.LogUtils;
import com.ixnetor.community.db.manager.YbHongbaoNoticeManager;
import com.ixnetor.community.entity.im.msgpush.YbHongbaoNoticeMessage;
import com.ixnetor.community.ui.biz.yzmsg.contract.YbHongbaoNoticeContract;

import java.util.List;

import rx.Observable;
import rx.Subscriber;

public class YbHongbaoNoticeModel implements YbHongbaoNoticeContract.Model {
    @Override
    public ObservableWrapper<List<YbHongbaoNoticeMessage>> getData(final int position, final int pageCount) {
        return ObservableWrapper.create(new Observable.OnSubscribe<List<YbHongbaoNoticeMessage>>() {
            @Override
            public void call(Subscriber<? super List<YbHongbaoNoticeMessage>> subscriber) {
                // position and pageCount are handed to the manager unchanged.
                List<YbHongbaoNoticeMessage> entitys = YbHongbaoNoticeManager.getInstance().getYbHongbaoNotices(position,pageCount);
                subscriber.onNext(entitys);
            }
        });
    }

    @Override
    public ObservableWrapper<List<YbHongbaoNoticeMessage>> getNewUserHongbaoPushMsg() {
        return ObservableWrapper.create(new Observable.OnSubscribe<List<YbHongbaoNoticeMessage>>() {
            @Override
            public void call(Subscriber<? super List<YbHongbaoNoticeMessage>> subscriber) {
                // Fetches every new-user push message the manager holds, with no paging.
                List<YbHongbaoNoticeMessage> entitys = YbHongbaoNoticeManager.getInstance().queryAllNewUserHongbaoPushMsg();
                subscriber.onNext(entitys);
            }
        });
    }

    @Override
    public ObservableWrapper<Integer> updateNewUserHongbaoPush(List<String> newUserHongbaoMsgids, List<YbHongbaoNoticeMessage> newUserHongbaoMsgs) {
        return ObservableWrapper.create(new Observable.OnSubscribe<Integer>() {
            @Override
            public void call(Subscriber<? super Integer> subscriber) {
                // Passes both lists to the manager in one call. The returned int is emitted first
                // and then logged.
                int result = YbHongbaoNoticeManager.getInstance().updateNewUserHongbaoPush(newUserHongbaoMsgids, newUserHongbaoMsgs);
                subscriber.onNext(result);
                LogUtils.i("新用户点击红包更新数据库:  " + result);
            }
        });
    }
}
