/*
 * Supplies the emoji list as a one-shot stream that, when subscribed, reads every entry from
 * EmojiDao, emits that list once and completes.
 */
package com.ixnetor.community.ui.biz.chat.model;

import com.ixnetor.common.rx.ObservableWrapper;
import com.ixnetor.community.ui.biz.chat.contract.ChatEmojExpressionContract;
import com.ixnetor.community.ui.biz.chat.viewmodel.EmojiBean;
import com.ixnetor.community.ui.biz.chat.viewmodel.EmojiDao;

import java.util.List;

import rx.Observable;
import rx.Subscriber;

public class ChatEmojExpressionModel implements ChatEmojExpressionContract.Model {

    @Override
    public ObservableWrapper<List<EmojiBean>> getExpressions() {
        return ObservableWrapper.create(new Observable.OnSubscribe<List<EmojiBean>>() {
            @Override
            public void call(Subscriber<? super List<EmojiBean>> subscriber) {

                // The DAO is read inside call, so each subscriber triggers its own read; this
                // method composes no scheduler transform.
                subscriber.onNext(EmojiDao.getInstance().getEmojiBean());
                subscriber.onCompleted();
            }
        });
    }
}
