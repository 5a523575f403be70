package com.ixnetor.community.net;

import com.ixnetor.common.base.BaseBean;
import com.ixnetor.common.rx.ObservableWrapper;
import com.ixnetor.community.entity.im.msgpush.LoopBroadcastBean;
import com.ixnetor.community.entity.net.HomePageRoomDataBean;
import com.ixnetor.community.entity.net.RespFriend;
import com.ixnetor.community.entity.net.RespSet;
import com.ixnetor.community.entity.net.RespSingleLiveBean;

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
     * One page of a room list of the home tab. type: 1 newest (live rooms, latest started first),
     * 2 hot (live rooms, hottest first), 3 care (the rooms of the anchors the user follows, live ones
     * first; with none, "recommend" holds anchors to follow), 4 new show (live rooms of new anchors).
     * With cache, a cached answer of the same request comes first.
     */
    public static ObservableWrapper<HomePageRoomDataBean> requestHomePageHouseByType(boolean cache, String cityCode, int page, int pageSize,
                                                                                   int type, String dataKey) {
        YzNetParams params = new YzNetParams()
                .put("type", type)
                .put("page", page)
                .put("pageSize", pageSize)
                .put("cityCode", cityCode)
                .put("dataKey", dataKey);
        return YzNetUtils.submitRequest(HttpUrls.REQUEST_HOUSE_LIST_BY_TYPE, true, cache, params, HomePageRoomDataBean.class);
    }

    /**
     * One page of the anchors near the user, nearest first: of the city cityCode (any city for 0),
     * of the sex given (-1 all, 0 women, 1 men), with their distance from location
     * ("latitude,longitude").
     */
    public static ObservableWrapper<HomePageRoomDataBean> requestNearByLive(boolean cache, int sex, int pageSize, String cityCode, int page,
                                                                          String location, String dataKey) {
        YzNetParams params = new YzNetParams()
                .put("sex", sex)
                .put("page", page)
                .put("pageSize", pageSize)
                .put("cityCode", cityCode)
                .put("location", location)
                .put("dataKey", dataKey);
        return YzNetUtils.submitRequest(HttpUrls.URL_NEAR_BY, true, cache, params, HomePageRoomDataBean.class);
    }

    /**
     * One page of the rooms of the anchors that userId follows, live ones first.
     */
    public static ObservableWrapper<HomePageRoomDataBean> getCareRoomList(boolean cache, String userId, int page, int pageSize) {
        YzNetParams params = new YzNetParams()
                .put("userId", userId)
                .put("page", page)
                .put("pageSize", pageSize);
        return YzNetUtils.submitRequest(HttpUrls.URL_ZONE_GET_CARE_ROOM_LIST, true, cache, params, HomePageRoomDataBean.class);
    }

    /**
     * Follows several anchors at once (uids separated by commas).
     */
    public static ObservableWrapper<BaseBean> careAnchors(String uids) {
        return YzNetUtils.submitRequest(HttpUrls.URL_MUTILE_CARE_ANCHOR, new YzNetParams().put("uids", uids), BaseBean.class);
    }

    /**
     * One page of a one-to-one live list. type: 1 hot (the anchors with one-to-one video, online
     * ones first, most liked first), 2 newest (the same anchors, latest opened first).
     */
    public static ObservableWrapper<RespSingleLiveBean> getSingleLiveList(int type, int page, int pageSize) {
        YzNetParams params = new YzNetParams()
                .put("type", type)
                .put("page", page)
                .put("pageSize", pageSize);
        return YzNetUtils.submitRequest(HttpUrls.URL_SINGLEA_LIVE_GET_DATA_BY_TYPE, params, RespSingleLiveBean.class);
    }
}
