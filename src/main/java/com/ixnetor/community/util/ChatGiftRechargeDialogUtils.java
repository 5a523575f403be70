/*
 * Drives the gift panel. showGiftDialog builds or reuses a ChatGiftRechargeDialog for the context
 * kind, gives it the gift list and target, and sends its taps into sendGift. sendGift posts the
 * request. A success answer goes to onSent, which writes the returned balances and level into the
 * saved account, refreshes the panel and tells the success listener. A refused answer goes to
 * onRefused, which tells the fail listener and then opens the diamond prompt or toasts the detail.
 * Listeners are read at send time, so a listener set later still hears sends made after it is set.
 */
package com.ixnetor.community.util;

import android.content.DialogInterface;

import com.ixnetor.common.base.BaseView;
import com.ixnetor.common.rx.HttpRxCallbackSubscriber;
import com.ixnetor.community.R;
import com.ixnetor.community.constant.DialogID;
import com.ixnetor.community.entity.biz.Account;
import com.ixnetor.community.entity.hotdata.ResourceGiftBean;
import com.ixnetor.community.entity.net.RespGiftList;
import com.ixnetor.community.entity.net.room.RespSendGift;
import com.ixnetor.community.helper.AccountManager;
import com.ixnetor.community.net.HttpUtils;
import com.ixnetor.community.ui.biz.live.widget.ChatGiftRechargeDialog;
import com.ixnetor.community.ui.biz.pay.fragment.BuyDiamondFragment;

import rx.Subscription;

/**
 * Opens the gift panel for a target and sends what is picked there: the server charges the
 * sender, the new balances show in the panel and the account, a gift with a cooldown starts it,
 * and the listeners hear how the send ended. Too few diamonds opens the recharge prompt.
 */
public class ChatGiftRechargeDialogUtils {

    /** The server's answer when the diamonds are too few. */
    public static final int CODE_DIAMOND_NOT_ENOUGH = -100;

    public interface OnSendGiftSuccessListener {
        void onSendGift(ChatGiftRechargeDialog dialog, long toUid, ResourceGiftBean dataEntity, int repeatClickNum,
                        RespSendGift giftEntity, String audioMd5, boolean fromLikeBtn);
    }

    public interface OnSendGiftFailListener {
        void onSendGiftFail(int errorCode);
    }

    private final BaseView baseView;
    private ChatGiftRechargeDialog dialog;
    /**
     * Defaults to 1, so a sendGift made before any showGiftDialog treats the target as a room.
     */
    private int from = 1;
    /**
     * The md5 of the list shown last; it goes with every send made from the panel.
     */
    private String giftListMd5;
    private DialogInterface.OnDismissListener onDismissListener;
    private OnSendGiftSuccessListener onSendGiftSuccessListener;
    private OnSendGiftFailListener onSendGiftFailListener;
    /**
     * Only the latest request is kept; each send overwrites it.
     */
    private Subscription sending;

    public ChatGiftRechargeDialogUtils(BaseView baseView) {
        this.baseView = baseView;
    }

    /**
     * from: 1 a live room, 2 a single chat, 3 a call.
     */
    public void showGiftDialog(ChatGiftRechargeDialog.GiftTarget target, RespGiftList giftList, int from) {
        if (giftList == null || giftList.getResourceList() == null || giftList.getResourceList().isEmpty()) {
            return;
        }
        // The dialog is built with from, so a change of context needs a new one. The same context
        // reuses the dialog and keeps its state.
        if (dialog == null || this.from != from) {
            dialog = new ChatGiftRechargeDialog(baseView, from);
        }
        this.from = from;
        giftListMd5 = giftList.getMd5();
        dialog.setGiftData(giftList.getResourceList());
        dialog.setGiftTarget(target);
        dialog.setOnSendGiftListener(new ChatGiftRechargeDialog.OnSendGiftListener() {
            @Override
            public void onSendGift(ChatGiftRechargeDialog.GiftTarget giftTarget, ResourceGiftBean gift, int count, boolean likeButton) {
                // A tap in the panel always counts as one repeat click.
                sendGift(gift, count, 1, giftListMd5, giftTarget, likeButton);
            }

            @Override
            public void onSendGiftFail(int code) {
                if (onSendGiftFailListener != null) {
                    onSendGiftFailListener.onSendGiftFail(code);
                }
            }
        });
        // Applied again because the dialog may have just been rebuilt without it.
        dialog.setOnDismissListener(onDismissListener);
        dialog.show();
    }

    /**
     * Sends num of the gift to the target (repeatClickNum: the taps the send stands for).
     */
    public void sendGift(final ResourceGiftBean gift, final int num, final int repeatClickNum, final String md5,
                         final ChatGiftRechargeDialog.GiftTarget target, final boolean fromLikeBtn) {
        // A null gift or target sends nothing and calls no listener.
        if (gift == null || target == null) {
            return;
        }
        // In a room the target's uid is used as the room id, cast to int; from 2 or 3 sends 0.
        int roomId = from == 1 ? (int) target.getUid() : 0;
        sending = HttpUtils.sendGift(target.getUid(), gift.getGid(), num, md5, roomId)
                .subscribeUiHttpRequest(new HttpRxCallbackSubscriber<RespSendGift>() {
                    @Override
                    public void onSuccess(RespSendGift bean) {
                        // The HTTP call succeeded, but the server's code may still refuse the
                        // send.
                        if (bean.httpRequestSuccess()) {
                            onSent(gift, num, repeatClickNum, bean, md5, target, fromLikeBtn);
                        } else {
                            onRefused(bean);
                        }
                    }

                    @Override
                    public void onFailed(Throwable e) {
                        // A network failure only toasts; neither listener is called.
                        super.onFailed(e);
                        YzToastUtils.showNetWorkError();
                    }
                });
    }

    private void onSent(ResourceGiftBean gift, int num, int repeatClickNum, RespSendGift bean, String md5,
                        ChatGiftRechargeDialog.GiftTarget target, boolean fromLikeBtn) {
        // The account changes only when the answer carries cv; diamond and coin are each copied
        // only when present.
        Account account = AccountManager.getInstance().getCurrentAccount();
        if (account != null && account.getUser() != null && bean.cv != null) {
            if (bean.cv.diamond != null) {
                account.getUser().diamond = bean.cv.diamond;
            }
            if (bean.cv.coin != null) {
                account.getUser().gold = bean.cv.coin;
            }
            // Currency 2 does not add to rich. Otherwise a price of 10 with num 5 adds 50.
            if (gift.getCurrency() != 2) {
                account.getUser().rich += gift.getPrice() * num;
            }
            // The level is replaced by the server's value, not computed here.
            if (bean.rich != null) {
                account.getUser().level = bean.rich;
            }
            AccountManager.getInstance().saveAccount(account);
        }
        if (dialog != null) {
            if (account != null && account.getUser() != null) {
                // Shows the account's values, which stay as before the send when cv was absent.
                dialog.refreshDiamondAndCoin(account.getUser().diamond, account.getUser().gold);
            }
            if (gift.cdtime > 0) {
                // cdtime is in seconds: 5 becomes 5000 ms, passed as both the total and the
                // remaining time.
                long cd = gift.cdtime * 1000L;
                dialog.showCDGiftAnimation(gift, cd, cd);
            } else {
                dialog.autoDismissContinueSendButton = true;
            }
            // The level bar is only redrawn on a visible panel.
            if (dialog.isShowing()) {
                dialog.changeLevelprogress(true);
            }
        }
        // The dialog passed here is null when sendGift ran before any showGiftDialog.
        if (onSendGiftSuccessListener != null) {
            onSendGiftSuccessListener.onSendGift(dialog, target.getUid(), gift, repeatClickNum, bean, md5, fromLikeBtn);
        }
    }

    private void onRefused(RespSendGift bean) {
        if (onSendGiftFailListener != null) {
            onSendGiftFailListener.onSendGiftFail(bean.code);
        }
        // The fail listener hears every refusal first; only this code opens the prompt.
        if (bean.code == CODE_DIAMOND_NOT_ENOUGH) {
            baseView.showDialog(CustomDialogUtils.showDiamondNotEnoughDialog(baseView.getContext(), v -> {
                baseView.cancelDialog(DialogID.DIAMOND_NOT_ENOUGH_DIALOG);
            }, v -> {
                baseView.cancelDialog(DialogID.DIAMOND_NOT_ENOUGH_DIALOG);
                // Recharge closes the prompt and the gift panel before opening the purchase
                // screen.
                dismiss();
                baseView.startFragment(BuyDiamondFragment.class);
            }, baseView.getResString(R.string.diamond_insufficient_cannot_send_gift)), DialogID.DIAMOND_NOT_ENOUGH_DIALOG);
        } else {
            bean.toastDetail();
        }
    }

    public ResourceGiftBean getCurrentSelectGift() {
        // Null before the first showGiftDialog.
        return dialog == null ? null : dialog.getCurrentGift();
    }

    public void setOnDismissListener(DialogInterface.OnDismissListener onDismissListener) {
        this.onDismissListener = onDismissListener;
        // An existing dialog gets it now; later dialogs get it in showGiftDialog.
        if (dialog != null) {
            dialog.setOnDismissListener(onDismissListener);
        }
    }

    public void setOnSendGiftSuccessListener(OnSendGiftSuccessListener listener) {
        onSendGiftSuccessListener = listener;
    }

    public void setOnSendGiftFailListener(OnSendGiftFailListener listener) {
        onSendGiftFailListener = listener;
    }

    public void dismiss() {
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
        }
    }
}
