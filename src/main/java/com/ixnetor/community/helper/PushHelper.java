/*
 * Routes decoded socket messages, each carrying a cid, a JSON body and a timer, to the code for
 * their kind. Friend events go to FriendPush, and single-chat messages go to SingleMessagePusher
 * by their extend1 subtype. System messages are parsed here, and most kinds are checked against a
 * local store by msgid, stamped with the socket timer, saved, and then surfaced through
 * RecentChatManager, the EventBus or a notification. Call messages act only when their preId
 * matches the call CallHelper currently holds. The one state kept across calls is noticeList,
 * which the singleton uses to drop repeated notifications.
 */
package com.ixnetor.community.helper;

import com.ixnetor.common.base.EventBus;
import com.ixnetor.common.util.JsonUtils;
import com.ixnetor.common.util.LogUtils;
import com.ixnetor.common.util.StringUtils;
import com.ixnetor.community.db.manager.RecentChatManager;
import com.ixnetor.community.db.manager.YbHongbaoNoticeManager;
import com.ixnetor.community.db.manager.YzGfMessageManager;
import com.ixnetor.community.db.manager.YzNotifyMessageManager;
import com.ixnetor.community.entity.eventbus.CallIncomeEvent;
import com.ixnetor.community.entity.eventbus.OnAnchorReconmmendEnvent;
import com.ixnetor.community.entity.im.msgpush.BasePushBean;
import com.ixnetor.community.entity.im.msgpush.BroadcastBean;
import com.ixnetor.community.entity.im.msgpush.CallAbnormalMsgBean;
import com.ixnetor.community.entity.im.msgpush.CallIncomeMsgBean;
import com.ixnetor.community.entity.im.msgpush.PushAnchorLiveBean;
import com.ixnetor.community.entity.im.msgpush.YbHongbaoNoticeMessage;
import com.ixnetor.community.entity.im.msgpush.YzGfMessage;
import com.ixnetor.community.entity.im.msgpush.YzNewNotifyMessage;
import com.ixnetor.community.entity.im.msgpush.YzNotifyMessage;
import com.ixnetor.community.helper.notification.YzPushNotificationManager;
import com.ixnetor.community.socket.MySocketService;
import com.ixnetor.community.socket.YzMessage;
import com.ixnetor.community.ui.biz.chat.viewmodel.CallUtils;
import com.ixnetor.community.ui.biz.live.presenter.BaseLivePresentImpl;
import com.ixnetor.community.util.MessageRecevieUtil;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class PushHelper {

	/**
	 * Created lazily by getInstance; the synchronized accessor stops two threads from each
	 * building an instance.
	 */
	private static PushHelper instance;
	// msgids of recent notices, used to filter duplicates
	private List<String> noticeList = Collections.synchronizedList(new ArrayList<String>());

	public static synchronized PushHelper getInstance() {
		if (instance == null) {
			instance = new PushHelper();
		}
		return instance;
	}

	private PushHelper() {
		super();
	}

	/**
	 * Friend push
	 * 
	 * @param yzMessage
	 */
	public void pushFriend(YzMessage yzMessage) {
		// Cids not listed fall to default and are ignored; every handler except the free-friend
		// hint gets the raw JSON and the socket timer.
		switch (yzMessage.getCid()) {
		case MySocketService.CID_FRIEND_APPLY:// someone wants to add you as a friend
			FriendPush.friendWantToAddYou(yzMessage.getJson(), yzMessage.getTimer());
			break;
		case MySocketService.CID_FRIEND_ACCEPT:// someone accepted adding you as a friend
			FriendPush.friendAccessAddYou(yzMessage.getJson(), yzMessage.getTimer());
			break;
		case MySocketService.CID_FRIEND_UPGRADE_SET:// friend level upgraded
			FriendPush.friendUpgradeSetAboutYou(yzMessage.getJson(), yzMessage.getTimer());
			break;
		case MySocketService.CID_CONTACT_ADD_FRIEND:// whether others may add you as a contact
			FriendPush.contactQuiesceAddFriend(yzMessage.getJson(), yzMessage.getTimer());
			break;
		case MySocketService.CID_FREE_FRIEND_HINT:// free friend hint
			FriendPush.friendOfZhaiYou();
			break;
		default:
			break;
		}
	}

	/**
	 * System push
	 * 
	 * @param yzMessage
	 */
	public void pushSystemMsg(YzMessage yzMessage) {
		switch (yzMessage.getCid()) {
		case MySocketService.CID_CALL_ABNORMAL:
			CallAbnormalMsgBean callAbnormalMsgBean = JsonUtils.getBean(CallAbnormalMsgBean.class, yzMessage.getJson());
			// Acts only when the message's preId equals the current call's preId and a call is in
			// progress, so a notice for another call leaves the current one alone; a preId that
			// does not parse falls back to 0. The codes shown are then sent to the call target and
			// passed to the cancel.
			if (StringUtils.toInt(callAbnormalMsgBean.preId, 0) == CallHelper.getInstance().getPreId() && MessageRecevieUtil.getInstance().isCalling()) {
				CallUtils.sendCmdMessage(17, CallHelper.getInstance().getTargetUid());
				CallHelper.getInstance().inNormalCancleCallByTarget(103);
			}
			LogUtils.debug("lumen--->\u540e\u53f0\u8fd4\u56de\u5173\u65ad\u7535\u8bdd ");
			break;
		case MySocketService.CID_CALL_INCOME:
			CallIncomeMsgBean callIncomeMsgBean = JsonUtils.getBean(CallIncomeMsgBean.class, yzMessage.getJson());
			// Price and running profit are stored even when the preId check below fails; the (int)
			// casts narrow the parsed values.
			CallHelper.getInstance().setCallPrice((int) callIncomeMsgBean.bonds);
			CallHelper.getInstance().setProfit((int) callIncomeMsgBean.bondsTotal);
			// Only the matching, still-active call gets a CallIncomeEvent, carrying bonds, the
			// total and the gift count.
			if (StringUtils.toInt(callIncomeMsgBean.preId, 0) == CallHelper.getInstance().getPreId() && MessageRecevieUtil.getInstance().isCalling()) {
				// post the new income
				EventBus.get().post(new CallIncomeEvent(callIncomeMsgBean.bonds, callIncomeMsgBean.bondsTotal,callIncomeMsgBean.giftnum));
			}
			LogUtils.debug("lumen--->bonds\uff1a " + callIncomeMsgBean.bonds + "bondsTotal:" + callIncomeMsgBean.bondsTotal);
			break;
		case MySocketService.CID_OFFICIAL_MESSAGE:// platform / system message
		case MySocketService.CID_CHAT_WITH_MESSAGE:
			YzGfMessage yzGfMsg = JsonUtils.getBean(YzGfMessage.class, yzMessage.getJson());
			// skip if already stored locally
			if (YzGfMessageManager.getInstance().getMessageByMsgid(yzGfMsg.msgid) == null) {
				// pushInfo may be absent; then no time is stamped and the recent-chat title below
				// is null.
				if (yzGfMsg.pushInfo != null) {
					yzGfMsg.pushInfo.MsgTime = yzMessage.getTimer();
				}
				String gfTitle = yzGfMsg.pushInfo != null ? yzGfMsg.pushInfo.title : null;
				yzGfMsg.msgType = 14;
				// The cid picks both the stored msgType (14 for official messages, 15 for
				// chat-with messages) and which recent-chat entry is added or updated.
				if (yzMessage.getCid() == MySocketService.CID_OFFICIAL_MESSAGE) {
					yzGfMsg.msgType = 14;
					RecentChatManager.getInstance().addOrUpdateYzGfMessage(gfTitle, yzMessage.getTimer(), true, true);
				} else if (yzMessage.getCid() == MySocketService.CID_CHAT_WITH_MESSAGE) {
					yzGfMsg.msgType = 15;
					RecentChatManager.getInstance().addOrUpdateYzChatWith(gfTitle, yzMessage.getTimer(), true, true);
				}

				// Reach statistics are reported only when the push carries a pushid.
				if (yzGfMsg.pushInfo != null && yzGfMsg.pushInfo.pushid != null) {
					PushReachStaticsHelper.getInstance().pushReachStatics(yzGfMsg.pushInfo.pushid, 1);
				}
				// Stored first, then posted under the "yz_gf_message" key with the bean itself as
				// the payload.
				YzGfMessageManager.getInstance().addMessage(yzGfMsg);
				EventBus.get().post("yz_gf_message", yzGfMsg);
			}

			break;
		case MySocketService.CID_GIFT_NEWS: // gift news
			FriendPush.giftNewsPush(yzMessage.getJson(), yzMessage.getTimer());
			break;
		case MySocketService.CID_NOTIFICATION: // notification
			// A null bean skips both the duplicate filter and the notification.
			BasePushBean basePushBean = JsonUtils.getBean(BasePushBean.class, yzMessage.getJson());
			// filter duplicate notices
			if (basePushBean != null) {
				try {
					if (basePushBean.msgid != null) {
						// A repeated msgid breaks out of the whole switch case, so no notification
						// is shown for it.
						if (noticeList.contains(basePushBean.msgid)) {
							LogUtils.e("\u6d88\u606f\u88ab\u8fc7\u6ee4\uff1a" + basePushBean.msgid);
							break;
						} else {
							noticeList.add(basePushBean.msgid);
							// Trims the filter by half: when the 40th id is added, the oldest 20
							// (the front of the list) are removed, leaving 20. Between messages
							// the list therefore holds at most 39 ids, and only recent repeats are
							// caught.
							if (noticeList.size() >= 40) {
								noticeList.removeAll(noticeList.subList(0, 20));
							} else if (noticeList.size() >= 100) {
								noticeList.clear();
							}
						}
					}
				} catch (Exception e) {
					// An exception while filtering is only printed, and the notification still
					// goes ahead.
					e.printStackTrace();
				}
			}

			if (basePushBean == null) {
				break;
			}
			// actionType 1 re-parses the same JSON as PushAnchorLiveBean so the notification
			// manager gets the anchor-live fields; other action types keep the base bean.
			switch (basePushBean.actionType) {
			case 1:
				basePushBean = JsonUtils.getBean(PushAnchorLiveBean.class, yzMessage.getJson());
				break;
			}
			// The re-parse can yield null, hence the second check.
			if (basePushBean != null) {
				YzPushNotificationManager.getInstance().showNotification(basePushBean);
			}
			break;
		case MySocketService.CID_NOTICE: // system announcement
			YzNotifyMessage yzNotifyMessage = JsonUtils.getBean(YzNotifyMessage.class, yzMessage.getJson());
			LogUtils.debug("lumen+++:-------" + yzMessage.getJson());
			// skip if already stored locally
			if (YzNotifyMessageManager.getInstance().getMessageByMsgid(yzNotifyMessage.msgid) == null) {
				// Stamped with the socket timer as its top time and tagged with CID_NOTICE, since
				// YzNotifyMessageManager also stores CID_NEW_NOTICE messages; it is then saved and
				// passed to the manager's sendMessage.
				yzNotifyMessage.pushInfo.topTime = yzMessage.getTimer();
				yzNotifyMessage.cid = MySocketService.CID_NOTICE;
				YzNotifyMessageManager.getInstance().addMessage(yzNotifyMessage);
				YzNotifyMessageManager.getInstance().sendMessage(yzNotifyMessage);
				// The recent-chat entry uses the device clock, not the socket timer stamped above.
				RecentChatManager.getInstance().addOrUpdateYzNotifyMessage(yzNotifyMessage.pushInfo.title, System.currentTimeMillis(), true, true);
			}
			break;
		case MySocketService.CID_HONGBAO_NOTICE: // red packet notice
			// ignored while live state is 1 or 2
			if(BaseLivePresentImpl.getLiveState() == 1 || BaseLivePresentImpl.getLiveState() == 2) break;
			YbHongbaoNoticeMessage noticeMessage = JsonUtils.getBean(YbHongbaoNoticeMessage.class, yzMessage.getJson());
			// skip if already stored locally
			if (noticeMessage != null && noticeMessage.msgid != null) {
				// A bean without a msgid is dropped without being stored.
				if (YbHongbaoNoticeManager.getInstance().getMessageByMsgid(noticeMessage.msgid) == null) {
					noticeMessage.msgTime = yzMessage.getTimer();
					// Stored as msgType 16; the recent-chat preview uses the notice content rather
					// than a title.
					noticeMessage.msgType = 16;
					RecentChatManager.getInstance().addOrUpdateYbHongbaoNotice(noticeMessage.content, yzMessage.getTimer(), true, true);
					if (noticeMessage != null && noticeMessage.pushid != null) {
						PushReachStaticsHelper.getInstance().pushReachStatics(noticeMessage.pushid, 1);
					}
					YbHongbaoNoticeManager.getInstance().addMessage(noticeMessage);
				}
			}
			break;
		case MySocketService.CID_NEW_NOTICE:// new notify message
			YzNewNotifyMessage yzNotifyMessage2 = JsonUtils.getBean(YzNewNotifyMessage.class, yzMessage.getJson());
			LogUtils.debug("lumen+++:-------" + yzMessage.getJson());
			// Checks the same notify store as CID_NOTICE, so a msgid already saved by either kind
			// is skipped; unlike CID_NOTICE, no sendMessage follows the save.
			if (YzNotifyMessageManager.getInstance().getMessageByMsgid(yzNotifyMessage2.msgid) == null) {
				yzNotifyMessage2.getNotice().setTopTime(yzMessage.getTimer());
				yzNotifyMessage2.cid = MySocketService.CID_NEW_NOTICE;
				YzNotifyMessageManager.getInstance().addMessage(yzNotifyMessage2);
				RecentChatManager.getInstance().addOrUpdateYzNotifyMessage(yzNotifyMessage2.getNotice().getTitle(), System.currentTimeMillis(), true, true);
			}
			break;
		case MySocketService.CID_BROADCAST:
			// Broadcasts are posted exactly as parsed, with no duplicate check or storage.
			BroadcastBean broadcastBean = JsonUtils.getBean(BroadcastBean.class, yzMessage.getJson());
			EventBus.get().post(broadcastBean);
			break;

		case MySocketService.CID_RECOMMEND_ANCHOR:// recommended anchor notice
			LogUtils.debug("-------RECONMMEND_ANCHOR_NOITFY--------",yzMessage.toString());
			// The raw JSON is wrapped in the event unparsed.
			EventBus.get().post(new OnAnchorReconmmendEnvent(yzMessage.getJson()));
			break;
		default:
			break;
		}
	}

	/**
	 * Single chat message push
	 * 
	 * @param yzMessage
	 */
	public void pushSingleMsg(YzMessage yzMessage) {
		// Only CID_SINGLE_CHAT is handled; its extend1 subtype picks the pusher method, and
		// unknown subtypes are ignored.
		if (yzMessage.getCid() == MySocketService.CID_SINGLE_CHAT) {
			switch (yzMessage.getExtend1()) {
			case MySocketService.SINGLE_TEXT:
				SingleMessagePusher.pushSingleTextMsg(yzMessage.getJson(), yzMessage.getTimer());
				break;
			case MySocketService.SINGLE_PICTURE:
				SingleMessagePusher.pushSinglePicMsg(yzMessage.getJson(), yzMessage.getTimer());
				break;
			case MySocketService.SINGLE_EXPRESSION:
				SingleMessagePusher.pushSingleExpression(yzMessage.getJson(), yzMessage.getTimer());
				break;
			case MySocketService.SINGLE_VOICE:
				SingleMessagePusher.pushSingleVoiceMsg(yzMessage.getJson(), yzMessage.getTimer());
				break;
			default:
				break;
			}
		} else {
			// Every other cid lands in the empty default and is ignored.
			switch (yzMessage.getCid()) {
			default:
				break;
			}
		}

	}

}
