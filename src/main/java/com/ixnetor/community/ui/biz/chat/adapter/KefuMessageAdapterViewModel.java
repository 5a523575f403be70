/*
 * Handles clicks from rows of the list built by KefuMessageAdapter. The clicked view's id routes
 * each click to a handler for red packets, private-live invitations, pictures or failed picture
 * sends, and a long press on text copies it. Handlers start screens on the fragment's activity,
 * show toasts, start picture transfers, or call the HTTP layer for red-packet claims and details.
 * The owning view must be a KeFuFragment, because the constructor casts it.
 */
package com.ixnetor.community.ui.biz.chat.adapter;

import android.content.Intent;
import android.view.View;

import com.ixnetor.common.base.BaseActivity;
import com.ixnetor.common.base.BaseView;
import com.ixnetor.common.base.EventBus;
import com.ixnetor.common.rx.RxCallbackSubscriber;
import com.ixnetor.common.util.StringUtils;
import com.ixnetor.common.util.SystemTool;
import com.ixnetor.community.R;
import com.ixnetor.community.YzApplication;
import com.ixnetor.community.db.manager.FriendManager;
import com.ixnetor.community.entity.biz.Friend;
import com.ixnetor.community.entity.biz.im.singlechat.BaseSingleMessage;
import com.ixnetor.community.entity.biz.im.singlechat.SingleHongBaoMessage;
import com.ixnetor.community.entity.biz.im.singlechat.SinglePictureMessage;
import com.ixnetor.community.entity.biz.im.singlechat.SinglePrivateLiveMessage;
import com.ixnetor.community.entity.biz.im.singlechat.SingleTextMessage;
import com.ixnetor.community.entity.eventbus.Event;
import com.ixnetor.community.entity.net.RespGetHongbaoDetail;
import com.ixnetor.community.entity.net.RespGettingRedPacket;
import com.ixnetor.community.helper.AccountInfoUtils;
import com.ixnetor.community.helper.GoWebHelper;
import com.ixnetor.community.helper.picture.KeFuPictureMessageReceiver;
import com.ixnetor.community.helper.picture.PictureMessageSender;
import com.ixnetor.community.helper.picture.SingleChatPictureKeFuDownloadCallback;
import com.ixnetor.community.helper.picture.SinglePictureUploadCallback;
import com.ixnetor.community.net.HttpUtils;
import com.ixnetor.community.ui.biz.chat.fragment.KeFuFragment;
import com.ixnetor.community.ui.biz.chat.widget.PromptViewHelper;
import com.ixnetor.community.ui.biz.hongbao.activity.GettingHongBaoResultActivity;
import com.ixnetor.community.ui.biz.hongbao.activity.HongBaoDetailActivity;
import com.ixnetor.community.ui.biz.photo.activity.PhotoViewActivity;
import com.ixnetor.community.ui.widget.ChatPictureImageView;
import com.ixnetor.community.ui.widget.popupwindow.ResendPicturePopupWindow;
import com.ixnetor.community.util.BusinessHelper;
import com.ixnetor.community.util.UiTool;
import com.ixnetor.community.util.YzToastUtils;

public class KefuMessageAdapterViewModel extends SingleChatMessageAdapterViewModel {
	private KeFuFragment fragment;
	private BaseActivity activity;
	/**
	 * A new popup replaces this on each failed-picture click; the resend and cancel callbacks
	 * dismiss whichever instance the field holds when they run.
	 */
	private ResendPicturePopupWindow resendPicturePopupWindow;
	/**
	 * Recreated on every long press and handed to the fragment before the click is handled.
	 */
	private PromptViewHelper pvHelper;

	public KefuMessageAdapterViewModel(BaseView baseFragment) {
		super(baseFragment);
		// Throws ClassCastException unless the view passed in is a KeFuFragment; the activity is
		// captured once here for all later navigation.
		fragment = (KeFuFragment) baseFragment;
		activity = fragment.getBaseActivity();
	}

	/**
	 * Each branch casts the message to the type its view id implies, so the layout must attach
	 * this handler only to matching views; ids not listed are ignored.
	 */
	public void onItemClick(View v, BaseSingleMessage singleMessage, int position) {
		BaseSingleMessage message;
		switch (v.getId()) {
			case R.id.hongbao_view:
				message = (SingleHongBaoMessage) singleMessage;
				onHongBaoClick(v, (SingleHongBaoMessage) message, position);
				break;
			case R.id.rl_private:
				message = (SinglePrivateLiveMessage) singleMessage;
				onWatchPrivateLiveClick(v, (SinglePrivateLiveMessage) message, position);
				break;
			case R.id.pic_image_view:
				message = (SinglePictureMessage) singleMessage;
				onPictureClick((ChatPictureImageView) v, (SinglePictureMessage) message, position);
				break;
			case R.id.iv_failed:
				message = (SinglePictureMessage) singleMessage;
				onPictureFaildClick(v, (SinglePictureMessage) message, position);
				break;
		}
	}

	public String MineFace() {
		return UiTool.getSrcPic(AccountInfoUtils.getCurrentUser().face);
	}


	public boolean onLongClick(View v, BaseSingleMessage singleMessage, int position) {
		pvHelper = new PromptViewHelper(activity);
		fragment.setPromptViewHelper(pvHelper);

		switch (v.getId()) {
			case R.id.tv_message_content:
				onLongClickTextMessage((SingleTextMessage) singleMessage);
				break;
			default:
				break;
		}

		// Always returns true, so the long click is consumed even when the view triggers no
		// action.
		return true;
	}

	private void onWatchPrivateLiveClick(View view, SinglePrivateLiveMessage message, int position) {

		// An empty roomId only shows the private_live_has_deadline toast; otherwise the id is
		// converted with StringUtils.toInt and passed on with the room key.
		if (StringUtils.isEmpty(message.roomId)) {
			YzToastUtils.show(R.string.private_live_has_deadline);
		} else {
			BusinessHelper.getInstance().goPrivateRoom(activity, StringUtils.toInt(message.roomId), message.roomKey, null);
		}
	}

	private void onLongClickTextMessage(SingleTextMessage message) {
		SystemTool.copyToClipboard(YzApplication.context, message.content);
		YzToastUtils.show("消息已复制");
	}


	public void onLinkClick(View v, String link, int type) {
		GoWebHelper.getInstance().goWebDefault(activity, link, false);
	}


	private void onPictureClick(ChatPictureImageView view, SinglePictureMessage message, int position) {
		// The viewer opens for my own pictures or for received ones in state 1024. Own pictures
		// also pass their rotation and send_receive_state 1; received ones pass 0.
		if (message.isFromMe() || message.state == 1024) {
			PhotoViewActivity.PhotoViewExtra photoViewExtra = new PhotoViewActivity.PhotoViewExtra();
			photoViewExtra.imgKey = message.imgKey;
			photoViewExtra.smallimgPath = message.thumbnail_path;
			photoViewExtra.bigimgPath = message.object_path;
			if (message.isFromMe()) {
				photoViewExtra.rotation = message.rotation;
				photoViewExtra.send_receive_state = 1;
			}else {
				photoViewExtra.send_receive_state = 0;
			}
			Intent intent = new Intent(activity, PhotoViewActivity.class);
			intent.putExtra("extra_photo_view", photoViewExtra);
			activity.startActivity(intent);
		}
		// This check is separate from the one above, so state 2048 starts a download with a
		// callback bound to this message whether or not the viewer opened.
		if (message.state == 2048) {
			KeFuPictureMessageReceiver.getInstance().receivePicture(message, new SingleChatPictureKeFuDownloadCallback(message));
		}
	}

	private void onPictureFaildClick(View view, SinglePictureMessage message, int position) {
		//弹出重发
		resendPicturePopupWindow = new ResendPicturePopupWindow(activity);
		resendPicturePopupWindow.setListener(new ResendPicturePopupWindow.ResendListener() {
			@Override
			public void onClickResend() {
				resendPicturePopupWindow.dismiss();
				resendPicture(message);
			}

			@Override
			public void onClickCancel() {
				resendPicturePopupWindow.dismiss();
			}
		});
		resendPicturePopupWindow.show();

	}

	private void resendPicture(SinglePictureMessage message) {
		// After the move to state 1, a repeated resend on the same message is skipped until its
		// state becomes 8 again.
		if (message.state == 8) {
			//从失败转到上传中
			message.state = 1;
			PictureMessageSender.getInstance().sendPicture(message, new SinglePictureUploadCallback(message));
		}
	}

	private void onHongBaoClick(View view, SingleHongBaoMessage message, int position) {

		if (message.isFromMe()) {
			//点击自己的红包
			Friend friend = FriendManager.getInstance().getFriendByUid(message.touid);
			if (message.state == 0) {
				//为被领取和过期的时候
				Intent hongbao = new Intent(activity, GettingHongBaoResultActivity.class);
				GettingHongBaoResultActivity.GettingHongBaoExtra extra = new GettingHongBaoResultActivity.GettingHongBaoExtra();
				extra.visibleDetail = false;
				extra.bId = message.b_id;
				extra.from = 1;
				// Long.parseLong throws NumberFormatException if fromUid is not a decimal number.
				extra.uid = Long.parseLong(message.fromUid);
				extra.state = 1;
				extra.face = AccountInfoUtils.getCurrentUser().face;
				extra.msg = message.content;
				extra.nickName = AccountInfoUtils.getCurrentUser().nickname;
				extra.sex = AccountInfoUtils.getCurrentUser().sex;
				hongbao.putExtra("extra_getting_hongbao", extra);
				activity.startActivity(hongbao);
			} else {//如果已经被领取或者过期，则查看详情
				gotoHongBaoDetail(message, message.touid, friend.getDisplayName(), friend.sex, friend.face);
			}
		} else {
			//点击对方的红包
			Friend friend = FriendManager.getInstance().getFriendByUid(message.fromUid);
			// A received packet is checked in this order: state 1 opens details, then type 1 sends
			// a claim request, then type 2 in state 0 posts an Event carrying the message; other
			// combinations do nothing.
			if (message.state == 1) {
				//已经领取，查看详情即可
				gotoHongBaoDetail(message, message.fromUid, friend.getDisplayName(), friend.sex, friend.face);
			} else if (message.type == 1) {
				// The claim's success callback is empty, so nothing changes here on success; only
				// an exception gives feedback, as a network-error toast.
				HttpUtils.requestGetHongBao(message.b_id, message.command).subscribeHttpRequest(new RxCallbackSubscriber<RespGettingRedPacket>() {
					@Override
					public void onSuccess(RespGettingRedPacket bean) {

					}

					@Override
					public void onException(Throwable ex) {
						YzToastUtils.showNetWorkError();
					}

				});
			} else if (message.type == 2 && message.state == 0) {
				//点击之后要发送一个消息
				EventBus.get().post(new Event(message));
			}
		}

	}

	/**
	 * The detail screen opens only after the detail request succeeds. onFailed shows the server
	 * message, and an exception shows a network error.
	 */
	private void gotoHongBaoDetail(final SingleHongBaoMessage message, String uid, String name, final int sex, final String face) {
		// The detail info built on success combines the response with the message's direction,
		// type and time and the caller's name, uid, face and sex.
		HttpUtils.requestHongbaoDetail(message.b_id).subscribeHttpRequest(new RxCallbackSubscriber<RespGetHongbaoDetail>() {
			@Override
			public void onSuccess(RespGetHongbaoDetail bean) {
				Intent intent = new Intent(activity, HongBaoDetailActivity.class);
				intent.putExtra("extra_hongbao_info", bean.toRoomRedPacketDetailInfo(message.isFromMe(), name, uid, face, message.type, sex, message.time));
				activity.startActivity(intent);
			}

			@Override
			public void onFailed(int errCode, String msg) {
				YzToastUtils.showFailed(errCode, msg);
			}

			@Override
			public void onException(Throwable ex) {
				YzToastUtils.showNetWorkError();
			}
		});

	}


}
