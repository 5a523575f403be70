package com.ixnetor.community.ui.biz.yzmsg.presenter;

import android.os.Bundle;

import com.hwangjr.rxbus.annotation.Subscribe;
import com.hwangjr.rxbus.thread.EventThread;
import com.ixnetor.community.entity.eventbus.NotifyEvent;
import com.ixnetor.community.entity.im.msgpush.YzNotifyMessage;
import com.ixnetor.community.ui.biz.yzmsg.contract.YzNotificationContract;

/**
 * Pages through the stored system notices and adds those that arrive while the list is open
 * (YzNotifyMessageManager posts NotifyEvent type 1 for each one stored).
 */
public class YzNotificationPresenter extends YzNotificationContract.Presenter {

    private final NoticePages pages = new NoticePages();

    @Override
    public void onCreate(Bundle args, Bundle savedInstance) {
        super.onCreate(args, savedInstance);
        registerEvent();
    }

    @Override
    public void loadData() {
        manage.add(pages.next(model.getData(pages.position, NoticePages.PAGE_SIZE),
                (success, messages) -> view.onLoadDataResult(success, messages)));
    }

    @Subscribe(thread = EventThread.MAIN_THREAD)
    public void onNotify(NotifyEvent event) {
        if (event.type == 1 && event.data instanceof YzNotifyMessage) {
            pages.position++;
            view.onReceivedMsg((YzNotifyMessage) event.data);
        }
    }
}
