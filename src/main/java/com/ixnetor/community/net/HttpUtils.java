package com.ixnetor.community.net;

import com.ixnetor.common.base.BaseBean;
import com.ixnetor.common.rx.ObservableWrapper;
import com.ixnetor.community.entity.im.msgpush.LoopBroadcastBean;
import com.ixnetor.community.entity.net.ImIpAndPort;
import com.ixnetor.community.entity.net.RespFriend;
import com.ixnetor.community.entity.net.RespSet;
import com.ixnetor.community.entity.net.room.RespHongbaoConfig;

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
     * The IM server's address (ip, port) and the key the IM login must show (pwd).
     */
    public static ObservableWrapper<ImIpAndPort> getImIpAndPort() {
        return YzNetUtils.submitRequest(HttpUrls.URL_GETTING_IM_IP_AND_PORT, new YzNetParams(), ImIpAndPort.class);
    }

    /**
     * Reports that the push pushid reached the user (type 1: received).
     */
    public static ObservableWrapper<BaseBean> pushReachStatics(String pushid, int type) {
        return YzNetUtils.submitBaseRequest(HttpUrls.URL_PUSH_REACH_STATISTICS, new YzNetParams().put("pushid", pushid).put("type", type));
    }

    /**
     * The red packet configuration (config.waittime, config.time).
     */
    public static ObservableWrapper<RespHongbaoConfig> getHongbaoConfig() {
        return YzNetUtils.submitRequest(HttpUrls.URL_RED_PACKET_CONFIG, new YzNetParams(), RespHongbaoConfig.class);
    }
}
