package com.ixnetor.community.ui.biz.chat.presenter;

import com.ixnetor.common.rx.ObservableWrapper;
import com.ixnetor.community.entity.biz.im.singlechat.BaseSingleMessage;

import java.util.List;

import rx.Subscriber;
import rx.Subscription;
import rx.functions.Action2;
import rx.functions.Func2;

/**
 * The stored messages of a chat (one-to-one or customer service), a page at a time from the
 * newest back. loaded counts the messages the chat holds, so that the next page starts after them.
 */
public class ChatMessagePages {

    public static final int PAGE_SIZE = 20;

    public int loaded;
    private boolean loading;
    private boolean noMore;

    /**
     * Loads the next page (load takes start and count) and hands it to result; nothing (null)
     * while a page loads or after the last one.
     */
    public Subscription next(Func2<Integer, Integer, ObservableWrapper<List<BaseSingleMessage>>> load,
                             Action2<Boolean, List<BaseSingleMessage>> result) {
        if (loading || noMore) {
            return null;
        }
        loading = true;
        return load.call(loaded, PAGE_SIZE).subscribe(new Subscriber<List<BaseSingleMessage>>() {
            @Override
            public void onCompleted() {
            }

            @Override
            public void onError(Throwable e) {
                loading = false;
                result.call(false, null);
            }

            @Override
            public void onNext(List<BaseSingleMessage> messages) {
                loading = false;
                loaded += messages.size();
                noMore = messages.size() < PAGE_SIZE;
                result.call(true, messages);
            }
        });
    }
}
