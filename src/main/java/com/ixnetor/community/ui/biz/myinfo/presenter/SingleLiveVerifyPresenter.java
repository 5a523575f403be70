/*
 * Starts the anchor verification request for the given anchor type and routes its outcome to the
 * view. The server's accepted reply goes to applyCheckSuc, a refused reply goes through onFialed
 * to applyCheckFail with the bean, and an exception gives applyCheckFail the network-error string.
 * The loading shown before the request is hidden in onComplete.
 */
package com.ixnetor.community.ui.biz.myinfo.presenter;

import com.ixnetor.common.rx.RxCallbackSubscriber;
import com.ixnetor.community.R;
import com.ixnetor.community.entity.net.RespOfficialVerifyBean;
import com.ixnetor.community.ui.biz.myinfo.contract.SingleLiveVerifyContract;

/**
 * Sends the verification application: applied (code 1), refused with the server's answer (code
 * -3002 lists the unfinished steps) or not sent.
 */
public class SingleLiveVerifyPresenter extends SingleLiveVerifyContract.Presenter {

    /**
     * anchorType: 1 voice, 2 video.
     */
    public void applyCheck(int anchorType) {
        view.showLoading();
        manage.add(model.getSingleLiveVerifyStatus(anchorType).subscribeUiHttpRequest(new RxCallbackSubscriber<RespOfficialVerifyBean>() {
            @Override
            public void onSuccess(RespOfficialVerifyBean bean) {
                view.applyCheckSuc(bean);
            }

            @Override
            public void onFialed(RespOfficialVerifyBean bean) {
                view.applyCheckFail(bean);
            }

            @Override
            public void onException(Throwable e) {
                // An exception carries no server reply, so the view gets a text instead of a bean.
                view.applyCheckFail(view.getResString(R.string.yz_toast_network_error));
            }

            @Override
            public void onComplete() {
                view.hideLoading();
            }
        }));
    }
}
