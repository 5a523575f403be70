package com.ixnetor.community.ui.biz.yzmsg.presenter;

import android.os.Bundle;

import com.hwangjr.rxbus.annotation.Subscribe;
import com.hwangjr.rxbus.thread.EventThread;
import com.ixnetor.common.rx.RxSchedulers;
import com.ixnetor.common.util.LogUtils;
import com.ixnetor.community.entity.eventbus.NotifyEvent;
import com.ixnetor.community.entity.im.msgpush.YzNotifyMessage;
import com.ixnetor.community.ui.biz.yzmsg.contract.YzNotificationContract;

import java.util.Collections;
import java.util.List;

import rx.Subscriber;

/**
 * Pages through the stored system notices and adds those that arrive while the list is open
 * (YzNotifyMessageManager posts NotifyEvent type 1 for each one stored).
 */
public class YzNotificationPresenter extends YzNotificationContract.Presenter {

    public static final int PAGE_SIZE = 20;

    private int position;

    @Override
    public void onCreate(Bundle args, Bundle savedInstance) {
        super.onCreate(args, savedInstance);
        registerEvent();
    }

    @Override
    public void loadData() {
        manage.add(model.getData(position, PAGE_SIZE)
                .compose(RxSchedulers.<List<YzNotifyMessage>>io_main())
                .subscribe(new Subscriber<List<YzNotifyMessage>>() {
                    @Override
                    public void onCompleted() {
                    }

                    @Override
                    public void onError(Throwable e) {
                        LogUtils.e("system notices not loaded: " + e);
                        view.onLoadDataResult(false, null);
                    }

                    @Override
                    public void onNext(List<YzNotifyMessage> messages) {
                        // the manager gives null for an empty page
                        if (messages == null) {
                            messages = Collections.emptyList();
                        }
                        position += messages.size();
                        view.onLoadDataResult(true, messages);
                    }
                }));
    }

    @Subscribe(thread = EventThread.MAIN_THREAD)
    public void onNotify(NotifyEvent event) {
        if (event.type == 1 && event.data instanceof YzNotifyMessage) {
            position++;
            view.onReceivedMsg((YzNotifyMessage) event.data);
        }
    }
}
