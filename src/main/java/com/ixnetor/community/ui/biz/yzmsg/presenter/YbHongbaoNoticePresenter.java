package com.ixnetor.community.ui.biz.yzmsg.presenter;

import android.os.Bundle;

import com.hwangjr.rxbus.annotation.Subscribe;
import com.hwangjr.rxbus.annotation.Tag;
import com.hwangjr.rxbus.thread.EventThread;
import com.ixnetor.common.rx.HttpRxCallbackSubscriber;
import com.ixnetor.common.rx.RxSchedulers;
import com.ixnetor.common.util.LogUtils;
import com.ixnetor.community.db.manager.YbHongbaoNoticeManager;
import com.ixnetor.community.entity.im.msgpush.YbHongbaoNoticeMessage;
import com.ixnetor.community.entity.net.room.RespHongbaoConfig;
import com.ixnetor.community.net.HttpUtils;
import com.ixnetor.community.ui.biz.yzmsg.contract.YbHongbaoNoticeContract;

import java.util.ArrayList;
import java.util.List;

import rx.Observable;
import rx.Subscriber;
import rx.functions.Func1;

/**
 * Pages through the stored red packet notices (newest page first, each next page older), adds the
 * ones that arrive while the list is open, and gets the red packet times for the tips.
 */
public class YbHongbaoNoticePresenter extends YbHongbaoNoticeContract.Presenter {

    /** At most this many new-user notices are marked clicked at a time. */
    private static final int MAX_NEW_USER_MARKED = 3;

    private final NoticePages pages = new NoticePages();

    @Override
    public void onCreate(Bundle args, Bundle savedInstance) {
        super.onCreate(args, savedInstance);
        registerEvent();
    }

    /**
     * The next older page; the view puts it on top.
     */
    public void loadData() {
        manage.add(pages.next(model.getData(pages.position, NoticePages.PAGE_SIZE),
                (success, messages) -> view.onLoadDataResult(success, messages)));
    }

    public void getHongbaoTime() {
        manage.add(HttpUtils.getHongbaoConfig().subscribeUiHttpRequest(new HttpRxCallbackSubscriber<RespHongbaoConfig>() {
            @Override
            public void onSuccess(RespHongbaoConfig bean) {
                if (bean.httpRequestSuccess() && bean.config != null) {
                    view.setHongbaoConfig(bean);
                }
            }
        }));
    }

    /**
     * The new-user notices were clicked: the oldest ones (as many as the list marks) are stored
     * as clicked.
     */
    public void updateData() {
        manage.add(model.getNewUserHongbaoPushMsg().observable()
                .flatMap(new Func1<List<YbHongbaoNoticeMessage>, Observable<Integer>>() {
                    @Override
                    public Observable<Integer> call(List<YbHongbaoNoticeMessage> messages) {
                        List<String> msgids = new ArrayList<>();
                        List<YbHongbaoNoticeMessage> marked = new ArrayList<>();
                        for (YbHongbaoNoticeMessage message : messages) {
                            if (marked.size() >= MAX_NEW_USER_MARKED) {
                                break;
                            }
                            msgids.add(message.msgid);
                            marked.add(message.setNewUserClickedHongbaoMsg());
                        }
                        return model.updateNewUserHongbaoPush(msgids, marked).observable();
                    }
                })
                .compose(RxSchedulers.<Integer>io_main())
                .subscribe(new Subscriber<Integer>() {
                    @Override
                    public void onCompleted() {
                    }

                    @Override
                    public void onError(Throwable e) {
                        LogUtils.e("new-user red packet notices not updated: " + e);
                    }

                    @Override
                    public void onNext(Integer count) {
                    }
                }));
    }

    @Subscribe(tags = {@Tag(YbHongbaoNoticeManager.TAG_NEW_NOTICE)}, thread = EventThread.MAIN_THREAD)
    public void onNewNotice(YbHongbaoNoticeMessage message) {
        pages.position++;
        view.onReceivedMsg(message);
    }
}
