package com.ixnetor.community.ui.biz.yzmsg.presenter;

import com.ixnetor.common.rx.ObservableWrapper;
import com.ixnetor.common.rx.RxSchedulers;
import com.ixnetor.common.util.LogUtils;

import java.util.Collections;
import java.util.List;

import rx.Subscriber;
import rx.Subscription;
import rx.functions.Action2;

/**
 * The stored notices of a notice list (official messages, system notices, red packet notices), a
 * page at a time from the newest back. position counts the notices the list holds, so that the
 * next page starts after them; one that arrives while the list is open adds one.
 */
public class NoticePages {

    public static final int PAGE_SIZE = 20;

    public int position;

    /**
     * Reads the page (the manager gives null for an empty one) and hands it to result.
     */
    public <T> Subscription next(ObservableWrapper<List<T>> page, Action2<Boolean, List<T>> result) {
        return page.compose(RxSchedulers.<List<T>>io_main()).subscribe(new Subscriber<List<T>>() {
            @Override
            public void onCompleted() {
            }

            @Override
            public void onError(Throwable e) {
                LogUtils.e("notices not loaded: " + e);
                result.call(false, null);
            }

            @Override
            public void onNext(List<T> messages) {
                if (messages == null) {
                    messages = Collections.emptyList();
                }
                position += messages.size();
                result.call(true, messages);
            }
        });
    }
}
