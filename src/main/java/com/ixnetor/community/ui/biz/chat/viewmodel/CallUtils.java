package com.ixnetor.community.ui.biz.chat.viewmodel;

import android.view.View;

import com.ixnetor.common.base.BaseView;
import com.ixnetor.common.base.EventBus;
import com.ixnetor.common.rx.HttpRxCallbackSubscriber;
import com.ixnetor.common.util.LogUtils;
import com.ixnetor.common.util.ResourceUtils;
import com.ixnetor.common.util.StringUtils;
import com.ixnetor.common.util.SystemTool;
import com.ixnetor.community.R;
import com.ixnetor.community.YzApplication;
import com.ixnetor.community.constant.DialogID;
import com.ixnetor.community.db.manager.FriendManager;
import com.ixnetor.community.db.manager.SingleChatMessageManager;
import com.ixnetor.community.entity.biz.Friend;
import com.ixnetor.community.entity.biz.im.singlechat.SingleInviteCallMessage;
import com.ixnetor.community.entity.biz.im.singlechat.SingleTipsMessage;
import com.ixnetor.community.entity.eventbus.CallDisConnectEvent;
import com.ixnetor.community.entity.eventbus.CallGiftRecevieEvent;
import com.ixnetor.community.entity.eventbus.MessageReadEvent;
import com.ixnetor.community.entity.hotdata.ResourceGiftBean;
import com.ixnetor.community.entity.net.QueryOrderBean;
import com.ixnetor.community.entity.net.RespGiftList;
import com.ixnetor.community.entity.net.RespPreOrderBean;
import com.ixnetor.community.entity.net.RespUserConfig;
import com.ixnetor.community.helper.AccountInfoUtils;
import com.ixnetor.community.helper.CallHelper;
import com.ixnetor.community.helper.ResourceListUpdateHelper;
import com.ixnetor.community.helper.SingleMessageBuildHelper;
import com.ixnetor.community.helper.UserConfigHelper;
import com.ixnetor.community.net.HttpUtils;
import com.ixnetor.community.service.CallReceiver;
import com.ixnetor.community.service.CallService;
import com.ixnetor.community.ui.biz.chat.proxy.SingleChatUtils;
import com.ixnetor.community.ui.biz.live.presenter.BaseLivePresentImpl;
import com.ixnetor.community.ui.biz.main.activity.MainActivity;
import com.ixnetor.community.ui.widget.dialog.CustomDialog;
import com.ixnetor.community.util.CallItemCreateUtils;
import com.ixnetor.community.util.CheckCameraIsUseUtils;
import com.ixnetor.community.util.CustomDialogUtils;
import com.ixnetor.community.util.DeletFriendListUtils;
import com.ixnetor.community.util.MessageRecevieUtil;
import com.ixnetor.community.util.WindowManagerUtil;
import com.ixnetor.community.util.YzToastUtils;

import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 语音/视频通话工具类：发起、接听、挂断通话以及处理通话指令消息
 */
public class CallUtils {
	public static int orderId = 0;

	public static void cancleCall(int cancleType, int endtype) {
		// Type 1 sends 16, anything else sends 14; on the receiving side both go to
		// toBeCancleCall.
		if (1 == cancleType) {
			sendCmdMessage(16, CallHelper.getInstance().getTargetUid());
		} else {
			sendCmdMessage(14, CallHelper.getInstance().getTargetUid());
		}
		CallHelper.getInstance().leaveChannel(endtype);
		LogUtils.debug("yaoshi -----> 未接通情況下取消通話 to endcall");

	}


	public static void hangUpVideoCall(int endType) {
			// The peer is notified with 17 before the channel is left; it handles 17 through
			// cancleCallByTarget.
			sendCmdMessage(17, CallHelper.getInstance().getTargetUid());
			CallHelper.getInstance().leaveChannel(endType);
			LogUtils.debug("yaoshi -----> 挂断通话(主動挂斷電話通知對方) to endcall");
			removeWindowView();
	}

	public static void removeWindowView() {
		WindowManagerUtil.removeView();
	}

	/**
	 * Only notifies the peer; the local channel and the floating window are left as they are.
	 */
	public static void hangUpVideoCallByInnormal() {
			sendCmdMessage(17, CallHelper.getInstance().getTargetUid());
	}

	private static CustomDialog dialog = null;
	/**
	 * 拒绝接听通话
	 */
	public static void refuseCall(String uid) {
		sendCmdMessage(13, uid);
		MessageRecevieUtil.getInstance().setCalling(false);
	}


	/**
	 * 主叫则取消通话，被叫则拒绝通话并生成通话记录
	 */
	public static void endCallByPermission( int endtype) {
		// A caller cancels with type 1, so the peer receives command 16.
		if(CallService.isCaller_()){
			cancleCall(1,endtype);
		}else{
			refuseCall(CallHelper.getInstance().getTargetUid());
			createCallItem(CallHelper.getInstance().getTargetUid(),ResourceUtils.getString(R.string.chat_call_state_refuse),"",false);
		}
	}

	/**
	 * Only "voice" and "video" produce an item; any other call type records nothing.
	 */
	public static void createCallItem(String targetUid,String context_string,String time,boolean isCaller){
		//产生通话的item
		if(CallHelper.getInstance().getCallType().equals("voice")){
			CallItemCreateUtils.getInstance().callVoiceItem(AccountInfoUtils.getCurrentUid(),context_string,time,targetUid,isCaller,true);
		}else if(CallHelper.getInstance().getCallType().equals("video")){
			CallItemCreateUtils.getInstance().callVideoItem(AccountInfoUtils.getCurrentUid(),context_string,time,targetUid,isCaller,true);
		}
	}

	public static void answerCall() {
		// Throws NumberFormatException if the current uid is not numeric.
		int showUid = Integer.parseInt(AccountInfoUtils.getCurrentUid());
		CallHelper.getInstance().joinChannel(null, getChannelName(), "Extra Optional Data", showUid);
	}

	/**
	 * The channel name is the order preId in decimal, e.g. preId 12345 gives "12345"; both sides
	 * join the same channel only if they hold the same preId.
	 */
	public static String getChannelName() {
		return "" + CallHelper.getInstance().getPreId();
	}

	/**
	 * 发送指令性质消息
	 */
	public static void sendCmdMessage(int type, String uid) {
		SingleChatUtils.instance().sendCmdMessage(type, uid);
	}

	//接收指令性质消息
	public static void recevieCmdMessage(List<MessageDataBeanUtils.CMDMessageDataBean> entitys) {
		for (MessageDataBeanUtils.CMDMessageDataBean allBean : entitys) {
			Map<String, Object> s = allBean.getData();
			LogUtils.debug("" + s);
			String no_friend_tips = "";
			String str = "";
			int preid = -1;
			// Commands arrive either wrapped in a JSON string under "map" or as a flat "cmd_type"
			// entry; the "tips" text is only read for cmd_type 1.
			String map = (String) s.get("map");
			if (map != null) {
				try {
					JSONObject obj = new JSONObject(map);
					str = obj.getString("cmd_type");
					if (Integer.parseInt(str) == 1) {
						no_friend_tips = obj.getString("tips");
					}

				} catch (JSONException e) {
					e.printStackTrace();
				}
			} else {
				str = (String) allBean.getData().get("cmd_type");
			}
			// A cancel command (14 or 16) ends the batch: it is handled and any later entries in
			// the same list are not processed.
			if (str.equals("14") || str.equals("16")) {
				getCmdMessage(str, no_friend_tips, allBean.getFromid(), allBean.getData(), preid);
				break;
			}
			getCmdMessage(str, no_friend_tips, allBean.getFromid(), allBean.getData(), preid);
		}

	}

	//区分指令性质消息
	public static void getCmdMessage(String str, String no_friend_tips, String fromId, Map<String, Object> data, int preid) {
		int preid2;
		int preid3;
		switch (Integer.parseInt(str)) {
			case 1:
				DeletFriendListUtils.getInstance().addDeletFriend(no_friend_tips);
				break;
			case 2:
				setTipsMessage(fromId);
				break;
			case 3:
				CallHelper.getInstance().livingToCancleCall(104,data.containsKey("cmd_call_connect_fail_hangup_orderid") ? StringUtils.toInt((String) data.get("cmd_call_connect_fail_hangup_orderid"),-1):CallHelper.getInstance().getPreId());
				break;
			case 5: //异常挂断
				CallHelper.getInstance().inNormalCancleCallByTarget(1000);
				break;
			case 7:
				CallHelper.getInstance().CancleCallByCalling(104, data.containsKey("cmd_call_connect_fail_hangup_orderid") ? StringUtils.toInt((String)data.get("cmd_call_connect_fail_hangup_orderid"),-1) : CallHelper.getInstance().getPreId());
				break;
			case 8:
				// The rich level is stored before the update check, so it is applied even when
				// this gift event is dropped because the list is updating.
				if (data.get("cmd_gift_sole_id") != null) {
					String gid = (String) data.get("cmd_gift_sole_id");
					int level = Integer.parseInt((String) data.get("cmd_gift_rich_level"));
					int profit = Integer.parseInt((String) data.get("cmd_gift_earn_number"));
					int totalProfit = Integer.parseInt((String) data.get("cmd_gift_earn_number_all"));
					String md5 = (String) data.get("cmd_gift_list_md5");
					CallHelper.getInstance().setTargetRichLevel(level);
					if (ResourceListUpdateHelper.getInstance().isUpdatingSingleLiveGiftData()) {
						LogUtils.i("礼物列表正在更新，忽略此次更新");
						return;
					}
					ResourceListUpdateHelper.getInstance().getReourceList(new ResourceUpdateCallback(md5, gid, profit, totalProfit), false, 3, RespGiftList.class);
				}
				break;
			case 9:
				setCallsetupMessage(1, fromId);
				break;
			case 10:
				setCallsetupMessage(2, fromId);
				break;
			case 11: // 语音呼叫操作
				preid2 = Integer.parseInt((String) data.get("cmd_call_orderId"));
				// orderId keeps the order id of the last received invite, including invites
				// answered as busy.
				orderId = preid2;
				// A second invite while a call is in progress is answered with command 7 and
				// logged as a missed call, so the caller's side ends its attempt.
				if (MessageRecevieUtil.getInstance().isCalling()) {
					sendCmdMessage(7, fromId);
					CallItemCreateUtils.getInstance().callVoiceItem(AccountInfoUtils.getCurrentUid(), ResourceUtils.getString(R.string.chat_call_state_cancle_caller), "", fromId, false,true);
				} else {
					// The calling flag is set before the blocked-user and channel checks so that
					// another invite arriving meanwhile takes the busy branch; every early return
					// below clears it again.
					MessageRecevieUtil.getInstance().setCalling(true);
					if(FriendManager.getInstance().isYourDeFriend(fromId)){
						MessageRecevieUtil.getInstance().setCalling(false);
						return;
					}
					// The previous call is still tearing down its channel: this invite is dropped
					// without any reply, and the channel is left and the helper exited.
					if(CallHelper.getInstance().isChannelState()){ //还在挂断中
						MessageRecevieUtil.getInstance().setCalling(false);
						CallHelper.getInstance().leaveChannel(-100);
						LogUtils.debug("yaoshi -----> isChannelState to endcall");
						CallHelper.getInstance().exit();
						return;
					}
					// checkUserState returns true in both branches, but while live it has already
					// cleared the calling flag, so quaryOrder's success branch will skip
					// onReceiveCall.
					boolean flag = checkUserState("voice", fromId);
					if (flag) {
						String userName = (String) data.get("cmd_other_nick");
						String faceUrl = (String) data.get("cmd_other_icon");
						CallHelper.getInstance().setIcon(faceUrl);
						CallHelper.getInstance().setNickName(userName);
						CallHelper.getInstance().setPreId(preid2);
						quaryOrder(fromId, "voice", preid2);
					}
				}
				break;
			case 12: // 视频通话操作
				preid3 = Integer.parseInt((String) data.get("cmd_call_orderId"));
				orderId = preid3;
				if (MessageRecevieUtil.getInstance().isCalling()) {
					sendCmdMessage(7, fromId);
					CallItemCreateUtils.getInstance().callVideoItem(AccountInfoUtils.getCurrentUid(),ResourceUtils.getString(R.string.chat_call_state_cancle_caller), "", fromId, false,true);
				} else {
					MessageRecevieUtil.getInstance().setCalling(true);

					if(FriendManager.getInstance().isYourDeFriend(fromId)){
						MessageRecevieUtil.getInstance().setCalling(false);
						return;
					}
					if(CallHelper.getInstance().isChannelState()){ //还在挂断中
						MessageRecevieUtil.getInstance().setCalling(false);
						CallHelper.getInstance().leaveChannel(-100);
						LogUtils.debug("yaoshi -----> isChannelState to endcall");
						CallHelper.getInstance().exit();
						return;
					}
					boolean flag = checkUserState("video", fromId);
					if (flag) {
						String userName = (String) data.get("cmd_other_nick");
						String faceUrl = (String) data.get("cmd_other_icon");
						CallHelper.getInstance().setIcon(faceUrl);
						CallHelper.getInstance().setNickName(userName);
						CallHelper.getInstance().setPreId(preid3);
						quaryOrder(fromId, "video", preid3);
					}
				}
				break;
			case 13:
				//对方拒绝
				int preid_ref;
				// When the order id is absent the current preId is used; a present but unparsable
				// value becomes -1.
				if (data.containsKey("cmd_call_connect_fail_hangup_orderid")){
					preid_ref = StringUtils.toInt((String) data.get("cmd_call_connect_fail_hangup_orderid"),-1);
				}else{
					preid_ref =   CallHelper.getInstance().getPreId();
				}
				CallHelper.getInstance().toBeRejectCall(106,preid_ref);
				break;
			case 14: //超过60秒取消
				int preid_by_time;
				if (data.containsKey("cmd_call_connect_fail_hangup_orderid")){
					preid_by_time = StringUtils.toInt((String) data.get("cmd_call_connect_fail_hangup_orderid"),-1);
				}else{
					preid_by_time =   CallHelper.getInstance().getPreId();
				}
				CallHelper.getInstance().toBeCancleCall(fromId, preid_by_time);
				break;
			case 15: //通话断开
				if (MessageRecevieUtil.getInstance().isCalling()) {
					// A disconnect is acted on only when its order id matches the current call's
					// preId, so a late disconnect for an earlier call cannot end the current one.
					int preid_disconnect = StringUtils.toInt((String) data.get("cmd_call_connect_fail_hangup_orderid"));
					if (preid_disconnect == CallHelper.getInstance().getPreId()) {
						EventBus.get().post(new CallDisConnectEvent());
					}
				}
				break;
			case 16:
				int preid_cancle;
				if (data.containsKey("cmd_call_connect_fail_hangup_orderid")){
					preid_cancle = StringUtils.toInt((String) data.get("cmd_call_connect_fail_hangup_orderid"),-1);
				}else{
					preid_cancle =   CallHelper.getInstance().getPreId();
				}
				CallHelper.getInstance().toBeCancleCall(fromId, preid_cancle);
				break;
			case 17: //对方挂断
				int preid_call_huangup;
				if (data.containsKey("cmd_call_connect_fail_hangup_orderid")){
					preid_call_huangup = StringUtils.toInt((String) data.get("cmd_call_connect_fail_hangup_orderid"),-1);
				}else{
					preid_call_huangup =   CallHelper.getInstance().getPreId();
				}
				CallHelper.getInstance().cancleCallByTarget(1000,preid_call_huangup);
				break;
			case 18: //语音转视频
				CallHelper.getInstance().voiceChangeToVideo();
				break;
			case 19: //视频转语音
				CallHelper.getInstance().videoChangeToVoice();
				break;
			case 100: //消息已读，刷新单聊list
				EventBus.get().post(new MessageReadEvent(0));
				break;
			case 20: //对方摄像头被占用
				int preid_ = StringUtils.toInt((String) data.get("cmd_call_connect_fail_hangup_orderid"),-1);

				CallHelper.getInstance().CancleCallByCameraUsing(110, preid_);
				break;
			case 21:
				int preid_call_other_call = StringUtils.toInt((String) data.get("cmd_call_connect_fail_hangup_orderid"),-1);
				CallHelper.getInstance().CancleCallByCameraUsing_otherCall(110,preid_call_other_call);
				break;
			default:
				break;
		}

	}

	/**
	 * 自己正在直播时通知对方挂断，并产生未接通的通话item
	 * @param type 视频 语音
	 * @param fromId who called you
	 */
	private static boolean checkUserState(String type, String fromId) {
		if (!isCallAllowed()) {
				sendCmdMessage(fromId);
				isCreateCallItem(type, AccountInfoUtils.getCurrentUid(), fromId, false);
				return true;
		}
		return true;
	}

	/**
	 * 按通话类型创建CallItem
	 */
	public static void isCreateCallItem(String type, String from, String toUid, boolean isOpenSound) {
		// from and toUid are passed through as given; checkUserState passes the current uid as
		// from.
		if ("video".equals(type)) {
			//产生通话的item
			CallItemCreateUtils.getInstance().callVideoItem(from, ResourceUtils.getString(R.string.chat_call_state_cancle_caller), "", toUid, false, isOpenSound);
		} else if ("voice".equals(type)) {
			CallItemCreateUtils.getInstance().callVoiceItem(from, ResourceUtils.getString(R.string.chat_call_state_cancle_caller), "", toUid, false, isOpenSound);
		}
	}


	/**
	 * 发送CMD
	 * @param mUid 发送的Uid
	 */
	public static void sendCmdMessage(String mUid) {
		sendCmdMessage(3, mUid);
		MessageRecevieUtil.getInstance().setCalling(false);
	}

	/**
	 * 是否删除过好友的tip
	 */
	public static void setTipsMessage(String fromId) {
		// No tip is added when fromId is not in the local friend table.
		Friend friend = FriendManager.getInstance().getFriendByUid(fromId);
		if (friend == null) {
			return;
		}
		String nickname = friend.nickname;
		String tips_noFriend = nickname + ResourceUtils.getString(R.string.delet_friend_tips);
		SingleTipsMessage message = SingleMessageBuildHelper.buildTipsMessage(tips_noFriend, fromId);
		SingleChatMessageManager.getInstance().addSingleChatMessage(message,true);
	}
	/**
	 * 调情时候
	 */
	public static void setCallsetupMessage(int type, String fromId) {
		SingleInviteCallMessage message = SingleMessageBuildHelper.buildInviteCallMessage(type, fromId);
		SingleChatMessageManager.getInstance().addSingleChatMessage(message,true);
	}

	//请求语音接口
	public static void requsetCallVoice(final int callPrice, final String mUid, final BaseView baseView) {
		if(FriendManager.getInstance().isYourDeFriend(mUid)){
			YzToastUtils.show(R.string.is_defriend_plz_cancel_defriend_before_chat);
		}else if(!isCallAllowed()){
			YzToastUtils.show(ResourceUtils.getString(R.string.is_living_to_voice));
		}else{
			dialog = CustomDialogUtils.showCommonLoadingDialog(
					baseView.getBaseActivity(),
					ResourceUtils.getString(R.string.waiting_voice));
			baseView.showDialog(dialog, DialogID.LOADING);
			requestCheckUserWallet(1,mUid,baseView);
		}

	}

	public static void callVoive(int callPrice, String mUid) {
		if (SingleMessageSender.getInstance().isLoginSuccess()) {
			// The calling flag is set before the service starts, so a second tap takes the busy
			// branch.
			if (!MessageRecevieUtil.getInstance().isCalling()) {
				MessageRecevieUtil.getInstance().setCalling(true);
				CallService.start(YzApplication.context, "com.ixnetor.community.service.CALL_VOICE",mUid, "voice", true, callPrice);
				CallReceiver.getInstance().setCallFromPosition(2);
			}else{
				//自己正在语音呼叫 / 视频呼叫
				int type_ = CallService.getCallTypeState();
				// Call type state 3 is an ongoing voice call and 4 a video call; any other value
				// falls back to the voice message.
				if(type_ == 3){
					YzToastUtils.show(ResourceUtils.getString(R.string.voice_living_can_not_call));
				}else if(type_ == 4){
					YzToastUtils.show(ResourceUtils.getString(R.string.video_living_can_not_call));
				}else{
					YzToastUtils.show(ResourceUtils.getString(R.string.voice_living_can_not_call));
				}
			}
		} else {
			YzToastUtils.show(ResourceUtils.getString(R.string.not_connect_to_server));
		}
	}

	/**
	 * 必须获取Videorate 再发通话
	 */
	public static void getVideoRate(final int callPrice, final String mUid) {
		//必须视频速率
		UserConfigHelper.getInstance().getUserConfig(new UserConfigHelper.ConfigGetterListener() {
			@Override
			public void onSuccess(RespUserConfig bean) {
				CallHelper.getInstance().setVideoRate(bean.videoRate);
				CallService.start(YzApplication.context, "com.ixnetor.community.service.CALL_VIDEO",mUid,  "video", true, callPrice);
			}

			// Without the config the call still starts, using whatever video rate is already set.
			@Override
			public void onFail() {
				//连不上网，也是用默认的速率
				CallService.start(YzApplication.context, "com.ixnetor.community.service.CALL_VIDEO", mUid,"video", true, callPrice);
				YzToastUtils.show(ResourceUtils.getString(R.string.net_not_connected));
			}
		});
	}

	public static void requsetCallVideo(final int callPrice, final String mUid, final BaseView baseView) {
		if(FriendManager.getInstance().isYourDeFriend(mUid)){
			YzToastUtils.show(R.string.is_defriend_plz_cancel_defriend_before_chat);
		}else if(!isCallAllowed()){
			YzToastUtils.show(ResourceUtils.getString(R.string.is_living_to_video));
		}else {
			dialog = CustomDialogUtils.showCommonLoadingDialog(
					baseView.getBaseActivity(),
					ResourceUtils.getString(R.string.waiting_video));
			baseView.showDialog(dialog, DialogID.LOADING);
			requestCheckUserWallet(2, mUid, baseView);
		}
	}

	/**
	 * setCallFromPosition runs right away, while the call service starts only after the user
	 * config request returns.
	 */
	public static void callVideo(final int callPrice, final String mUid) {
		if(SingleMessageSender.getInstance().isLoginSuccess()){
			if (!MessageRecevieUtil.getInstance().isCalling()) {
				MessageRecevieUtil.getInstance().setCalling(true);
				getVideoRate(callPrice, mUid);
				CallReceiver.getInstance().setCallFromPosition(2);
			}else{
				int type_ = CallService.getCallTypeState();

				if(type_ == 3){  //自己正在语音呼叫
					YzToastUtils.show(ResourceUtils.getString(R.string.voice_living_can_not_call));
				}else if(type_ == 4){//自己正在视频呼叫
					YzToastUtils.show(ResourceUtils.getString(R.string.video_living_can_not_call));
				}else{
					YzToastUtils.show(ResourceUtils.getString(R.string.video_living_can_not_call));
				}
			}
		}else{
			YzToastUtils.show(ResourceUtils.getString(R.string.not_connect_to_server));
		}

	}


	/**
	 * 取消Dialog
	 */
	public static void dismissDialog(BaseView baseView){
		baseView.cancelDialog(DialogID.LOADING);
		dialog = null;
	}

	/**
	 * 查询订单接口
	 */
	public static void quaryOrder(String fromUid ,String callType,int preid) {
		HttpUtils.query_ordrder_v2(preid).subscribeHttpRequest(new HttpRxCallbackSubscriber<QueryOrderBean>() {

			@Override
			public void onSuccess(QueryOrderBean bean) {
				switch (bean.code) {
					case 1:
						// A refuse or cancel may have cleared the calling flag while the order
						// query was pending; the incoming call is only shown if it is still set.
						if (MessageRecevieUtil.getInstance().isCalling()) {
							CallHelper.getInstance().setTargetRichLevel(bean.getRichlevel());
							CallHelper.getInstance().setControlTime(bean.getTime());
							onReceiveCall(fromUid, callType,preid);
							// Nickname and icon from the invite take precedence; the friend record
							// fills them only when either is missing.
							if(CallHelper.getInstance().getNickName() == null || CallHelper.getInstance().getIcon() == null){
								Friend friend = FriendManager.getInstance().getFriendByUid(fromUid);
								if(friend != null){
									CallHelper.getInstance().setIcon(friend.face);
									CallHelper.getInstance().setNickName(friend.nickname);
								}
							}
						}
						break;
					// The caller cancelled before the order was confirmed, so only a missed-call
					// item is recorded.
					case -3007: //被取消
						MessageRecevieUtil.getInstance().setCalling(false);
						if (callType.equals("video")) {
							CallItemCreateUtils.getInstance().callVideoItem(AccountInfoUtils.getCurrentUid(), ResourceUtils.getString(R.string.chat_call_state_cancle_caller), "", fromUid, false,true);
						} else if (callType.equals("voice")) {
							CallItemCreateUtils.getInstance().callVoiceItem(AccountInfoUtils.getCurrentUid(), ResourceUtils.getString(R.string.chat_call_state_cancle_caller), "", fromUid, false,true);
						}
						break;
					default:
						MessageRecevieUtil.getInstance().setCalling(false);
						bean.toastDetail();
						break;
				}
			}

			@Override
			public void onFailed(Throwable e) {
				super.onFailed(e);
				MessageRecevieUtil.getInstance().setCalling(false);
			}
		});
	}
	//查询余额是否足够
	public static void requestCheckUserWallet(int category,final String mUid,final BaseView baseView){
		// If either uid is not numeric its id stays 0.
		long targetId = 0;
		long myId = 0;
		try {
			targetId = Long.parseLong(mUid);
			myId = Long.parseLong(AccountInfoUtils.getCurrentUid());
		} catch (NumberFormatException e) {
			LogUtils.e("转 long 不是为null");
		}
		HttpUtils.pre_ordrder_v2(myId,targetId, category).subscribeUiHttpRequest(new HttpRxCallbackSubscriber<RespPreOrderBean>() {
			@Override
			public void onSuccess(RespPreOrderBean bean) {
				// The loading dialog is dismissed on every result, including network failure.
				switch (bean.code) {
					case 1:
						dismissDialog(baseView);
						// Fee ratio, preId, price, follow and free flag are stored before the call
						// starts, and the server price replaces the price passed in.
						CallHelper.getInstance().setFeesRatio(bean.getFeesratio());
						CallHelper.getInstance().setPreId(bean.getPreId());
						CallHelper.getInstance().setCallPrice(bean.getPrice());
						CallHelper.getInstance().setFollow(bean.getFollow());
						CallHelper.getInstance().setIsfree(bean.getIsfree());
						// Category 1 is voice and 2 is video, matching the category sent to the
						// pre-order request.
						if(1 == category){ //语音
							callVoive(bean.getPrice(),mUid);
						}else if(2 == category){
							callVideo(bean.getPrice(),mUid);
						}
						break;
					// -100 means the diamond balance is too low; both dialog buttons only close
					// it.
					case -100:  //钻不够的情况下
						dismissDialog(baseView);
						baseView.showDialog(CustomDialogUtils.showDiamondNotEnoughDialogWithoutTitle(baseView.getBaseActivity(),
								new View.OnClickListener() {
									@Override
									public void onClick(View v) {
										baseView.cancelDialog(DialogID.DIAMOND_NOT_ENOUGH_DIALOG);
									}
								},
								new View.OnClickListener() {
									@Override
									public void onClick(View v) {
										baseView.cancelDialog(DialogID.DIAMOND_NOT_ENOUGH_DIALOG);
									}
								}, ResourceUtils.getString(R.string.you_zhai_bi_insufficient_to_call)), DialogID.DIAMOND_NOT_ENOUGH_DIALOG);
						break;
					default:
						dismissDialog(baseView);
						bean.toastDetail();
						break;
				}
			}

			@Override
			public void onFailed(Throwable e) {
				super.onFailed(e);
				dismissDialog(baseView);
				YzToastUtils.show(ResourceUtils.getString(R.string.net_not_connected));
			}
		});
	}

	/**
	 * 接受他人发起的通话
	 */
	public static void onReceiveCall(String fromId, String type,int preid) {
		if(type.equals("voice")){
			CallHelper.getInstance().setPreId(preid);
			startCall(fromId,type,preid);
		}else{
			//视频的话先检测相机可用
			if( CheckCameraIsUseUtils.isCameraCanUse()){
				CallHelper.getInstance().setPreId(preid);
				startCall(fromId,type,preid);
			}else{
				MessageRecevieUtil.getInstance().setCalling(false);
				sendCmdMessage(20, fromId);
				CallItemCreateUtils.getInstance().callVideoItem(AccountInfoUtils.getCurrentUid(), ResourceUtils.getString(R.string.chat_call_state_cancle_caller), "", fromId, false,true);
			}
		}
	}
	public static void startCall(String fromId, String type,int preid) {
		if (type.equals("video")) {
			CallReceiver.getInstance().onReceiveCall(YzApplication.context,fromId,"video",preid);
		} else if (type.equals("voice")) {
			CallReceiver.getInstance().onReceiveCall(YzApplication.context,fromId,"voice",preid);
		}
	}

	/**
	 * True when a call may be placed or taken; false only when MainActivity is on top and the
	 * live state is 2.
	 */
	private static boolean isCallAllowed(){
		if(SystemTool.isActivityTaskTop(MainActivity.class)){
			switch (BaseLivePresentImpl.getLiveState()){
				case 2:
					return false;
				default:
					break;
			}
		}
		return true;
	}

	public static class ResourceUpdateCallback implements ResourceListUpdateHelper.ResourceListCallBack<RespGiftList> {
		private String md5;
		private String gid;
		private int profit;
		private int totalProfit;
		public ResourceUpdateCallback(String md5, String gid, int profit, int totalProfit) {
			this.md5 = md5;
			this.gid = gid;
			this.profit = profit;
			this.totalProfit = totalProfit;
		}

		@Override
		public void onDataInstance(RespGiftList data) {
			// The gift id is looked up only in a list whose md5 matches the one sent with the
			// gift; otherwise the list is fetched again with this same callback, repeating until
			// the md5 matches.
			if (data.getMd5().equals(md5)) {
				ResourceGiftBean giftBean = data.findResourceBeanByKey(gid);
				EventBus.get().post(new CallGiftRecevieEvent(giftBean,profit,totalProfit));
			} else {
				ResourceListUpdateHelper.getInstance().getReourceList(this, true, 3, RespGiftList.class);
				YzToastUtils.show(ResourceUtils.getString(R.string.room_gift_updating));
			}
		}
	}
}
