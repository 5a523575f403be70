package com.ixnetor.community.net;

import com.ixnetor.common.rx.ObservableWrapper;
import com.ixnetor.common.base.BaseBean;
import com.ixnetor.common.rx.RxProgressSubscriber;
import com.ixnetor.community.entity.biz.ThirdUserInfoBean;
import com.ixnetor.community.entity.net.AdvertisePicEntity;
import com.ixnetor.community.entity.net.ResgiterEntity;
import com.ixnetor.community.entity.net.RespCheckUpdate;
import com.ixnetor.community.entity.net.RespGiftList;
import com.ixnetor.community.entity.net.RespLogin;
import com.ixnetor.community.entity.net.RespMinePageBean;
import com.ixnetor.community.entity.net.RespRegister;
import com.ixnetor.community.entity.net.RespSyncMe;
import com.ixnetor.community.entity.net.RespSyncOthers;
import com.ixnetor.community.entity.net.RespUserConfig;

import java.io.File;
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
     * Login with phone and password; token is the one of the account logged in before, if any.
     */
    public static ObservableWrapper<RespLogin> login_v2(String phone, String password, String token) {
        YzNetParams params = new YzNetParams().put("phone", phone).put("password", password).put("oldToken", token);
        return YzNetUtils.submitRequest(HttpUrls.URL_USER_LOGIN_V2, params, RespLogin.class);
    }

    /**
     * Login with a QQ (1), WeChat (2) or Weibo (3) identity.
     */
    public static ObservableWrapper<RespLogin> requestThirdPlatLogin(String openId, int openType) {
        YzNetParams params = new YzNetParams().put("openId", openId).put("openType", openType);
        return YzNetUtils.submitRequest(HttpUrls.URL_THIRD_PLAT_LOGIN, params, RespLogin.class);
    }

    /**
     * The one-key login of a user invited by link: the link's hash registers and logs in.
     */
    public static ObservableWrapper<RespRegister> requestNewUserInvitedLogin(String hash) {
        YzNetParams params = new YzNetParams().put("hash", hash);
        return YzNetUtils.submitRequest(HttpUrls.URL_NEW_USER_INVATED_LOGIN, params, RespRegister.class);
    }

    /**
     * The profile of the account with this uid and token (which need not be stored yet).
     */
    public static ObservableWrapper<RespSyncMe> syncMyInfo(String uid, String token) {
        YzNetParams params = new YzNetParams().put("uid", uid).put("token", token);
        return YzNetUtils.submitRequest(HttpUrls.URL_SYNC_MY_INFO, params, RespSyncMe.class);
    }

    /**
     * Another user's profile, with whether that user is a friend and in which set.
     */
    public static ObservableWrapper<RespSyncOthers> syncOtherUserInfo(String uid) {
        YzNetParams params = new YzNetParams().put("touid", uid);
        return YzNetUtils.submitRequest(HttpUrls.URL_SYNC_USER_INFO, params, RespSyncOthers.class);
    }

    public static ObservableWrapper<RespUserConfig> requestUserConfig() {
        return YzNetUtils.submitRequest(HttpUrls.URL_GET_USER_CONFIG, new YzNetParams(), RespUserConfig.class);
    }

    /**
     * The launch advert; md5 is the one of the picture kept locally ("" when none).
     */
    public static ObservableWrapper<AdvertisePicEntity> getAdvertisePic(String md5) {
        YzNetParams params = new YzNetParams().put("md5", md5);
        return YzNetUtils.submitRequest(HttpUrls.URL_ADVERTISE_PIC, params, AdvertisePicEntity.class);
    }

    public static ObservableWrapper<File> downLoadFile(String url, String localFilePath) {
        return YzNetUtils.downLoadFile(url, new YzNetParams(), localFilePath);
    }

    /**
     * The live-room gift list; md5 is the key of the list kept locally (null when none). Code
     * RespGiftList.CODE_NEWEST_DATA answers that the kept list is current.
     */
    public static ObservableWrapper<RespGiftList> requestLiveGiftList(String md5) {
        YzNetParams params = new YzNetParams().put("md5", md5);
        return YzNetUtils.submitRequest(HttpUrls.URL_REQUEST_LIVE_GIFT_LIST, params, RespGiftList.class);
    }

    public static ObservableWrapper<RespGiftList> requestSingleChatGiftList(String md5) {
        YzNetParams params = new YzNetParams().put("md5", md5);
        return YzNetUtils.submitRequest(HttpUrls.URL_REQUEST_SINGLE_CHAT_GIFT_LIST, params, RespGiftList.class);
    }

    public static ObservableWrapper<RespGiftList> requestSingleLiveGiftList(String md5) {
        YzNetParams params = new YzNetParams().put("md5", md5);
        return YzNetUtils.submitRequest(HttpUrls.URL_REQUEST_SINGLE_LIVE_GIFT_LIST, params, RespGiftList.class);
    }

    /**
     * Registers a third-party identity with a nickname and an uploaded avatar file.
     */
    public static ObservableWrapper<RxProgressSubscriber.Progress<ResgiterEntity>> requestThirdPlatformRegister(String nickName, String[] filePath, ThirdUserInfoBean bean) {
        return YzNetUtils.uploadFile(HttpUrls.URL_THIRD_REGISTER, thirdRegisterParams(nickName, bean), nonEmptyPaths(filePath), new String[]{"face"}, ResgiterEntity.class);
    }

    /**
     * Registers a third-party identity with a nickname and the platform's avatar URL.
     */
    public static ObservableWrapper<ResgiterEntity> requestThirdPlatformRegister(String nickName, ThirdUserInfoBean bean) {
        YzNetParams params = thirdRegisterParams(nickName, bean).put("faceUrl", bean.getNetUrlFace());
        return YzNetUtils.submitRequest(HttpUrls.URL_THIRD_REGISTER, params, ResgiterEntity.class);
    }

    private static YzNetParams thirdRegisterParams(String nickName, ThirdUserInfoBean bean) {
        return new YzNetParams().put("nickname", nickName).put("sex", bean.userSex)
                .put("openId", bean.openId).put("openType", bean.openType).put("platuid", bean.uid);
    }

    /**
     * Registers a phone account (checked SMS code, password, nickname, sex) with an optional avatar
     * file; an empty path uploads no file.
     */
    public static ObservableWrapper<RxProgressSubscriber.Progress<ResgiterEntity>> requestResgiter(String phone, String smsCode, String password, String[] filePath, String nickName, int sex) {
        YzNetParams params = new YzNetParams().put("phone", phone).put("code", smsCode).put("password", password)
                .put("nickname", nickName).put("sex", sex);
        String[] paths = nonEmptyPaths(filePath);
        if (paths == null || allNull(paths)) {
            // No avatar: a plain form post, answered as one finished "upload".
            return YzNetUtils.submitRequest(HttpUrls.URL_USER_REGISTER_V2, params, ResgiterEntity.class)
                    .map(bean -> new RxProgressSubscriber.Progress<ResgiterEntity>(0, 0, bean));
        }
        return YzNetUtils.uploadFile(HttpUrls.URL_USER_REGISTER_V2, params, paths, new String[]{"face"}, ResgiterEntity.class);
    }

    private static String[] nonEmptyPaths(String[] filePath) {
        if (filePath == null) {
            return null;
        }
        String[] paths = new String[filePath.length];
        for (int i = 0; i < filePath.length; i++) {
            paths[i] = filePath[i] == null || filePath[i].isEmpty() ? null : filePath[i];
        }
        return paths;
    }

    private static boolean allNull(String[] paths) {
        for (String path : paths) {
            if (path != null) {
                return false;
            }
        }
        return true;
    }

    /**
     * Sends a register SMS code to the phone.
     */
    public static ObservableWrapper<BaseBean> requestRegisterSmsCode(String phone) {
        YzNetParams params = new YzNetParams().put("phone", phone);
        return YzNetUtils.submitRequest(HttpUrls.URL_ACCOUNT_USER_REGCAP_V2, params, BaseBean.class);
    }

    /**
     * Checks the register SMS code the phone received.
     */
    public static ObservableWrapper<BaseBean> checkRegisterSmsCode(String phone, String code) {
        YzNetParams params = new YzNetParams().put("phone", phone).put("code", code);
        return YzNetUtils.submitRequest(HttpUrls.URL_CHECK_SMS_CODE_V2, params, BaseBean.class);
    }

    /**
     * Whether a version newer than versionCode exists.
     */
    public static ObservableWrapper<RespCheckUpdate> checkUpdate(int versionCode) {
        YzNetParams params = new YzNetParams().put("versionCode", versionCode).put("platform", "android");
        return YzNetUtils.submitRequest(HttpUrls.URL_CHECK_UPDATE, params, RespCheckUpdate.class);
    }

    /**
     * A usage record: what happened (e.g. "normal" for the app coming to the front), the app
     * version, the device and an optional detail.
     */
    public static ObservableWrapper<BaseBean> logNormal(String type, String version, String device, String content) {
        YzNetParams params = new YzNetParams().put("type", type).put("version", version).put("device", device).put("content", content);
        return YzNetUtils.submitRequest(HttpUrls.URL_NORMAL_LOG, params, BaseBean.class);
    }

    /**
     * The data of the my-info page (level, fans, charm, riches, diamonds, guards).
     */
    public static ObservableWrapper<RespMinePageBean> getMyInfoPage() {
        return YzNetUtils.submitRequest(HttpUrls.URL_MY_IINFO_PAGE, new YzNetParams(), RespMinePageBean.class);
    }
}
