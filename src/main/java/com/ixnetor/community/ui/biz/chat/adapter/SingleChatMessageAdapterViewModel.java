/*
 * Handles the taps and long presses forwarded from the one-to-one chat rows, keyed on the id of
 * the view that was hit. Actions that change the conversation, such as resending, deleting,
 * refreshing or sending text, go back to the hosting SingleChatFragment found through baseView,
 * and are skipped when baseView is some other BaseView. Pictures, voices and red packets each
 * branch on the message's direction and state fields. Red packet grabs and details go through
 * HttpUtils requests whose callbacks open the result screens, and the face getters supply avatar
 * paths for the rows.
 */
package com.ixnetor.community.ui.biz.chat.adapter;

import android.content.Intent;
import android.view.View;

import com.allen.fragmentstack.FragmentIntent;
import com.ixnetor.common.base.BaseActivity;
import com.ixnetor.common.base.BaseView;
import com.ixnetor.common.rx.RxCallbackSubscriber;
import com.ixnetor.common.util.StringUtils;
import com.ixnetor.common.util.SystemTool;
import com.ixnetor.community.R;
import com.ixnetor.community.YzApplication;
import com.ixnetor.community.db.manager.FriendManager;
import com.ixnetor.community.db.manager.SingleChatMessageManager;
import com.ixnetor.community.entity.biz.Friend;
import com.ixnetor.community.entity.biz.im.singlechat.BaseSingleMessage;
import com.ixnetor.community.entity.biz.im.singlechat.SingleCardMessage;
import com.ixnetor.community.entity.biz.im.singlechat.SingleHongBaoMessage;
import com.ixnetor.community.entity.biz.im.singlechat.SinglePictureMessage;
import com.ixnetor.community.entity.biz.im.singlechat.SinglePrivateLiveMessage;
import com.ixnetor.community.entity.biz.im.singlechat.SingleTextMessage;
import com.ixnetor.community.entity.biz.im.singlechat.SingleVoiceMessage;
import com.ixnetor.community.entity.net.RespGetHongbaoDetail;
import com.ixnetor.community.entity.net.RespGettingRedPacket;
import com.ixnetor.community.helper.AccountInfoUtils;
import com.ixnetor.community.helper.GoWebHelper;
import com.ixnetor.community.helper.VoiceMediaPlayer;
import com.ixnetor.community.helper.picture.KeFuPictureMessageReceiver;
import com.ixnetor.community.helper.picture.PictureMessageSender;
import com.ixnetor.community.helper.picture.SingleChatPictureKeFuDownloadCallback;
import com.ixnetor.community.helper.picture.SinglePictureUploadCallback;
import com.ixnetor.community.net.HttpUtils;
import com.ixnetor.community.ui.biz.chat.fragment.SingleChatFragment;
import com.ixnetor.community.ui.biz.chat.widget.PromptViewHelper;
import com.ixnetor.community.ui.biz.hongbao.activity.GettingHongBaoResultActivity;
import com.ixnetor.community.ui.biz.hongbao.activity.HongBaoDetailActivity;
import com.ixnetor.community.ui.biz.photo.activity.PhotoViewActivity;
import com.ixnetor.community.ui.biz.zone.fragment.OtherZonePageFragment;
import com.ixnetor.community.ui.widget.popupwindow.ResendPicturePopupWindow;
import com.ixnetor.community.util.BusinessHelper;
import com.ixnetor.community.util.UiTool;
import com.ixnetor.community.util.YzToastUtils;

/**
 * Click and long-press handling of the one-to-one chat rows, dispatched on the clicked view's id.
 * The customer-service rows use KefuMessageAdapterViewModel, which overrides these.
 */
public class SingleChatMessageAdapterViewModel {
    /**
     * The screen the rows live on; it supplies strings, starts screens and, through chat(),
     * carries the conversation actions.
     */
    protected final BaseView baseView;
    /**
     * Only one prompt is kept, so a new long press first dismisses the previous one.
     */
    private PromptViewHelper promptViewHelper;

    public SingleChatMessageAdapterViewModel(BaseView baseView) {
        this.baseView = baseView;
    }

    /**
     * Null when the host is not a SingleChatFragment, so each caller checks the result before use.
     */
    private SingleChatFragment chat() {
        return baseView instanceof SingleChatFragment ? (SingleChatFragment) baseView : null;
    }

    public String MineFace() {
        // Returns an empty path when no user is logged in.
        return AccountInfoUtils.getCurrentUser() == null ? "" : UiTool.getSrcPic(AccountInfoUtils.getCurrentUser().face);
    }

    /**
     * The chat partner's face.
     */
    public String FriendFace() {
        SingleChatFragment chat = chat();
        return chat == null || StringUtils.isEmpty(chat.getFriendFace()) ? "" : UiTool.getSrcPic(chat.getFriendFace());
    }

    public void onItemClick(View v, BaseSingleMessage message, int position) {
        // Each case casts message to the type its view belongs to, so a view id must only appear
        // in rows of that message type.
        switch (v.getId()) {
            case R.id.iv_resend_icon:
                if (chat() != null) {
                    chat().resendMessage(message);
                }
                break;
            case R.id.pic_image_view:
                onPictureClick((SinglePictureMessage) message);
                break;
            case R.id.iv_failed:
                onPictureFailedClick((SinglePictureMessage) message);
                break;
            case R.id.iv_voice_play:
                onVoiceClick((SingleVoiceMessage) message);
                break;
            case R.id.hongbao_view:
                onHongBaoClick((SingleHongBaoMessage) message);
                break;
            case R.id.rl_private:
                SinglePrivateLiveMessage live = (SinglePrivateLiveMessage) message;
                // An empty roomId shows the deadline text instead of entering; otherwise the room
                // is opened by its numeric id and key.
                if (StringUtils.isEmpty(live.roomId)) {
                    YzToastUtils.show(R.string.private_live_has_deadline);
                } else {
                    BusinessHelper.getInstance().goPrivateRoom(activity(), StringUtils.toInt(live.roomId), live.roomKey, null);
                }
                break;
            case R.id.chat_card_message:
                // A card opens the profile page of the carded user, whose uid goes under user_id.
                FragmentIntent intent = new FragmentIntent(OtherZonePageFragment.class);
                intent.putString("user_id", ((SingleCardMessage) message).friendUid);
                baseView.startFragment(intent);
                break;
            default:
                break;
        }
    }

    /**
     * Offers copying (text) and deleting of the pressed message.
     */
    public boolean onLongClick(View v, final BaseSingleMessage message, int position) {
        final SingleChatFragment chat = chat();
        if (chat == null) {
            return false;
        }
        // Text messages get copy first and delete second; any other type gets delete alone.
        final boolean text = message instanceof SingleTextMessage;
        String[] items = text ? new String[]{baseView.getResString(R.string.chat_copy), baseView.getResString(R.string.delete)}
                : new String[]{baseView.getResString(R.string.delete)};
        if (promptViewHelper != null) {
            promptViewHelper.dismiss();
        }
        promptViewHelper = new PromptViewHelper(activity());
        promptViewHelper.show(v, items, new PromptViewHelper.OnItemClickListener() {
            @Override
            public void onItemClick(int which) {
                // Index 0 copies only for a text row; every other index, and index 0 of a non-text
                // row, deletes the message.
                if (text && which == 0) {
                    SystemTool.copyToClipboard(YzApplication.context, ((SingleTextMessage) message).content);
                    YzToastUtils.show(R.string.chat_copied);
                } else {
                    chat.deleteMessage(message);
                }
            }
        });
        // True tells the caller the press was handled; false comes back only when no chat fragment
        // hosts the rows.
        return true;
    }

    public void onLinkClick(View v, String link, int position) {
        GoWebHelper.getInstance().goWebDefault(baseView, link, false);
    }

    protected BaseActivity activity() {
        return baseView.getBaseActivity();
    }

    private void onPictureClick(SinglePictureMessage message) {
        // Outgoing pictures and incoming ones with state 1024 open the viewer, incoming ones with
        // state 2048 start a download instead, and any other state does nothing.
        if (message.isFromMe() || message.state == 1024) {
            PhotoViewActivity.PhotoViewExtra extra = new PhotoViewActivity.PhotoViewExtra();
            extra.imgKey = message.imgKey;
            extra.smallimgPath = message.thumbnail_path;
            extra.bigimgPath = message.object_path;
            // Only outgoing pictures keep their rotation; received ones are shown with 0, and
            // send_receive_state is 1 for mine and 0 for the partner's.
            extra.rotation = message.isFromMe() ? message.rotation : 0;
            extra.send_receive_state = message.isFromMe() ? 1 : 0;
            Intent intent = new Intent(activity(), PhotoViewActivity.class);
            intent.putExtra("extra_photo_view", extra);
            baseView.startActivity(intent);
        } else if (message.state == 2048) {
            KeFuPictureMessageReceiver.getInstance().receivePicture(message, new SingleChatPictureKeFuDownloadCallback(message));
        }
    }

    private void onPictureFailedClick(final SinglePictureMessage message) {
        final ResendPicturePopupWindow popupWindow = new ResendPicturePopupWindow(activity());
        popupWindow.setListener(new ResendPicturePopupWindow.ResendListener() {
            @Override
            public void onClickResend() {
                popupWindow.dismiss();
                // Resend acts only when state is 8: it sets state 1 and sendState 4 before
                // uploading again, while any other state just closes the popup.
                if (message.state == 8) {
                    message.state = 1;
                    message.sendState = 4;
                    PictureMessageSender.getInstance().sendPicture(message, new SinglePictureUploadCallback(message));
                }
            }

            @Override
            public void onClickCancel() {
                popupWindow.dismiss();
            }
        });
        popupWindow.show();
    }

    /**
     * Plays the voice (or stops it when it is the one playing); a voice heard once is no longer
     * marked unheard.
     */
    private void onVoiceClick(SingleVoiceMessage message) {
        VoiceMediaPlayer player = VoiceMediaPlayer.getInstance();
        // Clicking the voice that is playing stops it and sets isHearing to 1; any other click
        // starts this voice and sets isHearing to 2.
        if (player.isPlayingCurrent(message)) {
            player.stopVoice();
            message.isHearing = 1;
        } else {
            // An empty voicePath falls back to the local file before playing.
            if (StringUtils.isEmpty(message.voicePath)) {
                message.voicePath = message.localvoice;
            }
            player.playVoice(message);
            message.isHearing = 2;
        }
        // isClick is written and saved only the first time, under the partner's uid: touid for my
        // voice, fromUid for a received one.
        if (message.isClick != SingleVoiceMessage.ISCLICK) {
            message.isClick = SingleVoiceMessage.ISCLICK;
            SingleChatMessageManager.getInstance().addOrUpdateMessage(message.isFromMe() ? message.touid : message.fromUid, message);
        }
        if (chat() != null) {
            chat().refreshMessage(message);
        }
    }

    /**
     * My packet: its result (not grabbed yet) or its detail. The partner's: grab it (a command
     * packet by sending its command), or its detail once grabbed.
     */
    private void onHongBaoClick(final SingleHongBaoMessage message) {
        // Mine with state 0 opens the result screen filled from the current user, and mine in any
        // other state opens the detail for touid. For the partner's, state 1 opens the detail,
        // type 2 sends its command as a text, and any other case grabs it over HTTP.
        if (message.isFromMe()) {
            if (message.state == 0) {
                GettingHongBaoResultActivity.GettingHongBaoExtra extra = new GettingHongBaoResultActivity.GettingHongBaoExtra();
                extra.visibleDetail = false;
                extra.bId = message.b_id;
                extra.from = 1;
                extra.uid = StringUtils.toInt(message.fromUid);
                extra.state = 1;
                extra.face = AccountInfoUtils.getCurrentUser().face;
                extra.msg = message.content;
                extra.nickName = AccountInfoUtils.getCurrentUser().nickname;
                extra.sex = AccountInfoUtils.getCurrentUser().sex;
                Intent intent = new Intent(activity(), GettingHongBaoResultActivity.class);
                intent.putExtra("extra_getting_hongbao", extra);
                baseView.startActivity(intent);
            } else {
                gotoHongBaoDetail(message, message.touid);
            }
        } else if (message.state == 1) {
            gotoHongBaoDetail(message, message.fromUid);
        } else if (message.type == 2) {
            if (chat() != null) {
                chat().sendText(message.command);
            }
        } else {
            // The grab sends the packet id with its command; success goes to grabbed, and a
            // failure shows the server's message.
            HttpUtils.requestGetHongBao(message.b_id, message.command).subscribeUiHttpRequest(
                    new RxCallbackSubscriber<RespGettingRedPacket>() {
                        @Override
                        public void onSuccess(RespGettingRedPacket bean) {
                            grabbed(message);
                        }

                        @Override
                        public void onFailed(int code, String msg) {
                            YzToastUtils.show(msg);
                        }

                        @Override
                        public void onException(Throwable e) {
                            YzToastUtils.showNetWorkError();
                        }
                    });
        }
    }

    /**
     * The partner's packet is mine now: it shows as grabbed, and its detail opens.
     */
    public void grabbed(SingleHongBaoMessage message) {
        // State 1 is saved under the sender's uid before the row is refreshed, so the grabbed look
        // stays after the chat is reloaded from the message manager.
        message.state = 1;
        SingleChatMessageManager.getInstance().addOrUpdateMessage(message.fromUid, message);
        if (chat() != null) {
            chat().refreshMessage(message);
        }
        gotoHongBaoDetail(message, message.fromUid);
    }

    private void gotoHongBaoDetail(final SingleHongBaoMessage message, final String uid) {
        Friend friend = FriendManager.getInstance().getFriendByUid(uid);
        // When the uid is not a friend, the name falls back to the uid for my packet and to the
        // message nickname for the partner's, with sex 0 and an empty face.
        final String name = friend == null ? (message.isFromMe() ? uid : message.nickname) : friend.getDisplayName();
        final int sex = friend == null ? 0 : friend.sex;
        final String face = friend == null ? "" : friend.face;
        // The detail screen opens only after the detail request succeeds, with the reply converted
        // into the info that screen takes.
        HttpUtils.requestHongbaoDetail(message.b_id).subscribeUiHttpRequest(new RxCallbackSubscriber<RespGetHongbaoDetail>() {
            @Override
            public void onSuccess(RespGetHongbaoDetail bean) {
                Intent intent = new Intent(activity(), HongBaoDetailActivity.class);
                intent.putExtra("extra_hongbao_info", bean.toRoomRedPacketDetailInfo(message.isFromMe(), name, uid, face, message.type,
                        sex, message.time));
                baseView.startActivity(intent);
            }

            @Override
            public void onFailed(int code, String msg) {
                YzToastUtils.showFailed(code, msg);
            }

            @Override
            public void onException(Throwable e) {
                YzToastUtils.showNetWorkError();
            }
        });
    }
}
