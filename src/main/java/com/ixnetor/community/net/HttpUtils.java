package com.ixnetor.community.net;

import com.ixnetor.common.rx.ObservableWrapper;
import com.ixnetor.common.base.BaseBean;
import com.ixnetor.community.entity.net.GuardDataListEntity;
import com.ixnetor.community.entity.net.OtherZoneHamePageDataEntity;
import com.ixnetor.community.entity.net.RespCancelDefriend;
import com.ixnetor.community.entity.net.RespZuojiaWarehouse;
import com.ixnetor.community.entity.net.ZoneGetFenSiListEntity;
import com.ixnetor.community.entity.net.ZoneHomeDataEntity;
import com.ixnetor.community.entity.net.zone.RespVideoAudioEntity;
import com.ixnetor.community.entity.net.zone.RespZonePersonalInfo;
import com.ixnetor.community.entity.im.msgpush.LoopBroadcastBean;
import com.ixnetor.community.entity.net.RespFriend;
import com.ixnetor.community.entity.net.RespSet;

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

    /**
     * Follows the user (an anchor's room id is the anchor's uid).
     */
    public static ObservableWrapper<BaseBean> likeRoom(String roomId) {
        return YzNetUtils.submitRequest(HttpUrls.URL_LIKE_ROOM, new YzNetParams().put("roomId", roomId), BaseBean.class);
    }

    /**
     * Stops following the user.
     */
    public static ObservableWrapper<BaseBean> unlikeRoom(String roomId) {
        return YzNetUtils.submitRequest(HttpUrls.URL_UNLIKE_ROOM, new YzNetParams().put("roomId", roomId), BaseBean.class);
    }

    /**
     * Another user's zone home data, as the current user sees it (follow, friend and blacklist flags).
     */
    public static ObservableWrapper<OtherZoneHamePageDataEntity> getOtherZoneHomePageData(String toUid) {
        return YzNetUtils.submitRequest(HttpUrls.URL_ZONE_GET_OTHER_ZONE_HOME_PAGE_DATA, new YzNetParams().put("touid", toUid),
                OtherZoneHamePageDataEntity.class);
    }

    /**
     * The current user's own zone home data.
     */
    public static ObservableWrapper<ZoneHomeDataEntity> getMyZoneHomePageData() {
        return YzNetUtils.submitRequest(HttpUrls.URL_ZONE_GET_MY_ZONE_HOME_PAGE_DATA, new YzNetParams(), ZoneHomeDataEntity.class);
    }

    /**
     * The videos and voices of a user's zone.
     */
    public static ObservableWrapper<RespVideoAudioEntity> getZoneMedias(String toUid) {
        return YzNetUtils.submitRequest(HttpUrls.URL_GET_ZONE_VIDEO_AUDIO, new YzNetParams().put("touid", toUid),
                RespVideoAudioEntity.class);
    }

    /**
     * The personal part of a user's zone (friend count, constellation, mood).
     */
    public static ObservableWrapper<RespZonePersonalInfo> getZonePersonalInfo(String toUid) {
        return YzNetUtils.submitRequest(HttpUrls.URL_ZONE_EXTRA_DATA, new YzNetParams().put("touid", toUid),
                RespZonePersonalInfo.class);
    }

    /**
     * Puts a friend on the current user's blacklist.
     */
    public static ObservableWrapper<RespCancelDefriend> markBlackFriend(String toUid) {
        return YzNetUtils.submitRequest(HttpUrls.URL_ZONE_MARK_BLACK_FRIEND, new YzNetParams().put("touid", toUid),
                RespCancelDefriend.class);
    }

    /**
     * Takes a friend off the current user's blacklist; the answer names the set the friend is back in.
     */
    public static ObservableWrapper<RespCancelDefriend> cancelMarkBlackFriend(String toUid) {
        return YzNetUtils.submitRequest(HttpUrls.URL_ZONE_CANCEL_MARK_BLACK_FRIEND, new YzNetParams().put("touid", toUid),
                RespCancelDefriend.class);
    }

    /**
     * Reports a user for the given reason.
     */
    public static ObservableWrapper<BaseBean> reportUser(String toUid, String reason) {
        return YzNetUtils.submitRequest(HttpUrls.URL_REPORT_BAR, new YzNetParams().put("touid", toUid).put("reason", reason),
                BaseBean.class);
    }

    /**
     * One page (from 1) of a user's guards, biggest contribution first.
     */
    public static ObservableWrapper<GuardDataListEntity> getGuardList(String toUid, int page) {
        return YzNetUtils.submitRequest(HttpUrls.URL_GET_GURADS_LIST, new YzNetParams().put("touid", toUid).put("page", page),
                GuardDataListEntity.class);
    }

    /**
     * One page (from 1) of the users who follow a user.
     */
    public static ObservableWrapper<ZoneGetFenSiListEntity> getZoneFansList(String toUid, int page) {
        return YzNetUtils.submitRequest(HttpUrls.URL_ZONE_GET_FENSI_LIST, new YzNetParams().put("touid", toUid).put("page", page),
                ZoneGetFenSiListEntity.class);
    }

    /**
     * One page (from 1) of the users a user follows.
     */
    public static ObservableWrapper<ZoneGetFenSiListEntity> getZoneFollowList(String toUid, int page) {
        return YzNetUtils.submitRequest(HttpUrls.GET_PEOPLE_WHO_CARE_LIST, new YzNetParams().put("touid", toUid).put("page", page),
                ZoneGetFenSiListEntity.class);
    }

    /**
     * The current user's vehicles.
     */
    public static ObservableWrapper<RespZuojiaWarehouse> getZuojiaWarehouse() {
        return YzNetUtils.submitRequest(HttpUrls.URL_ZUOJIA_WAREHOSUE, new YzNetParams(), RespZuojiaWarehouse.class);
    }

    /**
     * Another user's vehicles.
     */
    public static ObservableWrapper<RespZuojiaWarehouse> getOtherZuojiaWarehouse(String toUid) {
        return YzNetUtils.submitRequest(HttpUrls.URL_OTHER_ZUOJIA_WAREHOUSE, new YzNetParams().put("touid", toUid),
                RespZuojiaWarehouse.class);
    }

    /**
     * Rides the current user's vehicle mid from now on.
     */
    public static ObservableWrapper<BaseBean> equipZuojia(String mid) {
        return YzNetUtils.submitRequest(HttpUrls.URL_ZUOJIA_EQUIP, new YzNetParams().put("mid", mid), BaseBean.class);
    }
}
