package com.ixnetor.community.net;

import com.ixnetor.common.base.BaseBean;
import com.ixnetor.common.rx.ObservableWrapper;
import com.ixnetor.common.rx.RxProgressSubscriber;
import com.ixnetor.community.entity.im.msgpush.LoopBroadcastBean;
import com.ixnetor.community.entity.net.QueryOrderBean;
import com.ixnetor.community.entity.net.RespCallConsumeBean;
import com.ixnetor.community.entity.net.RespPreOrderBean;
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
     * Orders a call from myUid to toUid (category 1 voice, 2 video): the order id, price a minute,
     * fees ratio, follow and free flags; code -100 when my diamonds do not pay the first minute.
     */
    public static ObservableWrapper<RespPreOrderBean> pre_ordrder_v2(long myUid, long toUid, int category) {
        return YzNetUtils.submitRequest(HttpUrls.URL_PRE_ORDRDER_V2, new YzNetParams()
                .put("fromuid", myUid).put("touid", toUid).put("category", category), RespPreOrderBean.class);
    }

    /**
     * The callee checks the order of an incoming call: code 1 while it is open (with the caller's
     * rich level and the snapshot interval), -3007 when the caller cancelled it.
     */
    public static ObservableWrapper<QueryOrderBean> query_ordrder_v2(int preId) {
        return YzNetUtils.submitRequest(HttpUrls.URL_QUERY_ORDRDER_V2, new YzNetParams().put("preid", preId), QueryOrderBean.class);
    }

    /**
     * Charges a minute of the logged-in user's current call (the server knows the caller's open
     * order): the diamonds left and whether they pay the next minute (checkpay).
     */
    public static ObservableWrapper<RespCallConsumeBean> requestCallConsume_v2() {
        return YzNetUtils.submitRequest(HttpUrls.URL_CALL_CONSUME_V2, new YzNetParams(), RespCallConsumeBean.class);
    }

    /**
     * The caller ends the call of order preId for the reason endtype.
     */
    public static ObservableWrapper<BaseBean> endCall_Caller(int endtype, int preId) {
        return YzNetUtils.submitRequest(HttpUrls.URL_CALLER_END_CALL, new YzNetParams()
                .put("endtype", endtype).put("preid", preId), BaseBean.class);
    }

    /**
     * The callee ends the call of order preId for the reason endtype.
     */
    public static ObservableWrapper<BaseBean> endCall_Receiver(int endtype, int preId) {
        return YzNetUtils.submitRequest(HttpUrls.URL_RECEVIER_END_CALL, new YzNetParams()
                .put("endtype", endtype).put("preid", preId), BaseBean.class);
    }

    /**
     * Uploads snapshots of the caller's video during the call of order preId (field "img" per file).
     */
    public static ObservableWrapper<RxProgressSubscriber.Progress<BaseBean>> uploadPicFromSinglelive(long uid, int preId, String[] paths) {
        String[] names = new String[paths.length];
        for (int i = 0; i < names.length; i++) {
            names[i] = "img";
        }
        return YzNetUtils.uploadFile(HttpUrls.URL_UPLOAD_IMG_FOR_SINGLELIVE, new YzNetParams().put("preid", preId), paths, names,
                BaseBean.class);
    }

    /**
     * Reports the end of call callId: its length in seconds, whether it could be paid (1) and the
     * reason it ended.
     */
    public static ObservableWrapper<BaseBean> endCall(long callId, long costTime, int isCanPay, int customEndCallReason) {
        return YzNetUtils.submitRequest(HttpUrls.URL_END_CALL, new YzNetParams().put("preid", callId).put("costtime", costTime)
                .put("iscanpay", isCanPay).put("reason", customEndCallReason), BaseBean.class);
    }
}
