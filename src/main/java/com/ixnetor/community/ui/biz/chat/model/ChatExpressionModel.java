/*
 * Provides the animated expression list as a stream that first asks HotDataUpdateHelper for the
 * EXPRESSION_DATA hot data and, once that callback fires, emits the entities built by
 * ExpressionUtils. Each subscription emits at most one list before completing.
 */
package com.ixnetor.community.ui.biz.chat.model;

import com.ixnetor.common.rx.ObservableWrapper;
import com.ixnetor.community.entity.biz.ExpressionEntity;
import com.ixnetor.community.entity.net.ExpressionHotData;
import com.ixnetor.community.helper.HotDataUpdateHelper;
import com.ixnetor.community.ui.biz.chat.contract.ChatExpressionContract;
import com.ixnetor.community.util.ExpressionUtils;

import java.util.List;

import rx.Observable;
import rx.Subscriber;

public class ChatExpressionModel implements ChatExpressionContract.Model {

    /**
     * 动态表情
     */
    @Override
    public ObservableWrapper<List<ExpressionEntity>> getExpressions() {
        return ObservableWrapper.create(new Observable.OnSubscribe<List<ExpressionEntity>>() {
            @Override
            public void call(final Subscriber<? super List<ExpressionEntity>> subscriber) {
                HotDataUpdateHelper.HotDataCallback<ExpressionHotData> callback = new HotDataUpdateHelper.HotDataCallback<ExpressionHotData>() {
                    @Override
                    public void fail() {
                        // A failed hot-data fetch ends the stream with neither an item nor an
                        // error, so subscribers see a bare completion rather than onError.
                        subscriber.onCompleted();
                    }

                    @Override
                    public void success(ExpressionHotData result) {
                        // The fetched result object is not used; the list comes from
                        // ExpressionUtils and is read only after the fetch reports success.
                        subscriber.onNext(ExpressionUtils.getExpressionEntities());
                        subscriber.onCompleted();
                    }
                };
                HotDataUpdateHelper.getInstance().getHotDataObjByType(ExpressionHotData.class, HotDataUpdateHelper.HotDataType
                        .EXPRESSION_DATA, callback);
            }
        });
    }
}
