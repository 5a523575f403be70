/*
 * Subscribes once, on creation, to the model's expression list and passes each emitted list to the
 * view.
 */
package com.ixnetor.community.ui.biz.chat.presenter;

import android.os.Bundle;

import com.ixnetor.community.entity.biz.ExpressionEntity;
import com.ixnetor.community.ui.biz.chat.contract.ChatExpressionContract;

import java.util.List;

import rx.Subscriber;

/**
 * Loads the dynamic expressions for the expression panel (once their hot data is known).
 */
public class ChatExpressionPresenter extends ChatExpressionContract.Presenter {

    @Override
    public void onCreate(Bundle args, Bundle savedInstance) {
        super.onCreate(args, savedInstance);
        manage.add(model.getExpressions().subscribe(new Subscriber<List<ExpressionEntity>>() {
            @Override
            public void onCompleted() {
            }

            // A failure reaches the view as nothing at all; onLoadExpressions is not called.
            @Override
            public void onError(Throwable e) {
            }

            @Override
            public void onNext(List<ExpressionEntity> expressions) {
                // Runs for every list the model emits, so each later emission replaces what the
                // panel shows.
                view.onLoadExpressions(expressions);
            }
        }));
    }
}
