/*
 * Routes room IM messages to per-room observers, keyed by the room id carried in each message's
 * extend1 field. Observers register under that key and unregister when they leave. Each push
 * method converts the message JSON into an entity bean, looks up the observer for that room, and
 * calls the matching callback. Failures are caught and logged, never rethrown to the socket
 * caller. Red-packet and forced-offline events can reach an observer even when no room matches.
 */
package com.ixnetor.community.helper;

import com.ixnetor.common.util.JsonUtils;
import com.ixnetor.common.util.LogUtils;
import com.ixnetor.community.entity.base.BaseRoomResponse;
import com.ixnetor.community.entity.im.room.EndLive;
import com.ixnetor.community.entity.im.room.LiveStateChange;
import com.ixnetor.community.entity.im.room.PushGiftChange;
import com.ixnetor.community.entity.im.room.PushHongbaoAvailable;
import com.ixnetor.community.entity.im.room.PushLike;
import com.ixnetor.community.entity.im.room.PushRecommendStateChange;
import com.ixnetor.community.entity.im.room.PushSendGift;
import com.ixnetor.community.entity.im.room.PushSomeOneExitRoom;
import com.ixnetor.community.entity.im.room.PushSomeoneBeGag;
import com.ixnetor.community.entity.im.room.PushSomeoneEnterRoom;
import com.ixnetor.community.entity.im.room.PushZuojiaEnter;
import com.ixnetor.community.entity.im.room.msg.TextRoomMessage;
import com.ixnetor.community.entity.im.room.msg.TipsMsg;
import com.ixnetor.community.entity.net.room.HeatRank;
import com.ixnetor.community.socket.YzMessage;

import java.util.Collections;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 房间IM消息分发帮助类
 */
public class HandlerRoomBusiness {

	/**
	 * Set true by every registration and reset to false only when an unregistration leaves the map
	 * empty.
	 */
	private static boolean hasObserver = false;

	/**
	 * Maps room id to its observer; put replaces any earlier observer for the same id. The
	 * synchronized wrapper guards single calls, but iterating entrySet still needs an explicit
	 * lock on the map, which is why the fallback lookups below synchronize on it.
	 */
	private static final Map<Integer, RoomImObserver> imObservers = Collections.synchronizedMap(new HashMap<Integer, RoomImObserver>());

	public static void pushMsg(YzMessage msg) {
		// Any exception from parsing or from an observer callback stops here and is printed, so
		// one bad message cannot break the caller's receive loop.
		try {
			LogUtils.debug("HandlerRoomBusiness", msg.getJson());
			dispatchMessage(msg);
		} catch (Exception e) {

			e.printStackTrace();
		}
	}

	/**
	 * 从包房中分发消息
	 */
	private static void dispatchMessage(YzMessage msg) throws JSONException {
		// Heat data is taken from the outer object before the inner "msg" object is unwrapped, so
		// the heat callback runs before any text or tips callback for the same message.
		JSONObject jsonObject = new JSONObject(msg.getJson());
		JSONObject hotResultObj = jsonObject.optJSONObject("hotResult");
		if (hotResultObj != null) {
			HeatRank heatRank = JsonUtils.getBean(HeatRank.class, hotResultObj.toString());
			pushHeatChange(heatRank, msg.getExtend1());
		}
		// The JSON is parsed again and narrowed to "msg". If that key is absent, optJSONObject
		// yields null, the next line throws a NullPointerException, and pushMsg catches it.
		jsonObject = new JSONObject(msg.getJson()).optJSONObject("msg");
		// optInt returns 0 for a missing or non-numeric type, which falls into default and is
		// ignored.
		int type = jsonObject.optInt("type");
		// Replaces the message's JSON with only the inner object, so the caller's YzMessage is
		// changed after dispatch. For example, {"hotResult":{...},"msg":{"type":12,...}} first
		// gives heatChange, then msg holds {"type":12,...} and goes to roomTips.
		msg.setJson(jsonObject.toString());
		switch (type) {
			// 文本消息
			case 1:
				TextRoomMessage textRoomMessage = JsonUtils.getBean(TextRoomMessage.class, msg.getJson());
				RoomImObserver ob = imObservers.get(msg.getExtend1());
				if (ob != null) {
					ob.roomMessage(textRoomMessage);
				}
				break;

			// 提示消息
			case 12:
				TipsMsg tipsMsg = JsonUtils.getBean(TipsMsg.class, msg.getJson());
				ob = imObservers.get(msg.getExtend1());
				if (ob != null) {
					// The observer passes itself as the first argument so the callback knows which
					// room's observer received the tip.
					ob.roomTips(ob, tipsMsg);
				}

				break;
			default:
				break;

		}
	}

	// 心跳人气发生变化
	public static void pushHeatChange(HeatRank heatRank, int extend) {
		try {
			// extend is the room id; with no observer registered for it, the heat update is
			// dropped silently.
			RoomImObserver ob = imObservers.get(extend);
			if (ob != null) {
				ob.heatChange(heatRank);
			}
		} catch (Exception e) {
			LogUtils.debug("包房消息类型转换成实体出错!" + e.getMessage());
			e.printStackTrace();
		}

	}

	// 看群众送的礼物
	public static void pushSendGift(YzMessage msg) {
		try {
			// Each push method below follows the same steps: convert msg's JSON, find the observer
			// under extend1, call it if present. Any failure, including one thrown inside the
			// callback, is logged with the same conversion-error text.
			PushSendGift pushSendGift = JsonUtils.getBean(PushSendGift.class, msg.getJson());
			RoomImObserver ob = imObservers.get(msg.getExtend1());
			if (ob != null) {
				ob.viewerSendGift(pushSendGift);
			}
		} catch (Exception e) {
			LogUtils.debug("包房消息类型转换成实体出错!");
		}
	}

	// 被设置为房管
	public static void pushBeManager(YzMessage msg) {
		try {
			BaseRoomResponse bean = JsonUtils.getBean(BaseRoomResponse.class, msg.getJson());
			// Records the room the message arrived for on the bean before delivery;
			// pushCancelBeManager does not do this.
			bean.setFromRoomId(msg.getExtend1());
			RoomImObserver ob = imObservers.get(msg.getExtend1());
			if (ob != null) {
				ob.youBeAManager(bean);
			}
		} catch (Exception e) {
			LogUtils.debug("包房消息类型转换成实体出错!");
		}
	}

	// 房管被取消
	public static void pushCancelBeManager(YzMessage msg) {
		try {
			BaseRoomResponse bean = JsonUtils.getBean(BaseRoomResponse.class, msg.getJson());
			RoomImObserver ob = imObservers.get(msg.getExtend1());
			if (ob != null) {
				ob.youCanceledBeManager(bean);
			}
		} catch (Exception e) {
			LogUtils.debug("包房消息类型转换成实体出错!");
		}
	}

	// 直播状态变化
	public static void liveStateChange(YzMessage msg) {
		try {
			LiveStateChange liveStateChange = JsonUtils.getBean(LiveStateChange.class, msg.getJson());
			RoomImObserver ob = imObservers.get(msg.getExtend1());
			if (ob != null) {
				ob.liveStateChange(liveStateChange);
			}
		} catch (Exception e) {
			LogUtils.debug("包房消息类型转换成实体出错!");
		}
	}

	// 群众禁言某人
	public static void pushSomeoneBeGag(YzMessage msg) {
		try {
			PushSomeoneBeGag someoneBeGag = JsonUtils.getBean(PushSomeoneBeGag.class, msg.getJson());
			RoomImObserver ob = imObservers.get(msg.getExtend1());
			if (ob != null) {
				ob.YouBeGag(someoneBeGag);
			}
		} catch (Exception e) {
			LogUtils.debug("包房消息类型转换成实体出错!");
		}
	}

	// 警告主播
	public static void warningAnchor(YzMessage msg) {
		try {
			BaseRoomResponse response = JsonUtils.getBean(BaseRoomResponse.class, msg.getJson());
			RoomImObserver ob = imObservers.get(msg.getExtend1());
			if (ob != null) {
				ob.warningAnchor(response);
			}
		} catch (Exception e) {
			LogUtils.debug("包房消息类型转换成实体出错!");
		}
	}

	// 引导上下播
	public static void RecommendLiveStateChange(YzMessage msg) {
		try {
			PushRecommendStateChange stateChange = JsonUtils.getBean(PushRecommendStateChange.class, msg.getJson());
			RoomImObserver ob = imObservers.get(msg.getExtend1());
			if (ob != null) {
				ob.recommendLiveStateChange(stateChange);
			}
		} catch (Exception e) {
			LogUtils.debug("包房消息类型转换成实体出错!");
		}
	}

	// im模块主播结束直播
	public static void pushEndLive(YzMessage msg) {
		try {
			EndLive endLive = JsonUtils.getBean(EndLive.class, msg.getJson());
			RoomImObserver ob = imObservers.get(msg.getExtend1());
			if (ob != null) {
				ob.endLive(endLive);
			}
		} catch (Exception e) {
			LogUtils.debug("包房消息类型转换成实体出错!");
		}
	}

	// im模块踢用户
	public static void pushKickYouOut(YzMessage msg) {
		try {
			BaseRoomResponse roomMessage = JsonUtils.getBean(BaseRoomResponse.class, msg.getJson());
			RoomImObserver ob = imObservers.get(msg.getExtend1());
			if (ob != null) {
				ob.kickYouOut(roomMessage);
			}
		} catch (Exception e) {
			LogUtils.debug("包房消息类型转换成实体出错!");
		}
	}

	// 座驾进场
	public static void pushZuojiaEnterMsg(YzMessage msg) {
		try {
			PushZuojiaEnter zuojiaEnter = JsonUtils.getBean(PushZuojiaEnter.class, msg.getJson());
			RoomImObserver ob = imObservers.get(msg.getExtend1());
			if (ob != null) {
				// The observer is passed to itself, as with roomTips and someOneEnterRoom.
				ob.zuojiaEnter(ob, zuojiaEnter);
			}
		} catch (Exception e) {
			LogUtils.debug("包房消息类型转换成实体出错!");
		}
	}

	// 有人点赞
	public static void like(YzMessage msg) {
		try {
			LogUtils.debug("liked-->>" + msg.getJson());
			PushLike likeMessage = JsonUtils.getBean(PushLike.class, msg.getJson());
			RoomImObserver ob = imObservers.get(msg.getExtend1());
			if (ob != null) {
				ob.like(likeMessage);
			}
		} catch (Exception e) {
			LogUtils.debug("包房消息类型转换成实体出错!");
		}
	}

	// 有人退出直播间
	public static void someOneExitRoom(YzMessage msg) {
		try {
			PushSomeOneExitRoom someOneExitRoom = JsonUtils.getBean(PushSomeOneExitRoom.class, msg.getJson());
			RoomImObserver ob = imObservers.get(msg.getExtend1());
			if (ob != null) {
				ob.someoneExitRoom(someOneExitRoom);
			}
		} catch (Exception e) {
			LogUtils.debug("包房消息类型转换成实体出错!");
		}
	}

	// 有人进入直播间
	public static void pushSomeoneEnterRoom(YzMessage msg) {
		try {
			PushSomeoneEnterRoom enterRoom = JsonUtils.getBean(PushSomeoneEnterRoom.class, msg.getJson());
			RoomImObserver ob = imObservers.get(msg.getExtend1());
			if (ob != null) {
				ob.someOneEnterRoom(ob, enterRoom);
			}
		} catch (Exception e) {
			LogUtils.debug("包房消息类型转换成实体出错!");
		}
	}

	// 礼物变化
	public static void pushGiftChange(YzMessage msg) {
		try {
			PushGiftChange pushGiftChange = JsonUtils.getBean(PushGiftChange.class, msg.getJson());
			RoomImObserver ob = imObservers.get(msg.getExtend1());
			if (ob != null) {
				// Heat carried inside a gift change is delivered before the gift change itself, so
				// the observer's heat value is already updated when giftChange runs.
				if (pushGiftChange.hotResult != null) {
					ob.heatChange(pushGiftChange.hotResult);
				}
				ob.giftChange(pushGiftChange);
			}
		} catch (Exception e) {
			LogUtils.debug("包房消息类型转换成实体出错!");
		}
	}

	/**
	 * Asks the room's observer to re-enter; null is passed as the reason, so implementations must
	 * accept a null reason.
	 */
	public static void refreshRoomInfo(int roomId) {
		try {
			if (imObservers != null && imObservers.get(roomId) != null ){
				imObservers.get(roomId).reEnterRoom(null);
			}
		} catch (Exception e) {
			LogUtils.debug("包房消息类型转换成实体出错!");
		}
	}

	// 红包可领取；找不到对应房间时交给任一观察者
	public static void pushHongbaoAvailable(YzMessage msg) {
		try {
			PushHongbaoAvailable pushHongbaoAvailable = JsonUtils.getBean(PushHongbaoAvailable.class, msg.getJson());
			// When extend1 matches no room, the packet goes to whichever entry the HashMap
			// iterator yields first. With several rooms registered, which one receives it is not
			// defined.
			RoomImObserver ob = imObservers.get(msg.getExtend1());
			if (ob == null) {
				// The lock is held only while the observer is picked; the callback runs after the
				// lock is released.
				synchronized (imObservers) {
					Iterator<Map.Entry<Integer, RoomImObserver>> iterator = imObservers.entrySet().iterator();
					if (iterator.hasNext()) {
						ob = iterator.next().getValue();
					}
				}
			}
			if (ob != null) {
				ob.hongbaoAvailable(pushHongbaoAvailable);
			}
		} catch (Exception e) {
			LogUtils.debug("包房消息类型转换成实体出错!");
		}
	}

	/**
	 * Offline notice goes to exactly one observer, the first one the iterator yields, and does
	 * nothing when none are registered.
	 */
	public static void forceToOffLine() {
		try {
			RoomImObserver ob = null;
			synchronized (imObservers) {
				Iterator<Map.Entry<Integer, RoomImObserver>> iterator = imObservers.entrySet().iterator();
				if (iterator.hasNext()) {
					ob = iterator.next().getValue();
				}
			}
			if (ob != null) {
				ob.forceToOffline();
			}
		} catch (Exception e) {
			LogUtils.debug("包房消息类型转换成实体出错!");
		}
	}

	/**
	 * Synchronized on the class, so registration and unregistration are serialized with each
	 * other, and the hasObserver flag is updated together with the map.
	 */
	public synchronized static void registerObserver(int key, RoomImObserver imObserver) {
		LogUtils.debug("devlog, afresh -> registerObserver " + key);
		hasObserver = true;
		HandlerRoomBusiness.imObservers.put(key, imObserver);
	}

	public synchronized static void unregisterObserver(int key) {
		LogUtils.debug("devlog, afresh -> unregisterObserver " + key);
		// Removing a key that is not present leaves the map unchanged; the flag is reset only if
		// the map is now empty.
		HandlerRoomBusiness.imObservers.remove(key);
		if (imObservers.isEmpty()) {
			hasObserver = false;
		}
	}

	/**
	 * Callback set a room implements to receive the events routed above. Calls arrive on whatever
	 * thread invokes the push methods, and each call is wrapped in the sender's exception catch.
	 */
	public interface RoomImObserver {

		/**
		 * 被设置为房管
		 */
		public void youBeAManager(BaseRoomResponse response);

		/**
		 * 房管被取消
		 */
		public void youCanceledBeManager(BaseRoomResponse response);

		/**
		 * 直播状态变化
		 */
		public void liveStateChange(LiveStateChange stateChange);

		/**
		 * 群众禁言某人
		 */
		public void YouBeGag(PushSomeoneBeGag someoneBeGag);

		/**
		 * 警告主播
		 */
		public void warningAnchor(BaseRoomResponse response);

		/**
		 * 引导上下播
		 */
		public void recommendLiveStateChange(PushRecommendStateChange stateChange);

		/**
		 * im模块结束直播
		 */
		public void endLive(EndLive endLive);

		// 用户被踢出房间
		public void kickYouOut(BaseRoomResponse rmsg);

		// 有人进入房间
		public void someOneEnterRoom(RoomImObserver room, PushSomeoneEnterRoom enterRoom);

		/**
		 * Called by someOneExitRoom with the converted exit entity.
		 */
		public void someoneExitRoom(PushSomeOneExitRoom someOneExitRoom);

		// 有人点赞
		public void like(PushLike likeMessage);

		// 座驾进场
		public void zuojiaEnter(RoomImObserver room, PushZuojiaEnter pushZuojiaEnter);

		// 赠送礼物后有礼物变化
		public void giftChange(PushGiftChange pushGiftChange);

		// 看群众送的礼物
		public void viewerSendGift(PushSendGift pushSendGift);

		// 房间文本消息
		public void roomMessage(TextRoomMessage message);

		// 消息提示
		public void roomTips(RoomImObserver roomImObserver, TipsMsg tipsMsg);

		// 人气发生变化
		public void heatChange(HeatRank heatRank);

		/**
		 * Only refreshRoomInfo calls this here, always with a null reason.
		 */
		public void reEnterRoom(String reason);

		/**
		 * Can be called on an observer whose room id differs from the message's extend1, through
		 * the fallback in pushHongbaoAvailable.
		 */
		public void hongbaoAvailable(PushHongbaoAvailable pushHongbaoAvailable);

		/**
		 * 强制下线
		 */
		public void forceToOffline();
	}
}
