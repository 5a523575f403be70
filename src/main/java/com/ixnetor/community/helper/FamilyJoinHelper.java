package com.ixnetor.community.helper;

import com.ixnetor.common.base.BaseBean;
import com.ixnetor.common.base.BaseView;
import com.ixnetor.common.rx.HttpRxCallbackSubscriber;
import com.ixnetor.common.rx.ObservableWrapper;
import com.ixnetor.community.R;
import com.ixnetor.community.constant.DialogID;
import com.ixnetor.community.entity.net.familygroup.RespFamilyAgreementEntity;
import com.ixnetor.community.net.HttpUtils;
import com.ixnetor.community.ui.biz.familygroup.view.FamilyTwoButtonDialog;
import com.ixnetor.community.util.YzToastUtils;

/**
 * The family actions that go through an agreement first: the server's agreement text is shown,
 * and only "agree" goes on.
 */
public class FamilyJoinHelper {

    /**
     * What runs once the user agreed; it gets the agreement reply (bound phone, real-name state).
     */
    public interface OnAgreedListener {
        void onAgreed(RespFamilyAgreementEntity agreement);
    }

    /**
     * Something the user did changed the family state; the caller updates its screen.
     */
    public interface OnDoneListener {
        void onDone();
    }

    /**
     * Loads the agreement, shows it (DialogID.FOUND_FAMILY_DIALOG) and calls listener on agree.
     */
    public static void showAgreement(final BaseView view, ObservableWrapper<RespFamilyAgreementEntity> request, final int titleRes,
                                     final OnAgreedListener listener) {
        view.showLoading(request.subscribeUiHttpRequest(new HttpRxCallbackSubscriber<RespFamilyAgreementEntity>() {
            @Override
            public void onSuccess(final RespFamilyAgreementEntity agreement) {
                if (!agreement.httpRequestSuccess()) {
                    agreement.toastDetail();
                    return;
                }
                FamilyTwoButtonDialog dialog = new FamilyTwoButtonDialog(view.getContext())
                        .setTitleText(view.getResString(titleRes))
                        .setContentText(agreement.getData())
                        .setButtonTexts(view.getResString(R.string.family_cancel), view.getResString(R.string.family_agree))
                        .setOnRightClickListener(v -> listener.onAgreed(agreement));
                view.showDialog(dialog, DialogID.FOUND_FAMILY_DIALOG);
            }

            @Override
            public void onFailed(Throwable e) {
                super.onFailed(e);
                YzToastUtils.showNetWorkError();
            }

            @Override
            public void onComplete() {
                view.hideLoading();
            }
        }));
    }

    /**
     * Applying to join a family: agreement, then the application. done runs when it was sent.
     */
    public static void applyToJoin(final BaseView view, final String familyId, final OnDoneListener done) {
        showAgreement(view, HttpUtils.requestJoinFamilyAgreement(familyId), R.string.family_join_agreement_title,
                agreement -> send(view, HttpUtils.requestJoinFamilyGroup(familyId), R.string.family_apply_suc, done));
    }

    /**
     * Sends a family request with the loading dialog; success toasts okText and runs done, a
     * refusal shows the server's text and drops the cached family config.
     */
    public static void send(final BaseView view, ObservableWrapper<? extends BaseBean> request, final int okText, final OnDoneListener done) {
        view.showLoading(request.subscribeUiHttpRequest(new HttpRxCallbackSubscriber<BaseBean>() {
            @Override
            public void onSuccess(BaseBean reply) {
                FamilyConfigHelper.getInstance().updateConfigIfNeed(reply);
                if (reply.httpRequestSuccess()) {
                    YzToastUtils.show(okText);
                    if (done != null) {
                        done.onDone();
                    }
                } else {
                    reply.toastDetail();
                }
            }

            @Override
            public void onFailed(Throwable e) {
                super.onFailed(e);
                YzToastUtils.showNetWorkError();
            }

            @Override
            public void onComplete() {
                view.hideLoading();
            }
        }));
    }
}
