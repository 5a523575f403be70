/*
 * Presents another user's zone page: it loads the page data, builds the more-operations dialog for
 * reporting and for blacking or un-blacking the user, toggles following of a room, and picks
 * between voice and video one-on-one live. Every request goes through the inherited model or
 * HttpUtils, is subscribed with subscribeUiHttpRequest, and reports back only through the
 * inherited view callbacks. The dialog and popup are kept in fields so dimissDialog and
 * dismissPopwindow can close them later. The presenter also registers itself as the popup's choice
 * listener, so chooseVoiceLive and chooseVideoLive end in the same view.chooseSingleLive call as
 * the single-option paths of singleLiveChoose.
 */
package com.ixnetor.community.ui.biz.zone.presenter;

import android.support.v4.app.Fragment;
import android.view.View;

import com.allen.fragmentstack.FragmentIntent;
import com.ixnetor.common.base.BaseBean;
import com.ixnetor.common.base.BaseFragment;
import com.ixnetor.common.base.EventBus;
import com.ixnetor.common.rx.HttpRxCallbackSubscriber;
import com.ixnetor.common.rx.RxCallbackSubscriber;
import com.ixnetor.common.util.StringUtils;
import com.ixnetor.community.R;
import com.ixnetor.community.entity.eventbus.room.FollowEvent;
import com.ixnetor.community.entity.net.OtherZoneHamePageDataEntity;
import com.ixnetor.community.entity.net.RespCancelDefriend;
import com.ixnetor.community.entity.net.ZoneDataEntity;
import com.ixnetor.community.net.HttpUtils;
import com.ixnetor.community.ui.biz.zone.contract.OtherZonePageContract;
import com.ixnetor.community.ui.biz.zone.fragment.ReportFragment;
import com.ixnetor.community.ui.widget.dialog.CustomDialog;
import com.ixnetor.community.ui.widget.popupwindow.OtherZoneSingleLivePopupWindow;
import com.ixnetor.community.util.CustomDialogUtils;
import com.ixnetor.community.util.YzToastUtils;

public class OtherZonePagePresenter extends OtherZonePageContract.Presenter implements OtherZoneSingleLivePopupWindow.SingleLiveChooseLisenter {
    /**
     * Holds the dialog from the latest operatedMore call; the report, black and cancel handlers
     * close it, and each new call replaces it.
     */
    private CustomDialog mCustomDialog;
    /**
     * Created anew on each singleLiveChoose call and kept only so dismissPopwindow can close it.
     */
    private OtherZoneSingleLivePopupWindow otherZoneSingleLivePopupWindow;

    /**
     * Loads the zone page for userID and hands the entity to view.requestDataSuc; both failure
     * paths end in view.requestDataFail, with the server message for a failed response and null
     * for an exception.
     */
    public void requestZoneData(String userID) {
        model.requestData(userID)
                .subscribeUiHttpRequest(new RxCallbackSubscriber<OtherZoneHamePageDataEntity>() {
                    @Override
                    public void onSuccess(OtherZoneHamePageDataEntity result) {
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
                });
    }

    /**
     * Builds the more-operations dialog and stores it in mCustomDialog. isBlack picks the request
     * behind the black entry: true offers cancel, sending blackOperattion(userID, false), and
     * false offers black, sending blackOperattion(userID, true). The report entry is passed in
     * every case.
     */
    public void operatedMore(Fragment fragment, boolean isBlack, boolean isFriend, String friendNickName, String userID) {
        // Report closes the dialog first, then opens ReportFragment with a title made of the
        // localized report word, a space and friendNickName, plus the user_id argument.
        View.OnClickListener report = v -> {
            if (mCustomDialog != null) {
                mCustomDialog.dismiss();
            }
            FragmentIntent intent = new FragmentIntent(ReportFragment.class);
            intent.putString("title", fragment.getString(R.string.report) + " " + friendNickName);
            intent.putString("user_id", userID);
            view.startFragment(intent);
        };

        View.OnClickListener blackListener = v -> {
            // A response that arrives but reports failure in its body goes to blackFail with the
            // server message; a transport failure goes to blackFail with null. The dialog is
            // closed in onComplete.
            model.blackOperattion(userID, true).subscribeUiHttpRequest(new HttpRxCallbackSubscriber<RespCancelDefriend>() {
                @Override
                public void onSuccess(RespCancelDefriend bean) {
                    if (bean.httpRequestSuccess()) {
                        view.blackSuc();
                    } else {
                        view.blackFail(bean.msg);
                    }
                }

                @Override
                public void onFailed(Throwable e) {
                    super.onFailed(e);
                    view.blackFail(null);
                }

                @Override
                public void onComplete() {
                    super.onComplete();
                    mCustomDialog.dismiss();
                }
            });
        };
        View.OnClickListener cancelListener = v -> {
            // Mirrors the black handler, except that success hands the whole response to
            // view.cancelSuc.
            model.blackOperattion(userID, false).subscribeUiHttpRequest(new HttpRxCallbackSubscriber<RespCancelDefriend>() {
                @Override
                public void onSuccess(RespCancelDefriend bean) {
                    if (bean.httpRequestSuccess()) {
                        view.cancelSuc(bean);
                    } else {
                        view.cancelFail(bean.msg);
                    }
                }

                @Override
                public void onFailed(Throwable e) {
                    super.onFailed(e);
                    view.cancelFail(null);
                }

                @Override
                public void onComplete() {
                    super.onComplete();
                    mCustomDialog.dismiss();

                }
            });
        };
        String blackOrCancelBlack;
        View.OnClickListener listener;
        if (isBlack) {
            blackOrCancelBlack = fragment.getString(R.string.cancel_black);
            listener = cancelListener;
        } else {
            blackOrCancelBlack = fragment.getString(R.string.black_mark);
            listener = blackListener;
        }
        // When the user is not a friend the label becomes null, and that null is what the dialog
        // receives as the black or cancel text; the chosen listener is still passed. For example
        // isBlack false and isFriend false passes blackListener with a null label.
        if (!isFriend) {
            blackOrCancelBlack = null;
        }
        // The third argument is null; the returned dialog is kept so the click handlers and
        // dimissDialog can close it.
        mCustomDialog = CustomDialogUtils.showMoreOperateDialog(fragment.getActivity(), listener, report, null, blackOrCancelBlack);
    }

    /**
     * A careAbout of 1 sends unlikeRoom; any other value sends likeRoom. Each success path updates
     * the view and posts a FollowEvent carrying the room ID converted by StringUtils.toInt, so
     * EventBus listeners learn the new follow state.
     */
    public void switchCareAbout(int careAbout, String roomID) {
        if (1 == careAbout) {
            HttpUtils.unlikeRoom(roomID).subscribeUiHttpRequest(new RxCallbackSubscriber<BaseBean>() {
                @Override
                public void onSuccess(BaseBean result) {
                    // The unlike path also checks the body code: only code 1 counts as done and
                    // shows the cancelled-attention toast, otherwise the bean's own toastDetail
                    // runs and the view is not told.
                    if (result.getCode() == 1) {
                        view.unCareSuc();
                        YzToastUtils.show(getContext().getString(R.string.already_cancel_attention));
                        EventBus.get().post(new FollowEvent(FollowEvent.STATE_NON_FOLLOW, StringUtils.toInt(roomID)));
                    } else {
                        result.toastDetail();
                    }
                }

                // On this path an exception only shows the network-error toast; the superclass
                // handler is not called.
                @Override
                public void onException(Throwable e) {
                    YzToastUtils.showNetWorkError();
                }

                @Override
                public void onFailed(int code, String msg) {
                    super.onFailed(code, msg);
                    // A failed unlike response is reported through cancelFail, the same view
                    // callback the un-black request uses.
                    view.cancelFail(msg);
                }
            });
        } else {
            HttpUtils.likeRoom(roomID).subscribeUiHttpRequest(new RxCallbackSubscriber<BaseBean>() {
                @Override
                public void onSuccess(BaseBean bean) {
                    // The like path treats any successful response as followed, with no check of
                    // the body code.
                    view.careSuc();
                    EventBus.get().post(new FollowEvent(FollowEvent.STATE_FOLLOWED, StringUtils.toInt(roomID)));
                }

                @Override
                public void onException(Throwable e) {
                    super.onException(e);
                    YzToastUtils.showNetWorkError();
                }

                @Override
                public void onFailed(int code, String msg) {
                    super.onFailed(code, msg);
                    view.careFail(msg);
                }
            });
        }
    }

    /**
     * The popup is built and priced before the switches are read, both prices flagged with isFree.
     * With audio and video switches both at 1 the popup is shown and this presenter becomes its
     * listener; with only one at 1 the choice goes straight to the view, 1 for voice and 2 for
     * video; with neither, the view gets nothing.
     */
    public void singleLiveChoose(BaseFragment fragment, ZoneDataEntity.ChatAccompanyVo chatAccompanyVo, boolean isFree) {
        otherZoneSingleLivePopupWindow = new OtherZoneSingleLivePopupWindow(getContext());
        otherZoneSingleLivePopupWindow.setVideoLivePrice(chatAccompanyVo.getVideoPrice(), isFree);
        otherZoneSingleLivePopupWindow.setVoiceLivePrice(chatAccompanyVo.getAudioPrice(), isFree);
        if (chatAccompanyVo.getAudioSwitch() == 1 && chatAccompanyVo.getVideoSwitch() == 1) {
            otherZoneSingleLivePopupWindow.showPopupWindow();
            otherZoneSingleLivePopupWindow.setSingleLiveChooseLisenter(this);
        } else if (chatAccompanyVo.getAudioSwitch() == 1) {
            view.chooseSingleLive(1);
        } else if (chatAccompanyVo.getVideoSwitch() == 1) {
            view.chooseSingleLive(2);
        }
    }

    /**
     * Popup callbacks use the same codes as singleLiveChoose: 1 for voice, 2 for video.
     */
    @Override
    public void chooseVoiceLive() {
        view.chooseSingleLive(1);
    }

    @Override
    public void chooseVideoLive() {
        view.chooseSingleLive(2);
    }

    /**
     * Does nothing if operatedMore has not been called yet.
     */
    public void dimissDialog() {
        if (mCustomDialog != null) {
            mCustomDialog.dismiss();
        }
    }

    /**
     * Does nothing if singleLiveChoose has not been called yet.
     */
    public void dismissPopwindow() {
        if (otherZoneSingleLivePopupWindow != null) {
            otherZoneSingleLivePopupWindow.dismissPopupWindow();
        }
    }
}
