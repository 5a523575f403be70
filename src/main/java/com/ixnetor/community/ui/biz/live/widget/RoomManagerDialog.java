/*
 * Builds the manager actions for one user from RespRoomUserInfo and managerLevel. Each action
 * dismisses the dialog first. Requests go through run, which registers the subscription with the
 * presenter and, on a successful reply, flips the matching flag on info, so a dialog built later
 * from the same object shows the new state. Kicking and opening the manager list are handed to the
 * live view rather than requested here.
 */
package com.ixnetor.community.ui.biz.live.widget;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.ixnetor.common.base.BaseBean;
import com.ixnetor.common.rx.HttpRxCallbackSubscriber;
import com.ixnetor.common.rx.ObservableWrapper;
import com.ixnetor.community.R;
import com.ixnetor.community.entity.net.room.RespRoomUserInfo;
import com.ixnetor.community.net.HttpUtils;
import com.ixnetor.community.ui.biz.live.contract.BaseLiveContract;
import com.ixnetor.community.ui.widget.dialog.CustomDialog;

/**
 * What a room manager can do to a user (managerLevel 1: a manager, 2: the anchor): forbid to
 * speak, kick out; the anchor also makes or unmakes managers and sees the managers.
 */
public class RoomManagerDialog extends CustomDialog {

    public RoomManagerDialog(Context context, final BaseLiveContract.BaseLivePresent present,
                             final BaseLiveContract.BaseLiveView view, final RespRoomUserInfo info, int managerLevel) {
        super(R.layout.dialog_room_manager, context, R.style.style_common_dialog);
        ((TextView) findViewById(R.id.tv_manager_title)).setText(info.user.nickname);
        TextView gag = (TextView) findViewById(R.id.tv_manager_gag);
        TextView kick = (TextView) findViewById(R.id.tv_manager_kick);
        TextView setManager = (TextView) findViewById(R.id.tv_manager_set);
        TextView list = (TextView) findViewById(R.id.tv_manager_list);
        // A user who is already gagged gets no gag button, and no ungag action is offered.
        gag.setVisibility(info.gag ? View.GONE : View.VISIBLE);
        gag.setOnClickListener(v -> {
            dismiss();
            run(present, present.gag(info.user.uid), () -> info.gag = true);
        });
        kick.setOnClickListener(v -> {
            dismiss();
            view.showRemoveUserFromRoomDialog(info);
        });
        // Levels below 2 see only gag and kick; level 2 and above also see the manager buttons.
        boolean anchor = managerLevel >= 2;
        setManager.setVisibility(anchor ? View.VISIBLE : View.GONE);
        list.setVisibility(anchor ? View.VISIBLE : View.GONE);
        // The label follows info.admin when the dialog is built; the click reads info.admin again,
        // so it acts on the state at click time.
        setManager.setText(info.admin ? R.string.room_manager_cancel : R.string.room_manager_set);
        setManager.setOnClickListener(v -> {
            dismiss();
            if (info.admin) {
                run(present, HttpUtils.cancelRoomManager(present.getRoomId(), info.user.uid), () -> info.admin = false);
            } else {
                run(present, present.setBeManager(info.user.uid), () -> info.admin = true);
            }
        });
        list.setOnClickListener(v -> {
            dismiss();
            view.goRoomManagerSetting();
        });
        findViewById(R.id.tv_manager_cancel).setOnClickListener(v -> dismiss());
    }

    /**
     * Adding the subscription to the presenter ties it to the room's subscriptions. onDone runs
     * only when the reply says the request succeeded, while the reply's detail is toasted either
     * way; a failure that never reaches onSuccess leaves info unchanged.
     */
    private static void run(BaseLiveContract.BaseLivePresent present, ObservableWrapper<BaseBean> request, final Runnable onDone) {
        present.addSubscriptionInRoom(request.subscribeUiHttpRequest(new HttpRxCallbackSubscriber<BaseBean>() {
            @Override
            public void onSuccess(BaseBean bean) {
                if (bean.httpRequestSuccess()) {
                    onDone.run();
                }
                bean.toastDetail();
            }
        }));
    }
}
