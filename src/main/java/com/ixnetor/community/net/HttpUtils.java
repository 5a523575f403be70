package com.ixnetor.community.net;

import com.ixnetor.common.rx.ObservableWrapper;
import com.ixnetor.community.entity.im.msgpush.LoopBroadcastBean;
import com.ixnetor.community.entity.net.RespFriend;
import com.ixnetor.community.entity.net.RespSet;
import com.ixnetor.common.base.BaseBean;
import com.ixnetor.community.entity.biz.RespSendText;
import com.ixnetor.community.entity.biz.RespStreamingStarted;
import com.ixnetor.community.entity.hotdata.RespMotoringList;
import com.ixnetor.community.entity.net.RespGiftList;
import com.ixnetor.community.entity.net.RespHongbaoList;
import com.ixnetor.community.entity.net.room.RespHongbaoConfig;
import com.ixnetor.community.entity.net.room.RespHongbaoDetailList;
import com.ixnetor.community.entity.net.room.RespJoinRoom;
import com.ixnetor.community.entity.net.room.RespLeaveRoom;
import com.ixnetor.community.entity.net.room.RespLiveManager;
import com.ixnetor.community.entity.net.room.RespRedPacket;
import com.ixnetor.community.entity.net.room.RespRoomAllViewer;
import com.ixnetor.community.entity.net.room.RespRoomPlayUrl;
import com.ixnetor.community.entity.net.room.RespRoomUserInfo;
import com.ixnetor.community.entity.net.room.RespSendDiamondHongbao;
import com.ixnetor.community.entity.net.room.RespSendGift;
import com.ixnetor.community.entity.net.room.RespSendLike;
import com.ixnetor.community.entity.net.startlive_userverify.RespCreateRoom;
import com.ixnetor.community.entity.ranklist.ShareSpreadDialogBean;
import com.ixnetor.community.entity.net.HotDataChecking;
import com.ixnetor.community.entity.net.RechargeHotData;
import com.ixnetor.community.entity.net.RespLiveConfig;

/**
 * One method per server call.
 */
public class HttpUtils {

    /**
     * The logged-in user's friends.
     */
    public static ObservableWrapper<RespFriend> getFriends() {
        return YzNetUtils.submitRequest(HttpUrls.URL_GET_FRIENDS_URL, new YzNetParams(), RespFriend.class);
    }

    /**
     * The logged-in user's friend sets (groups).
     */
    public static ObservableWrapper<RespSet> getSetFriends() {
        return YzNetUtils.submitRequest(HttpUrls.URL_GET_SET_URL, new YzNetParams(), RespSet.class);
    }

    /**
     * The entries of the looping broadcast.
     */
    public static ObservableWrapper<LoopBroadcastBean> getLoopBroadcast() {
        return YzNetUtils.submitRequest(HttpUrls.URL_SYNC_LOOP_BROADCAST, new YzNetParams(), LoopBroadcastBean.class);
    }

    // ------------------------------------------------------------------ live room

    /**
     * Enter a room (roomId is the anchor's uid); joinType says where the user came from
     * (7: by sliding between rooms).
     */
    public static ObservableWrapper<RespJoinRoom> joinRoom(int roomId, int liveType, String roomKey, int joinType) {
        return YzNetUtils.submitRequest(HttpUrls.URL_JOIN_ROOM, new YzNetParams().put("roomId", roomId)
                .put("liveType", liveType).put("roomKey", roomKey).put("joinType", joinType), RespJoinRoom.class);
    }

    /**
     * Enter the room again after the connection was lost (the user stays counted in it).
     */
    public static ObservableWrapper<RespJoinRoom> reJoinRoom(int roomId, String roomKey) {
        return YzNetUtils.submitRequest(HttpUrls.URL_RECONNECT_ROOM, new YzNetParams().put("roomId", roomId)
                .put("roomKey", roomKey), RespJoinRoom.class);
    }

    /**
     * Leave a room; for its anchor this ends the live and answers the live's figures.
     */
    public static ObservableWrapper<RespLeaveRoom> exitRoom(int roomId, int liveType, String roomKey) {
        return YzNetUtils.submitRequest(HttpUrls.URL_EXIT_ROOM, new YzNetParams().put("roomId", roomId)
                .put("liveType", liveType).put("roomKey", roomKey), RespLeaveRoom.class);
    }

    /**
     * The users in a room, one page (page from 1).
     */
    public static ObservableWrapper<RespRoomAllViewer> getRoomViewers(int roomId, int page) {
        return YzNetUtils.submitRequest(HttpUrls.URL_GET_ALL_VIEWER, new YzNetParams().put("roomId", roomId)
                .put("page", page), RespRoomAllViewer.class);
    }

    /**
     * A user's name card as seen in a room (gag and manager state included).
     */
    public static ObservableWrapper<RespRoomUserInfo> getRoomUserInfo(long roomId, long userId) {
        return YzNetUtils.submitRequest(HttpUrls.GET_ROOM_USERINFO, new YzNetParams().put("roomId", roomId)
                .put("userId", userId), RespRoomUserInfo.class);
    }

    /**
     * A chat line in a room; danmu 1 sends it as a paid barrage.
     */
    public static ObservableWrapper<RespSendText> sendRoomText(int roomId, int danmu, String content) {
        return YzNetUtils.submitRequest(HttpUrls.URL_SEND_MSG, new YzNetParams().put("roomId", roomId)
                .put("danmu", danmu).put("content", content), RespSendText.class);
    }

    /**
     * A like in a room.
     */
    public static ObservableWrapper<RespSendLike> sendLike(int roomId, int num) {
        return YzNetUtils.submitRequest(HttpUrls.URL_SEND_LIKE, new YzNetParams().put("roomId", roomId)
                .put("num", num), RespSendLike.class);
    }

    /**
     * The stream a viewer plays (or, for a room that is not live, its end figures).
     */
    public static ObservableWrapper<RespRoomPlayUrl> getRoomPlayUrl(int roomId) {
        return YzNetUtils.submitRequest(HttpUrls.GET_ROOM_INFO_URL, new YzNetParams().put("roomId", roomId),
                RespRoomPlayUrl.class);
    }

    /**
     * Counts a share of the room.
     */
    public static ObservableWrapper<BaseBean> statRoomShare(int roomId) {
        return YzNetUtils.submitRequest(HttpUrls.URL_ROOM_DATA_SHARE, new YzNetParams().put("roomId", roomId),
                BaseBean.class);
    }

    /**
     * Follow a user (an anchor: uid is the room id).
     */
    public static ObservableWrapper<BaseBean> followRoom(int uid) {
        return YzNetUtils.submitRequest(HttpUrls.URL_LIKE_ROOM, new YzNetParams().put("roomId", uid), BaseBean.class);
    }

    public static ObservableWrapper<BaseBean> cancelFollow(int uid) {
        return YzNetUtils.submitRequest(HttpUrls.URL_UNLIKE_ROOM, new YzNetParams().put("roomId", uid), BaseBean.class);
    }

    /**
     * Forbid a user to speak in the room (room managers and the anchor only).
     */
    public static ObservableWrapper<BaseBean> gagRoomUser(int roomId, int userId) {
        return YzNetUtils.submitRequest(HttpUrls.URL_GAG, new YzNetParams().put("roomId", roomId)
                .put("userId", userId), BaseBean.class);
    }

    public static ObservableWrapper<BaseBean> kickRoomUser(int roomId, int userId) {
        return YzNetUtils.submitRequest(HttpUrls.URL_KICK_USER, new YzNetParams().put("roomId", roomId)
                .put("userId", userId), BaseBean.class);
    }

    /**
     * Make a user a manager of the anchor's room.
     */
    public static ObservableWrapper<BaseBean> setRoomManager(int roomId, int userId) {
        return YzNetUtils.submitRequest(HttpUrls.URL_SET_ROOM_MANAGER, new YzNetParams().put("roomId", roomId)
                .put("userId", userId), BaseBean.class);
    }

    public static ObservableWrapper<BaseBean> cancelRoomManager(int roomId, int userId) {
        return YzNetUtils.submitRequest(HttpUrls.URL_CANCEL_MANAGER, new YzNetParams().put("roomId", roomId)
                .put("userId", userId), BaseBean.class);
    }

    /**
     * The managers of the current user's room.
     */
    public static ObservableWrapper<RespLiveManager> getRoomManagers() {
        return YzNetUtils.submitRequest(HttpUrls.URL_GET_MANAGER_LIST, new YzNetParams(), RespLiveManager.class);
    }

    /**
     * Open the current user's room for a live: answers the push address.
     */
    public static ObservableWrapper<RespCreateRoom> createLive(String title, int livingType) {
        return YzNetUtils.submitRequest(HttpUrls.URL_CREATE_LIVE, new YzNetParams().put("title", title)
                .put("livingType", livingType), RespCreateRoom.class);
    }

    /**
     * The anchor's stream is up: the room shows as live.
     */
    public static ObservableWrapper<RespStreamingStarted> liveStarted(int roomId) {
        return YzNetUtils.submitRequest(HttpUrls.URL_LIVE_STARTED, new YzNetParams().put("roomId", roomId),
                RespStreamingStarted.class);
    }

    /**
     * The anchor left (state 1) or came back to (state 0) the stream.
     */
    public static ObservableWrapper<BaseBean> changeAnchorState(int roomId, int state) {
        return YzNetUtils.submitRequest(HttpUrls.URL_ANCHOR_STATE_CHANGE, new YzNetParams().put("roomId", roomId)
                .put("state", state), BaseBean.class);
    }

    /**
     * Send a gift to a user (in a room: its anchor); num is the count, liveType where it is sent.
     */
    public static ObservableWrapper<RespSendGift> sendGift(long toUid, int gid, int num, String giftListMd5, int roomId) {
        return YzNetUtils.submitRequest(HttpUrls.URL_SEND_GIFT, new YzNetParams().put("toUid", toUid)
                .put("gid", gid).put("num", num).put("md5", giftListMd5).put("roomId", roomId), RespSendGift.class);
    }

    /**
     * The room gift list; md5 is the version held (the answer is CODE_NEWEST_DATA when it is current).
     */
    public static ObservableWrapper<RespGiftList> requestLiveGiftList(String md5) {
        return YzNetUtils.submitRequest(HttpUrls.URL_REQUEST_LIVE_GIFT_LIST, new YzNetParams().put("md5", md5),
                RespGiftList.class);
    }

    public static ObservableWrapper<RespGiftList> requestSingleChatGiftList(String md5) {
        return YzNetUtils.submitRequest(HttpUrls.URL_REQUEST_SINGLE_CHAT_GIFT_LIST, new YzNetParams().put("md5", md5),
                RespGiftList.class);
    }

    public static ObservableWrapper<RespGiftList> requestSingleLiveGiftList(String md5) {
        return YzNetUtils.submitRequest(HttpUrls.URL_REQUEST_SINGLE_LIVE_GIFT_LIST, new YzNetParams().put("md5", md5),
                RespGiftList.class);
    }

    /**
     * The vehicle (zuojia) list.
     */
    public static ObservableWrapper<RespMotoringList> requestMotoringResource() {
        return YzNetUtils.submitRequest(HttpUrls.URL_HOT_DATA_ZUOJIA, new YzNetParams(), RespMotoringList.class);
    }

    /**
     * How far the room was spread by shares.
     */
    public static ObservableWrapper<ShareSpreadDialogBean> getShareSpreadNum(int roomId) {
        return YzNetUtils.submitRequest(HttpUrls.URL_SHARE_SPREAD_NUM, new YzNetParams().put("roomId", roomId),
                ShareSpreadDialogBean.class);
    }

    // ------------------------------------------------------------------ room red packets

    public static ObservableWrapper<RespHongbaoConfig> getRedPacketConfig() {
        return YzNetUtils.submitRequest(HttpUrls.URL_RED_PACKET_CONFIG, new YzNetParams(), RespHongbaoConfig.class);
    }

    /**
     * The red packets still open in a room.
     */
    public static ObservableWrapper<RespHongbaoList> getRoomRedPackets(int roomId) {
        return YzNetUtils.submitRequest(HttpUrls.URL_HONGBAO_LIST, new YzNetParams().put("roomId", roomId),
                RespHongbaoList.class);
    }

    /**
     * Send a red packet of diamond diamonds split into num shares in a room.
     */
    public static ObservableWrapper<RespSendDiamondHongbao> sendRedPacket(int roomId, int diamond, int num, String title) {
        return YzNetUtils.submitRequest(HttpUrls.URL_SEND_RED_PACKET, new YzNetParams().put("roomId", roomId)
                .put("diamond", diamond).put("num", num).put("title", title), RespSendDiamondHongbao.class);
    }

    /**
     * Grab a share of a red packet (once per user).
     */
    public static ObservableWrapper<RespRedPacket> grabRedPacket(int roomId, String key) {
        return YzNetUtils.submitRequest(HttpUrls.URL_GET_RED_PACKET, new YzNetParams().put("roomId", roomId)
                .put("key", key), RespRedPacket.class);
    }

    /**
     * Who grabbed what from a red packet.
     */
    public static ObservableWrapper<RespHongbaoDetailList> getRedPacketDetail(String key) {
        return YzNetUtils.submitRequest(HttpUrls.URL_RED_PACKET_DETAIL_LIST, new YzNetParams().put("key", key),
                RespHongbaoDetailList.class);
    }

    /**
     * May the current user go live (phone bound, real name checked)?
     */
    public static ObservableWrapper<RespCreateRoom> checkLiveAuth() {
        return YzNetUtils.submitRequest(HttpUrls.URL_ROOM_CHECKAUTH_PHONE_AND_REAL_NAME_APPROVE, new YzNetParams(),
                RespCreateRoom.class);
    }

    /**
     * Sends a code to the phone number to bind.
     */
    public static ObservableWrapper<BaseBean> getBindPhoneCode(String phone) {
        return YzNetUtils.submitRequest(HttpUrls.URL_BIND_CODE, new YzNetParams().put("phone", phone), BaseBean.class);
    }

    /**
     * Binds the phone number with the code sent to it.
     */
    public static ObservableWrapper<BaseBean> bindPhone(String phone, String code) {
        return YzNetUtils.submitRequest(HttpUrls.URL_BIND_finish, new YzNetParams().put("phone", phone).put("code", code),
                BaseBean.class);
    }

    // ------------------------------------------------------------------ hot data

    /**
     * Which cached hot data is out of date: each md5 is the version held ("" for none).
     */
    public static ObservableWrapper<HotDataChecking> hotDataUpdateChecking(String rechargeMd5, String moodMd5, String motoringMd5,
                                                                         String giftCountMd5, String expressionMd5, String bannerMd5,
                                                                         String actionMd5, String levelMd5) {
        return YzNetUtils.submitRequest(HttpUrls.URL_HOT_DATA_UPDATE_CHECKING, new YzNetParams()
                .put("rechargeMd5", rechargeMd5).put("moodMd5", moodMd5).put("motoringMd5", motoringMd5)
                .put("giftcountMd5", giftCountMd5).put("expressionMd5", expressionMd5).put("bannerMd5", bannerMd5)
                .put("actionMd5", actionMd5).put("levelMd5", levelMd5), HotDataChecking.class);
    }

    /**
     * The recharge offers (RechargeHotData); md5 is the version held. Raw, so that callers subscribe
     * with their own hot data type.
     */
    @SuppressWarnings("rawtypes")
    public static ObservableWrapper updateRechargeHotData(String md5) {
        return YzNetUtils.submitRequest(HttpUrls.URL_HOT_DATA_RECHARGE, new YzNetParams().put("md5", md5), RechargeHotData.class);
    }

    /**
     * One kind of hot data (level, gift count, banner...) from its URL.
     */
    @SuppressWarnings("unchecked")
    public static <T extends BaseBean> ObservableWrapper<T> updateHotData(String url, Class clazz) {
        return YzNetUtils.submitRequest(url, new YzNetParams(), (Class<T>) clazz);
    }

    /**
     * The stream settings (bitrates, fps, beauty filter) for the streaming service named (e.g.
     * "qn").
     */
    public static ObservableWrapper<RespLiveConfig> requestGetLiveConfig(String service) {
        return YzNetUtils.submitRequest(HttpUrls.URL_LIVE_CONFIG, new YzNetParams().put("service", service), RespLiveConfig.class);
    }
}
