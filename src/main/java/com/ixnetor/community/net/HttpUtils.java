package com.ixnetor.community.net;

import com.ixnetor.common.base.BaseBean;
import com.ixnetor.common.rx.ObservableWrapper;
import com.ixnetor.community.entity.biz.SearchFriendListBean;
import com.ixnetor.community.entity.im.msgpush.LoopBroadcastBean;
import com.ixnetor.community.entity.net.RespAddFriendVerifyInfoBean;
import com.ixnetor.community.entity.net.RespChangeSet;
import com.ixnetor.community.entity.net.RespFriend;
import com.ixnetor.community.entity.net.RespFriendApplyList;
import com.ixnetor.community.entity.net.RespSet;
import com.ixnetor.community.entity.net.RespSyncContact;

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
     * Moves a friend to another of my sets.
     */
    public static ObservableWrapper<RespChangeSet> changeFriendSet(String fuid, String toSetId) {
        return YzNetUtils.submitRequest(HttpUrls.URL_CHANGE_GROUP, new YzNetParams().put("fuid", fuid).put("setId", toSetId),
                RespChangeSet.class);
    }

    /**
     * Sets my remark for a friend ("" removes it).
     */
    public static ObservableWrapper<BaseBean> modifyRemarkName(String fuid, String remark) {
        return YzNetUtils.submitRequest(HttpUrls.URL_MODIFY_MARKNAME, new YzNetParams().put("fuid", fuid).put("remarkName", remark),
                BaseBean.class);
    }

    /**
     * Ends the friendship of myUid and fid (on both sides).
     */
    public static ObservableWrapper<BaseBean> deleteFriend(String myUid, String fid) {
        return YzNetUtils.submitRequest(HttpUrls.URL_DELETE_FRIEND, new YzNetParams().put("uid", myUid).put("fid", fid),
                BaseBean.class);
    }

    /**
     * Users whose nickname or id matches the keyword, a page (from 1) at a time.
     */
    public static ObservableWrapper<SearchFriendListBean> requestHomeSearchAddFriend(String keyword, int cityCode, int page) {
        return YzNetUtils.submitRequest(HttpUrls.URL_SEARCH_ADD_FRIEND,
                new YzNetParams().put("keyword", keyword).put("cityCode", cityCode).put("page", page), SearchFriendListBean.class);
    }

    /**
     * What adding this user asks: the diamonds of the gift sent with the application (0: none).
     */
    public static ObservableWrapper<RespAddFriendVerifyInfoBean> getAddFriendVerifyInfo(String touid) {
        return YzNetUtils.submitRequest(HttpUrls.URL_FRIEND_APPLY_GIFT_LIST, new YzNetParams().put("touid", touid),
                RespAddFriendVerifyInfoBean.class);
    }

    /**
     * Asks touid to become my friend; applyWay says where I asked from (1 zone, 2 room, 3 search,
     * 4 contacts).
     */
    public static ObservableWrapper<BaseBean> sendFriendRequest(String touid, String reason, int applyWay) {
        return YzNetUtils.submitRequest(HttpUrls.URL_SEND_FRIEND_REQUEST,
                new YzNetParams().put("touid", touid).put("reason", reason).put("applyWay", applyWay), BaseBean.class);
    }

    /**
     * Asks touid to become my friend with the gift the server asks for (its diamonds are paid).
     */
    public static ObservableWrapper<BaseBean> sendFriendNeedGiftRequest(String touid, String reason, int applyWay, int diamond) {
        return YzNetUtils.submitRequest(HttpUrls.URL_SEND_FRIEND_NEED_GIFT_REQUEST,
                new YzNetParams().put("touid", touid).put("reason", reason).put("applyWay", applyWay).put("diamond", diamond),
                BaseBean.class);
    }

    /**
     * The applications to become my friend, a page (from 1) at a time.
     */
    public static ObservableWrapper<RespFriendApplyList> getFriendApplyList(int page) {
        return YzNetUtils.submitRequest(HttpUrls.URL_FRIEND_APPLY, new YzNetParams().put("page", page), RespFriendApplyList.class);
    }

    /**
     * Accepts (accept true, into my set setId) or refuses fuid's application.
     */
    public static ObservableWrapper<BaseBean> handleFriendApply(String fuid, boolean accept, String setId) {
        return YzNetUtils.submitRequest(HttpUrls.URL_HANDLE_FRIEND_APPLY,
                new YzNetParams().put("fuid", fuid).put("state", accept ? 1 : 2).put("setId", setId), BaseBean.class);
    }

    /**
     * Sends the phone's contacts (a JSON array of {name, phone}); the answer names the users among
     * them.
     */
    public static ObservableWrapper<RespSyncContact> uploadContacts(String contactsJson) {
        return YzNetUtils.submitRequest(HttpUrls.URL_UPLOAD_CONTACTS, new YzNetParams().put("contacts", contactsJson),
                RespSyncContact.class);
    }
}
