/*
 * Runs the call screen's two requests on the UI thread and reports each outcome to the view. A
 * follow goes through the model, and if it succeeds it is recorded in CallHelper. showUserCard
 * later reads that record to show the follow state on the card it loads from HttpUtils.
 */
package com.ixnetor.community.ui.biz.chat.presenter;

import com.ixnetor.common.base.BaseBean;
import com.ixnetor.common.rx.HttpRxCallbackSubscriber;
import com.ixnetor.common.util.StringUtils;
import com.ixnetor.community.db.manager.FriendManager;
import com.ixnetor.community.entity.net.room.RespRoomUserInfo;
import com.ixnetor.community.helper.CallHelper;
import com.ixnetor.community.net.HttpUtils;
import com.ixnetor.community.ui.biz.chat.contract.CallContract;
import com.ixnetor.community.util.YzToastUtils;

/**
 * The call screen's requests: following the other user and their user card.
 */
public class CallPresenter extends CallContract.Presenter {
    /**
     * True while a follow request is in flight, so repeated taps start only one request; both
     * outcomes clear it.
     */
    private boolean caring;

    /**
     * Follows uid; the screen hears careSuc once the server agrees.
     */
    public void careAbout(String uid) {
        if (caring) {
            return;
        }
        caring = true;
        manage.add(model.careAbout(StringUtils.toInt(uid, 0)).subscribeUiHttpRequest(new HttpRxCallbackSubscriber<BaseBean>() {
            @Override
            public void onSuccess(BaseBean bean) {
                // Cleared before the result check, so a follow the server refused can be tried
                // again.
                caring = false;
                if (bean.httpRequestSuccess()) {
                    // Recorded here so that a user card opened later shows this user as followed.
                    CallHelper.getInstance().setFollow(1);
                    view.careSuc();
                } else {
                    bean.toastDetail();
                }
            }

            @Override
            public void onFailed(Throwable e) {
                super.onFailed(e);
                caring = false;
                YzToastUtils.showNetWorkError();
            }
        }));
    }

    /**
     * Loads uid's user card (not in a room) and shows it.
     */
    public void showUserCard(final String uid) {
        manage.add(HttpUtils.getRoomUserInfo(0, StringUtils.toInt(uid, 0)).subscribeUiHttpRequest(new HttpRxCallbackSubscriber<RespRoomUserInfo>() {
            @Override
            public void onSuccess(RespRoomUserInfo bean) {
                if (bean.httpRequestSuccess()) {
                    // Friendship comes from the local friend list and the follow state from
                    // CallHelper, not from the response.
                    view.showRoomUserInformationCard(bean, FriendManager.getInstance().isYourFriend(uid),
                            CallHelper.getInstance().getFollow(), 0, false, false);
                } else {
                    bean.toastDetail();
                }
            }

            @Override
            public void onFailed(Throwable e) {
                super.onFailed(e);
                YzToastUtils.showNetWorkError();
            }
        }));
    }
}
