package com.ixnetor.community.util;

import android.app.Dialog;
import android.view.View;

import com.ixnetor.common.base.BaseView;
import com.ixnetor.common.rx.RxCallbackSubscriber;
import com.ixnetor.common.util.ToastUtils;
import com.ixnetor.community.R;
import com.ixnetor.community.db.manager.FriendManager;
import com.ixnetor.community.entity.net.RespAddFriendVerifyInfoBean;
import com.ixnetor.community.net.HttpUtils;
import com.ixnetor.community.ui.biz.friend.fragment.AddFriendVerifyInfoFragment;

/**
 * Starts a friend application to a user: asks the server what adding that user costs (the
 * diamonds of a gift, or nothing), confirms a gift in a dialog, then opens the verify-message page
 * that sends the application.
 */
public class ZhaiyouApplyHelper {

    /**
     * Told of the gift dialog, so that its owner can dismiss it when it goes away.
     */
    public interface OnShowGiftDialogListener {
        void showGiftDialog(Dialog giftDialog);
    }

    private final BaseView baseView;
    private OnShowGiftDialogListener listener;

    public ZhaiyouApplyHelper(BaseView baseView) {
        this.baseView = baseView;
    }

    public void setOnCreateGiftDialogListener(OnShowGiftDialogListener listener) {
        this.listener = listener;
    }

    /**
     * fromZone: the application starts on the user's zone page (else on a room's user card).
     */
    public void startZhaiyouApply(String uid, boolean fromZone) {
        startZhaiyouApply(uid, fromZone ? AddFriendVerifyInfoFragment.APPLY_WAY_ZONE : AddFriendVerifyInfoFragment.APPLY_WAY_ROOM);
    }

    /**
     * applyWay: where the application starts (AddFriendVerifyInfoFragment.APPLY_WAY_*).
     */
    public void startZhaiyouApply(final String uid, final int applyWay) {
        if (FriendManager.getInstance().isYourFriend(uid)) {
            ToastUtils.show(baseView.getResString(R.string.add_friend_already_friend));
            return;
        }
        HttpUtils.getAddFriendVerifyInfo(uid).subscribeUiHttpRequest(new RxCallbackSubscriber<RespAddFriendVerifyInfoBean>() {
            @Override
            public void onSuccess(RespAddFriendVerifyInfoBean bean) {
                int diamond = bean.getDiamond() == null ? 0 : bean.getDiamond().getDiamond();
                if (diamond > 0) {
                    showGiftDialog(uid, applyWay, diamond);
                } else {
                    AddFriendVerifyInfoFragment.start(baseView, uid, applyWay, 0);
                }
            }

            @Override
            public void onFailed(int code, String msg) {
                toastDetail(code, msg);
            }

            @Override
            public void onException(Throwable e) {
                ToastUtils.show(baseView.getResString(R.string.search_friend_fail));
            }
        });
    }

    private void showGiftDialog(final String uid, final int applyWay, final int diamond) {
        final Dialog[] dialog = new Dialog[1];
        dialog[0] = CustomDialogUtils.showTextTwoButtonDialog(baseView.getContext(),
                baseView.getResString(R.string.add_friend_gift_title),
                baseView.getResString(R.string.add_friend_gift_content).replace("#Diamond#", String.valueOf(diamond)),
                baseView.getResString(R.string.cancel), baseView.getResString(R.string.confirm),
                new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        dialog[0].dismiss();
                    }
                }, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        dialog[0].dismiss();
                        AddFriendVerifyInfoFragment.start(baseView, uid, applyWay, diamond);
                    }
                }, -1, baseView.getResColor(R.color.blue_text_color), -1);
        dialog[0].show();
        if (listener != null) {
            listener.showGiftDialog(dialog[0]);
        }
    }
}
