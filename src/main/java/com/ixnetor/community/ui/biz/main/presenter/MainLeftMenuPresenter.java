/*
 * loadData only checks whether AccountInfoUtils has a current user and reports yes or no, so the
 * view reads the profile itself. syncFromServer runs the model's sync, keeps the subscription in
 * manage, and on a successful answer falls through to loadData.
 */
package com.ixnetor.community.ui.biz.main.presenter;

import com.ixnetor.common.rx.HttpRxCallbackSubscriber;
import com.ixnetor.common.util.ResourceUtils;
import com.ixnetor.community.R;
import com.ixnetor.community.entity.net.RespSyncMe;
import com.ixnetor.community.helper.AccountInfoUtils;
import com.ixnetor.community.ui.biz.main.contract.MenuContract;

/**
 * Shows the stored profile at once and refreshes it from the server each time the menu opens.
 */
public class MainLeftMenuPresenter extends MenuContract.Presenter {

    @Override
    public void loadData() {
        if (AccountInfoUtils.getCurrentUser() != null) {
            // Success carries a null message.
            view.onLoadDataResult(true, null);
        } else {
            view.onLoadDataResult(false, ResourceUtils.getString(R.string.not_logged_in));
        }
    }

    @Override
    public void syncFromServer() {
        manage.add(model.syncMyInfo().subscribeUiHttpRequest(new HttpRxCallbackSubscriber<RespSyncMe>() {
            @Override
            public void onSuccess(RespSyncMe bean) {
                // A server refusal reports the answer's detail text, while a failed request
                // reports the throwable's message in onFailed.
                if (bean.httpRequestSuccess()) {
                    loadData();
                } else {
                    view.onLoadDataResult(false, bean.getDetail());
                }
            }

            @Override
            public void onFailed(Throwable e) {
                super.onFailed(e);
                view.onLoadDataResult(false, e.getMessage());
            }
        }));
    }
}
