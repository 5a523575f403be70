package com.ixnetor.community.ui.biz.zone.presenter;

import com.ixnetor.common.rx.RxCallbackSubscriber;
import com.ixnetor.community.entity.net.ZoneHomeDataEntity;
import com.ixnetor.community.ui.biz.zone.contract.MyZonePageContract;

/**
 * Presenter of the current user's own zone page.
 */
public class MyZonePagePresenter extends MyZonePageContract.Presenter {

    /**
     * API failures pass the server message to the view; a failed request passes null.
     */
    @SuppressWarnings("unchecked")
    public void requestZoneData(String userID) {
        manage.add(model.requestData(userID).subscribeUiHttpRequest(new RxCallbackSubscriber<ZoneHomeDataEntity>() {
            @Override
            public void onSuccess(ZoneHomeDataEntity result) {
                view.requestDataSuc(result);
            }

            @Override
            public void onFailed(int code, String msg) {
                super.onFailed(code, msg);
                view.requestDataFail(msg);
            }

            @Override
            public void onException(Throwable e) {
                super.onException(e);
                view.requestDataFail(null);
            }
        }));
    }
}
