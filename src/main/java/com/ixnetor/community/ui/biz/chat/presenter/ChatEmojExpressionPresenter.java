/*
 * Subscribes once, on creation, to the model's emoji list and hands each emitted list to the view.
 */
package com.ixnetor.community.ui.biz.chat.presenter;

import android.os.Bundle;

import com.ixnetor.community.ui.biz.chat.contract.ChatEmojExpressionContract;
import com.ixnetor.community.ui.biz.chat.viewmodel.EmojiBean;

import java.util.List;

import rx.Subscriber;

/**
 * Loads the emojis for the emoji panel.
 */
public class ChatEmojExpressionPresenter extends ChatEmojExpressionContract.Presenter {

    @Override
    public void onCreate(Bundle args, Bundle savedInstance) {
        super.onCreate(args, savedInstance);
        manage.add(model.getExpressions().subscribe(new Subscriber<List<EmojiBean>>() {
            @Override
            public void onCompleted() {
            }

            // A failed load never reaches the view: onLoadEmojis is not called, and no error is
            // shown.
            @Override
            public void onError(Throwable e) {
            }

            @Override
            public void onNext(List<EmojiBean> emojis) {
                // Runs once for each list the model emits, so a second emission refreshes the
                // panel.
                view.onLoadEmojis(emojis);
            }
        }));
    }
}
