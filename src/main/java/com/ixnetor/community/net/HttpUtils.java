package com.ixnetor.community.net;

import android.net.Uri;

import com.ixnetor.common.rx.ObservableWrapper;
import com.ixnetor.common.rx.RxProgressSubscriber;
import com.ixnetor.community.entity.net.RespGetHongbaoDetail;
import com.ixnetor.community.entity.net.RespGettingRedPacket;
import com.ixnetor.community.entity.net.RespSendHongbao;
import com.ixnetor.community.entity.net.RespSingleLiveSettingBean;
import com.ixnetor.community.entity.net.UploadImgEntity;
import com.ixnetor.community.entity.im.msgpush.LoopBroadcastBean;
import com.ixnetor.community.entity.net.RespFriend;
import com.ixnetor.community.entity.net.RespSet;

import java.io.File;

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
     * Downloads url into the file localPath. A query in url is sent as request parameters.
     */
    public static ObservableWrapper<File> downLoadFile(String url, String localPath) {
        YzNetParams params = new YzNetParams();
        String base = url;
        int query = url == null ? -1 : url.indexOf('?');
        if (query >= 0) {
            base = url.substring(0, query);
            Uri uri = Uri.parse(url);
            for (String name : uri.getQueryParameterNames()) {
                params.put(name, uri.getQueryParameter(name));
            }
        }
        return YzNetUtils.downLoadFile(base, params, localPath);
    }

    /**
     * The voice and video call settings (switches, prices) of the user uid.
     */
    public static ObservableWrapper<RespSingleLiveSettingBean> getSingleLiveSettingData(long uid) {
        return YzNetUtils.submitRequest(HttpUrls.URL_GET_SINGLE_LIVE_SUER_SETTING_DATA, new YzNetParams().put("touid", uid),
                RespSingleLiveSettingBean.class);
    }

    /**
     * Grabs the chat red packet bId; a command red packet needs its command.
     */
    public static ObservableWrapper<RespGettingRedPacket> requestGetHongBao(String bId, String command) {
        return YzNetUtils.submitRequest(HttpUrls.URL_RECEIVE_HONGBAO, new YzNetParams().put("bid", bId).put("command", command),
                RespGettingRedPacket.class);
    }

    /**
     * What the chat red packet bId held and who grabbed it.
     */
    public static ObservableWrapper<RespGetHongbaoDetail> requestHongbaoDetail(String bId) {
        return YzNetUtils.submitRequest(HttpUrls.URL_HONGBAO_DETAIL, new YzNetParams().put("bid", bId), RespGetHongbaoDetail.class);
    }

    /**
     * Sends a chat red packet of diamond diamonds to touid (charged to me): type 1 plain, 2 with a
     * command the receiver must send to grab it; content is its greeting.
     */
    public static ObservableWrapper<RespSendHongbao> sendHongBao(String touid, int diamond, int type, String content,
                                                                 String command) {
        return YzNetUtils.submitRequest(HttpUrls.URL_SEND_HONGBAO, new YzNetParams().put("touid", touid).put("diamond", diamond)
                .put("type", type).put("content", content).put("command", command), RespSendHongbao.class);
    }

    /**
     * Uploads the picture of a chat message; the answer's imgkey names it for chatFileUrl.
     */
    public static ObservableWrapper<RxProgressSubscriber.Progress<UploadImgEntity>> uploadChatPicture(String path) {
        return YzNetUtils.uploadFile(HttpUrls.URL_UPLOAD_IMG, new YzNetParams(), new String[]{path}, new String[]{"img"},
                UploadImgEntity.class);
    }

    /**
     * Uploads the voice of a chat message; the answer's imgkey names it for chatFileUrl.
     */
    public static ObservableWrapper<RxProgressSubscriber.Progress<UploadImgEntity>> uploadChatVoice(String path) {
        return YzNetUtils.uploadFile(HttpUrls.URL_UPLOAD_VOICE, new YzNetParams(), new String[]{path}, new String[]{"voice"},
                UploadImgEntity.class);
    }

    /**
     * Where an uploaded chat file is downloaded from: its original, or (small) its thumbnail.
     */
    public static String chatFileUrl(String key, boolean small) {
        return HttpUrls.URL_CDN_HEAD + "/chat/file.html?key=" + Uri.encode(key) + (small ? "&size=small" : "");
    }
}
