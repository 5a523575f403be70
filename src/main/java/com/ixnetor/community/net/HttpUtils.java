package com.ixnetor.community.net;

import com.ixnetor.common.base.BaseBean;
import com.ixnetor.common.rx.ObservableWrapper;
import com.ixnetor.community.entity.biz.SearchFriendListBean;
import com.ixnetor.community.entity.net.OnLineLevelRankEntity;
import com.ixnetor.community.entity.ranklist.FamilyRankListBean;
import com.ixnetor.community.entity.ranklist.HeatRankListBean;
import com.ixnetor.community.entity.ranklist.OnLineRankListBean;
import com.ixnetor.community.entity.ranklist.RankListAreaBean;
import com.ixnetor.community.entity.ranklist.WeekStarRankListBean;
import com.ixnetor.community.entity.im.msgpush.LoopBroadcastBean;
import com.ixnetor.community.entity.net.HomePageRoomDataBean;
import com.ixnetor.community.entity.net.RespAddFriendVerifyInfoBean;
import com.ixnetor.community.entity.net.RespChangeSet;
import com.ixnetor.community.entity.net.RespFriend;
import com.ixnetor.community.entity.net.RespFriendApplyList;
import com.ixnetor.community.entity.net.RespSet;
import com.ixnetor.community.entity.net.RespSingleLiveBean;
import com.ixnetor.community.entity.net.RespSyncContact;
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
import android.net.Uri;
import com.ixnetor.community.entity.net.RespGetHongbaoDetail;
import com.ixnetor.community.entity.net.RespGettingRedPacket;
import com.ixnetor.community.entity.net.RespSendHongbao;
import com.ixnetor.community.entity.net.RespSingleLiveSettingBean;
import com.ixnetor.community.entity.net.UploadImgEntity;
import com.ixnetor.community.entity.net.GuardDataListEntity;
import com.ixnetor.community.entity.net.OtherZoneHamePageDataEntity;
import com.ixnetor.community.entity.net.RespCancelDefriend;
import com.ixnetor.community.entity.net.RespZuojiaWarehouse;
import com.ixnetor.community.entity.net.ZoneGetFenSiListEntity;
import com.ixnetor.community.entity.net.ZoneHomeDataEntity;
import com.ixnetor.community.entity.net.zone.RespVideoAudioEntity;
import com.ixnetor.community.entity.net.zone.RespVideoUpLoadEntity;
import com.ixnetor.community.entity.net.zone.RespZonePersonalInfo;
import com.ixnetor.community.entity.net.ImIpAndPort;
import com.ixnetor.community.entity.net.room.RespHongbaoConfig;
import com.ixnetor.community.entity.biz.UnBindingThirdEntity;
import com.ixnetor.community.entity.net.RechargeHotData;
import com.ixnetor.community.entity.net.RespOfficialVerifyBean;
import com.ixnetor.community.entity.net.RespPrivateLivePricesEntity;
import com.ixnetor.community.entity.net.TaskEntity;
import com.ixnetor.community.entity.net.ThirdAccountBindBean;
import com.ixnetor.community.entity.net.VerifyBean;
import com.ixnetor.community.entity.net.invite.InviteIncomeList;
import com.ixnetor.community.entity.net.invite.RespDirectInviteRankOneLevelBean;
import com.ixnetor.community.entity.net.invite.RespDirectInviteRankSecondLevelBean;
import com.ixnetor.community.entity.net.invite.RespInvitationIntegralRank;
import com.ixnetor.community.entity.net.invite.RespInviteIncomeBillBean;
import com.ixnetor.community.entity.net.invite.RespIxneTorLevelBean;
import com.ixnetor.community.entity.net.invite.RespTreasurePageBean;
import com.ixnetor.community.entity.net.invite.RespUserIncomeBean;
import com.ixnetor.community.entity.net.invite.RespUserInviteBean;
import com.ixnetor.community.entity.net.pay.PayOrderBean;
import com.ixnetor.community.entity.net.pay.RechargeOrderQueryRequest;
import com.ixnetor.community.entity.net.pay.RespDiamondRecordBean;
import com.ixnetor.community.entity.net.pay.RespIncomeAccountBean;
import com.ixnetor.community.entity.net.QueryOrderBean;
import com.ixnetor.community.entity.net.RespCallConsumeBean;
import com.ixnetor.community.entity.net.RespPreOrderBean;
import com.ixnetor.community.entity.net.FamilyZoneEntity;
import com.ixnetor.community.entity.net.RespFamilyMemberWeekRankListBean;
import com.ixnetor.community.entity.net.RoomFamilyMemberEntity;
import com.ixnetor.community.entity.net.RoomRecommendAnchorEntity;
import com.ixnetor.community.entity.net.familygroup.RespApplyQuitFamilyEntity;
import com.ixnetor.community.entity.net.familygroup.RespFamilyAgreementEntity;
import com.ixnetor.community.entity.net.familygroup.RespFamilyConfig;
import com.ixnetor.community.entity.net.familygroup.RespFamilyGroupApplication;
import com.ixnetor.community.entity.net.familygroup.RespFamilyGroupList;
import com.ixnetor.community.entity.net.familygroup.RespSearchFamilyGroup;
import com.ixnetor.community.entity.net.familygroup.RespSearchFamilyGroupMember;
import com.ixnetor.community.helper.HostManager;
import com.ixnetor.community.util.OkHttpUtils;
import java.security.KeyManagementException;
import java.security.NoSuchAlgorithmException;
import okhttp3.Callback;
import okhttp3.Request;
import com.ixnetor.community.entity.biz.RespSendText;
import com.ixnetor.community.entity.biz.RespStreamingStarted;
import com.ixnetor.community.entity.hotdata.RespMotoringList;
import com.ixnetor.community.entity.net.RespHongbaoList;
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

    /**
     * A rank request; cache: show the stored answer first, then the server's.
     */
    private static <T extends BaseBean> ObservableWrapper<T> rankRequest(String url, boolean cache, YzNetParams params, Class<T> cls) {
        return YzNetUtils.submitRequest(url, true, cache, params, cls);
    }

    /**
     * The overall rich list: page (from 1) of the snapshot datakey ("" for a new one).
     */
    public static ObservableWrapper<OnLineRankListBean> getRichRankList(boolean cache, String datakey, int page) {
        return rankRequest(HttpUrls.URL_RANK_RICH, cache, new YzNetParams().put("datakey", datakey).put("page", page),
                OnLineRankListBean.class);
    }

    /**
     * The rich list of today (day 0) or yesterday (day -1).
     */
    public static ObservableWrapper<OnLineRankListBean> getRichDayList(int day, boolean cache) {
        return rankRequest(HttpUrls.URL_RICH_RANK_DAY_LIST, cache, new YzNetParams().put("day", day), OnLineRankListBean.class);
    }

    /**
     * The rich list of this week (lastweek 0) or last week (-1).
     */
    public static ObservableWrapper<OnLineRankListBean> getRichWeekList(boolean cache, int lastweek, int page) {
        return rankRequest(HttpUrls.URL_RICH_LIST_WEEK, cache, new YzNetParams().put("lastweek", lastweek).put("page", page),
                OnLineRankListBean.class);
    }

    /**
     * The overall charm list: page (from 1) of the snapshot datakey ("" for a new one).
     */
    public static ObservableWrapper<OnLineRankListBean> getCharmRankList(boolean cache, String datakey, int page) {
        return rankRequest(HttpUrls.URL_RANK_CHARM, cache, new YzNetParams().put("datakey", datakey).put("page", page),
                OnLineRankListBean.class);
    }

    /**
     * The charm list of today (day 0) or yesterday (day -1).
     */
    public static ObservableWrapper<OnLineRankListBean> getCharmDayRankList(int day, boolean cache) {
        return rankRequest(HttpUrls.URL_RANK_CHARM_DAY, cache, new YzNetParams().put("day", day), OnLineRankListBean.class);
    }

    /**
     * The charm list of this week (lastweek 0) or last week (-1).
     */
    public static ObservableWrapper<OnLineRankListBean> getCharmWeekList(int lastweek, boolean cache) {
        return rankRequest(HttpUrls.URL_CHARM_RANK_WEEK_LIST, cache, new YzNetParams().put("lastweek", lastweek),
                OnLineRankListBean.class);
    }

    /**
     * The family ranks of this week (week "0") or last week ("-1"), a page (from 1) at a time.
     */
    public static ObservableWrapper<FamilyRankListBean> getFamilyWeekList(String week, boolean cache, int page) {
        return rankRequest(HttpUrls.URL_FAMILY_RANK_LIST, cache, new YzNetParams().put("week", week).put("page", page),
                FamilyRankListBean.class);
    }

    /**
     * The charm (type 2) or rich (type 1) list of an area: page (from 1) of the snapshot datakey.
     */
    public static ObservableWrapper<OnLineRankListBean> getAreaRankList(int areaId, String dataKey, int page, int type, boolean cache) {
        return rankRequest(HttpUrls.URL_AREA_RANK_LIST, cache,
                new YzNetParams().put("areaId", areaId).put("datakey", dataKey).put("page", page).put("type", type),
                OnLineRankListBean.class);
    }

    /**
     * This week's receivers of each week-star gift.
     */
    public static ObservableWrapper<WeekStarRankListBean> getWeekStarRankList(boolean cache) {
        return rankRequest(HttpUrls.URL_RANK_LIST_WEEK_STAR, cache, new YzNetParams(), WeekStarRankListBean.class);
    }

    /**
     * The invitation income list of the given type.
     */
    public static ObservableWrapper<OnLineRankListBean> getInviteIncomRankList(int type, boolean cache) {
        return rankRequest(HttpUrls.URL_INVITATION_INCOME_RANK_LIST, cache, new YzNetParams().put("type", type),
                OnLineRankListBean.class);
    }

    /**
     * The areas the charm and rich lists can be narrowed to.
     */
    public static ObservableWrapper<RankListAreaBean> getAreaList() {
        return YzNetUtils.submitRequest(HttpUrls.URL_AREA_LIST, new YzNetParams(), RankListAreaBean.class);
    }

    /**
     * Who sent touid the most (guiren and guards): type 3 today, 1 this week, 2 this month, 0
     * overall; a page (from 1) at a time.
     */
    public static ObservableWrapper<OnLineRankListBean> getProtectedRankList(String touid, int page, int type) {
        return YzNetUtils.submitRequest(HttpUrls.URL_RANK_PROTECT,
                new YzNetParams().put("touid", touid).put("page", page).put("type", type), OnLineRankListBean.class);
    }

    /**
     * The heat of the anchor touid's room: its top senders and the anchor's heat rank.
     */
    public static ObservableWrapper<HeatRankListBean> getHeatRankList(String touid) {
        return YzNetUtils.submitRequest(HttpUrls.URL_RANK_HEAT_DEGREE, new YzNetParams().put("touid", touid), HeatRankListBean.class);
    }

    /**
     * My online level and experience, with the online-level ranks (a page, from 1, at a time).
     */
    public static ObservableWrapper<OnLineLevelRankEntity> getOnlineLevelRankList(int page) {
        return YzNetUtils.submitRequest(HttpUrls.URL_GET_ONLINE_TIME_LEVEL_AND_RANK_LIST, new YzNetParams().put("page", page),
                OnLineLevelRankEntity.class);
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
     * Uploads a video to the current user's zone (listed there, unchecked at first): the video
     * verification's upload. downUrl is its path on the file host.
     */
    public static ObservableWrapper<RxProgressSubscriber.Progress<RespVideoUpLoadEntity>> uploadZoneVideo(String path) {
        return YzNetUtils.uploadFile(HttpUrls.URL_ZONE_UPLOAD_VIDE, new YzNetParams(), new String[]{path}, new String[]{"video"},
                RespVideoUpLoadEntity.class);
    }

    /**
     * Uploads the voice intro of the current user's zone, seconds long: the voice verification's
     * upload. The voice upload of the chat, with the voice's length.
     */
    public static ObservableWrapper<RxProgressSubscriber.Progress<RespVideoUpLoadEntity>> uploadZoneVoice(String path, int seconds) {
        return YzNetUtils.uploadFile(HttpUrls.URL_UPLOAD_VOICE, new YzNetParams().put("mediaSize", seconds), new String[]{path},
                new String[]{"voice"}, RespVideoUpLoadEntity.class);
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


    /**
     * The third-party accounts (openType 1 QQ, 2 WeChat, 3 Weibo) bound to the logged-in user.
     */
    public static ObservableWrapper<ThirdAccountBindBean> getThirdBindInfo() {
        return YzNetUtils.submitRequest(HttpUrls.URL_GET_THIRD_BIND_INFO, new YzNetParams(), ThirdAccountBindBean.class);
    }

    /**
     * Binds a third-party identity to the logged-in user.
     */
    public static ObservableWrapper<BaseBean> bindThirdAccount(int openType, String openId, String nickname, String face) {
        YzNetParams params = new YzNetParams().put("openType", openType).put("openId", openId)
                .put("nickname", nickname).put("face", face);
        return YzNetUtils.submitRequest(HttpUrls.URL_BIND_THIRD_LOGIN, params, BaseBean.class);
    }

    public static ObservableWrapper<UnBindingThirdEntity> unbindThirdAccount(int openType) {
        YzNetParams params = new YzNetParams().put("openType", openType);
        return YzNetUtils.submitRequest(HttpUrls.URL_UNBIND_THIRD_LOGIN, params, UnBindingThirdEntity.class);
    }

    /**
     * Ends the logged-in user's session on the server (its token stops working).
     */
    public static ObservableWrapper<BaseBean> logout() {
        return YzNetUtils.submitRequest(HttpUrls.URL_EXIT, new YzNetParams(), BaseBean.class);
    }

    /**
     * The one-to-one live settings: switches, prices, default type and verification states.
     */
    public static ObservableWrapper<RespSingleLiveSettingBean> getSingleLiveSetting() {
        return YzNetUtils.submitRequest(HttpUrls.URL_GET_SINGLE_LIVE_SUER_SETTING_DATA, new YzNetParams(), RespSingleLiveSettingBean.class);
    }

    /**
     * The prices (diamonds a minute) a one-to-one live may be set to.
     */
    public static ObservableWrapper<RespPrivateLivePricesEntity> getPrivateLivePriceList() {
        return YzNetUtils.submitRequest(HttpUrls.URL_PRIVATE_LIVE_PRICES_LIST, new YzNetParams(), RespPrivateLivePricesEntity.class);
    }

    /**
     * Saves the one-to-one live settings; switches 1 on, 0 off; defaultType 1 voice, 2 video.
     */
    public static ObservableWrapper<BaseBean> setSingleLiveConfig(int audioSwitch, int videoSwitch, int audioPrice, int videoPrice, int defaultType) {
        YzNetParams params = new YzNetParams().put("audioSwitch", audioSwitch).put("videoSwitch", videoSwitch)
                .put("audioPrice", audioPrice).put("videoPrice", videoPrice).put("defaultType", defaultType);
        return YzNetUtils.submitRequest(HttpUrls.URL_SET_SINGLE_LIVE_CONFIG, params, BaseBean.class);
    }

    /**
     * Applies for the official voice (anchorType 1) or video (2) one-to-one live verification.
     * Code -3002: steps unfinished, listed by the result's flags.
     */
    public static ObservableWrapper<RespOfficialVerifyBean> applyOfficialAuth(int anchorType) {
        YzNetParams params = new YzNetParams().put("anchorType", anchorType);
        return YzNetUtils.submitRequest(HttpUrls.URL_APPLY_OFFICIAL_AUTH, params, RespOfficialVerifyBean.class);
    }

    /**
     * The user's verification steps (keys "phone", "identity"; state 1 done, 0 not).
     */
    public static ObservableWrapper<VerifyBean> getUserAuths() {
        return YzNetUtils.submitRequest(HttpUrls.URL_USER_VERIFY, new YzNetParams(), VerifyBean.class);
    }

    /**
     * Sends the code that binding this phone asks for.
     */
    public static ObservableWrapper<BaseBean> getBindPhoneCode(String phone) {
        YzNetParams params = new YzNetParams().put("phone", phone);
        return YzNetUtils.submitRequest(HttpUrls.URL_BIND_CODE, params, BaseBean.class);
    }

    public static ObservableWrapper<BaseBean> bindPhone(String phone, String code) {
        YzNetParams params = new YzNetParams().put("phone", phone).put("code", code);
        return YzNetUtils.submitRequest(HttpUrls.URL_BIND_finish, params, BaseBean.class);
    }

    /**
     * Submits the real name and the identity card number.
     */
    public static ObservableWrapper<BaseBean> submitIdentity(String realName, String idNumber) {
        YzNetParams params = new YzNetParams().put("realName", realName).put("idNumber", idNumber);
        return YzNetUtils.submitRequest(HttpUrls.URL_REAL_NAME_APPROVE_SUBMIT_VERIFY_INFO, params, BaseBean.class);
    }

    /**
     * The treasure (invitation) page: incomes, invite level and ratios, the user's inviter.
     */
    public static ObservableWrapper<RespTreasurePageBean> getTreasurePage() {
        return YzNetUtils.submitRequest(HttpUrls.URL_INVITE_TREASURE_URL, new YzNetParams(), RespTreasurePageBean.class);
    }

    /**
     * Binds the inviter whose id the user entered.
     */
    public static ObservableWrapper<BaseBean> bindInviter(String inviterUid) {
        YzNetParams params = new YzNetParams().put("inviter", inviterUid);
        return YzNetUtils.submitRequest(HttpUrls.URL_INVITE_CHECK, params, BaseBean.class);
    }

    /**
     * The invitation income, one record per paying invited user (page from 1).
     */
    public static ObservableWrapper<RespUserIncomeBean> getInviteIncomeDetail(int page) {
        YzNetParams params = new YzNetParams().put("page", page);
        return YzNetUtils.submitRequest(HttpUrls.URL_INVITE_USER_INCOME_URL, params, RespUserIncomeBean.class);
    }

    /**
     * The users the user invited (page from 1).
     */
    public static ObservableWrapper<RespUserInviteBean> getInviteDetail(int page) {
        YzNetParams params = new YzNetParams().put("page", page);
        return YzNetUtils.submitRequest(HttpUrls.URL_INVITE_USER_DETAIL_URL, params, RespUserInviteBean.class);
    }

    /**
     * The income bill, one line a day.
     */
    public static ObservableWrapper<RespInviteIncomeBillBean> getInviteIncomeBill() {
        return YzNetUtils.submitRequest(HttpUrls.URL_INVITE_INCOME_BILL, new YzNetParams(), RespInviteIncomeBillBean.class);
    }

    /**
     * The invite level, its progress and what the next level needs.
     */
    public static ObservableWrapper<RespIxneTorLevelBean> getIxneTorLevel() {
        return YzNetUtils.submitRequest(HttpUrls.URL_IXNETOR_LEVEL, new YzNetParams(), RespIxneTorLevelBean.class);
    }

    /**
     * The directly invited users by what they brought (page from 1).
     */
    public static ObservableWrapper<RespDirectInviteRankOneLevelBean> getDirectInviteRank(int page) {
        YzNetParams params = new YzNetParams().put("page", page);
        return YzNetUtils.submitRequest(HttpUrls.DIRECT_INVITATE_INCOME_ONE_LEVEL_RANK_LIST, params, RespDirectInviteRankOneLevelBean.class);
    }

    /**
     * The users that the user's invited user inviterUid invited in turn.
     */
    public static ObservableWrapper<RespDirectInviteRankSecondLevelBean> getSecondInviteRank(String inviterUid) {
        YzNetParams params = new YzNetParams().put("touid", inviterUid);
        return YzNetUtils.submitRequest(HttpUrls.DIRECT_INVITATE_INCOME_SECOND_LEVEL_RANK_LIST, params, RespDirectInviteRankSecondLevelBean.class);
    }

    /**
     * The anchors the user invited, by what they brought (page from 1).
     */
    public static ObservableWrapper<InviteIncomeList> getAnchorInviteIncome(int page) {
        YzNetParams params = new YzNetParams().put("page", page);
        return YzNetUtils.submitRequest(HttpUrls.URL_ANCHOR_INCOME, params, InviteIncomeList.class);
    }

    /**
     * The rank of all users by invitation score, with the user's own place.
     */
    public static ObservableWrapper<RespInvitationIntegralRank> getInviteIntegralRank() {
        return YzNetUtils.submitRequest(HttpUrls.URL_INVITE_INTEGRAL_RANK, new YzNetParams(), RespInvitationIntegralRank.class);
    }

    /**
     * The income account (tickets and what they are worth) and its withdrawals.
     */
    public static ObservableWrapper<RespIncomeAccountBean> getIncomeAccount() {
        return YzNetUtils.submitRequest(HttpUrls.URL_WITHDRAW_RECORD, new YzNetParams(), RespIncomeAccountBean.class);
    }

    /**
     * Withdraws tickets to the bound WeChat account.
     */
    public static ObservableWrapper<BaseBean> withdrawToWechat(int tickets) {
        YzNetParams params = new YzNetParams().put("tickets", tickets);
        return YzNetUtils.submitRequest(HttpUrls.URL_WX_WITHDRAW, params, BaseBean.class);
    }

    /**
     * Exchanges tickets for diamonds.
     */
    public static ObservableWrapper<BaseBean> exchangeTicketsToDiamond(int tickets) {
        YzNetParams params = new YzNetParams().put("tickets", tickets);
        return YzNetUtils.submitRequest(HttpUrls.URL_ZHAIQUAN_EXCHANGE_DIAMOND, params, BaseBean.class);
    }

    /**
     * The diamond balance and the recharge orders.
     */
    public static ObservableWrapper<RespDiamondRecordBean> getDiamondRecord() {
        return YzNetUtils.submitRequest(HttpUrls.URL_RECHARGE_RECORD, new YzNetParams(), RespDiamondRecordBean.class);
    }

    /**
     * Creates a recharge order for amount yuan buying diamond diamonds, to be paid with payType
     * (PayType.value); the result carries the order id and what the wallet needs.
     */
    public static ObservableWrapper<PayOrderBean> createRechargeOrder(int amount, int diamond, int payType) {
        YzNetParams params = new YzNetParams().put("amount", amount).put("diamond", diamond).put("payType", payType);
        return YzNetUtils.submitRequest(HttpUrls.URL_PAY, params, PayOrderBean.class);
    }

    /**
     * Whether the order is paid (code 1; the diamonds are then on the account).
     */
    public static ObservableWrapper<RechargeOrderQueryRequest> queryRechargeOrder(String orderId) {
        YzNetParams params = new YzNetParams().put("orderId", orderId);
        return YzNetUtils.submitRequest(HttpUrls.URL_RECHARGE_ORDER_QUERY, params, RechargeOrderQueryRequest.class);
    }

    /**
     * The daily tasks with their awards and states.
     */
    public static ObservableWrapper<TaskEntity> getTaskList() {
        return YzNetUtils.submitRequest(HttpUrls.GET_ROOM_TASK, new YzNetParams(), TaskEntity.class);
    }

    /**
     * Takes the award of a finished task.
     */
    public static ObservableWrapper<BaseBean> getTaskAward(int tid) {
        YzNetParams params = new YzNetParams().put("tid", tid);
        return YzNetUtils.submitRequest(HttpUrls.URL_ACQUIRE_COIN_GET_AWARD, params, BaseBean.class);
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


    /**
     * One batch of families to join; each call of page 1 brings the next batch ("change batch").
     */
    public static ObservableWrapper<RespFamilyGroupList> requestFamilyGroupList(int page, int pageSize) {
        return YzNetUtils.submitRequest(HttpUrls.URL_QUEST_FAMILY_GROUP_LIST,
                new YzNetParams().put("page", page).put("pagesize", pageSize), RespFamilyGroupList.class);
    }

    /**
     * The families whose name contains the key (or whose id is the key).
     */
    public static ObservableWrapper<RespSearchFamilyGroup> requestSearchFamilyGroup(String key) {
        return YzNetUtils.submitRequest(HttpUrls.URL_SEARCH_FAMILY_GROUP, new YzNetParams().put("key", key), RespSearchFamilyGroup.class);
    }

    /**
     * One page of the members of a family whose nickname contains the key (or whose id is the key).
     */
    public static ObservableWrapper<RespSearchFamilyGroupMember> requestSearchFamilyGroupMember(String familyId, int page, String key) {
        return YzNetUtils.submitRequest(HttpUrls.URL_SEARCH_FAMILY_GROUP_MEMBER,
                new YzNetParams().put("familyid", familyId).put("page", page).put("key", key), RespSearchFamilyGroupMember.class);
    }

    /**
     * One page of the members of a family, the leader first.
     */
    public static ObservableWrapper<RespSearchFamilyGroupMember> requestFamilyGroupMemberList(String familyId, int page) {
        return YzNetUtils.submitRequest(HttpUrls.URL_REQUEST_FAMILY_GROUP_MEMBER_LIST,
                new YzNetParams().put("familyid", familyId).put("page", page), RespSearchFamilyGroupMember.class);
    }

    /**
     * The leader invites a member to take the family over; costs diamonds (code -100: too few).
     */
    public static ObservableWrapper<BaseBean> requestTransferFamilyGroup(String memberId) {
        return YzNetUtils.submitRequest(HttpUrls.URL_FAMILY_TRANSFER_PROCESS, new YzNetParams().put("memberid", memberId), BaseBean.class);
    }

    /**
     * The invitee accepts the family transfer invitation applyId (the APPLYID of its notice, type
     * 26) and becomes the family's leader.
     */
    public static ObservableWrapper<BaseBean> requestAcceptFamilyTransfer(int applyId) {
        return YzNetUtils.submitRequest(HttpUrls.URL_INVITE_TRANSFER_FAMILY_GROUP, new YzNetParams().put("applyid", applyId), BaseBean.class);
    }

    /**
     * Which family buttons the user may see.
     */
    public static ObservableWrapper<RespFamilyConfig> requestFamilyConfig() {
        return YzNetUtils.submitRequest(HttpUrls.URL_FAMILY_CONFIG, new YzNetParams(), RespFamilyConfig.class);
    }

    /**
     * Sends an SMS code to the phone a new family binds.
     */
    public static ObservableWrapper<BaseBean> requestBindingPhoneMsmCode(String phone) {
        return YzNetUtils.submitRequest(HttpUrls.URL_FAMILY_BIND_CODE, new YzNetParams().put("phone", phone), BaseBean.class);
    }

    /**
     * Creates a family: the form's fields and the ID photos (parts "image1".."imageN").
     */
    public static ObservableWrapper<RxProgressSubscriber.Progress<BaseBean>> requestCreateFamilyGroup(String familyname, String realname, String phone,
            String verifycode, String settlement, String payaccount, String accountname, String bank, String area, String idcard, String[] image) {
        YzNetParams params = new YzNetParams().put("familyname", familyname).put("realname", realname).put("phone", phone)
                .put("verifycode", verifycode).put("settlement", settlement).put("payaccount", payaccount)
                .put("accountname", accountname).put("bank", bank).put("area", area).put("idcard", idcard);
        String[] names = new String[image.length];
        for (int i = 0; i < image.length; i++) {
            names[i] = "image" + (i + 1);
        }
        return YzNetUtils.uploadFile(HttpUrls.URL_CREATE_FAMILY_GROUP, params, image, names, BaseBean.class);
    }

    /**
     * The bank list (a plain JSON file on the file host: {"bank": [...]}), handed to the callback
     * on OkHttp's thread.
     */
    public static void requestBanks(Callback callback) throws NoSuchAlgorithmException, KeyManagementException {
        Request request = new Request.Builder().get().url(HostManager.INSTANCE.releaseUrl(HttpUrls.URL_BANK_LIST)).build();
        OkHttpUtils.getOkHttp().newCall(request).enqueue(callback);
    }

    /**
     * A family's zone: its data and the user's relation to it.
     */
    public static ObservableWrapper<FamilyZoneEntity> requestFamilyZone(String familyId) {
        return YzNetUtils.submitRequest(HttpUrls.URL_FAMILY_ZONE_PAGE, new YzNetParams().put("familyid", familyId), FamilyZoneEntity.class);
    }

    /**
     * The leader publishes the family's notice.
     */
    public static ObservableWrapper<BaseBean> requestUpdateFamilyNotice(String familyId, String notice) {
        return YzNetUtils.submitRequest(HttpUrls.URL_FAMILY_ZONE_UPDATE_NOTICE,
                new YzNetParams().put("familyid", familyId).put("notice", notice), BaseBean.class);
    }

    /**
     * The family members ranked by their bonds of this week (lastweek 0) or last week (1).
     */
    public static ObservableWrapper<RespFamilyMemberWeekRankListBean> requestFamilyMemberWeekRank(String familyId, int lastweek) {
        return YzNetUtils.submitRequest(HttpUrls.URL_FAMILY_ZONE_MEMBER_WEEK_RANK_LIST,
                new YzNetParams().put("familyid", familyId).put("lastweek", lastweek), RespFamilyMemberWeekRankListBean.class);
    }

    /**
     * Applies to join a family; its leader approves or denies.
     */
    public static ObservableWrapper<BaseBean> requestJoinFamilyGroup(String familyId) {
        return YzNetUtils.submitRequest(HttpUrls.URL_REQUEST_JOIN_FAMILY_GROUP, new YzNetParams().put("familyid", familyId), BaseBean.class);
    }

    /**
     * The agreement shown before applying to join a family.
     */
    public static ObservableWrapper<RespFamilyAgreementEntity> requestJoinFamilyAgreement(String familyId) {
        return YzNetUtils.submitRequest(HttpUrls.URL_JOIN_FAMILY_AGREEMENT, new YzNetParams().put("familyid", familyId), RespFamilyAgreementEntity.class);
    }

    /**
     * The agreement shown before creating a family, with the user's bound phone.
     */
    public static ObservableWrapper<RespFamilyAgreementEntity> requestCreateFamilyAgreement() {
        return YzNetUtils.submitRequest(HttpUrls.URL_CREATE_FAMILY_AGREEMENT, new YzNetParams(), RespFamilyAgreementEntity.class);
    }

    /**
     * The agreement shown before applying to leave the family.
     */
    public static ObservableWrapper<RespFamilyAgreementEntity> requestExitFamilyAgreement() {
        return YzNetUtils.submitRequest(HttpUrls.URL_EXIT_FAMILY_AGREEMENT, new YzNetParams(), RespFamilyAgreementEntity.class);
    }

    /**
     * Applies to leave the family; the answer's time is when the exit takes effect.
     */
    public static ObservableWrapper<RespApplyQuitFamilyEntity> requestApplyQuitFamily() {
        return YzNetUtils.submitRequest(HttpUrls.URL_APPLY_QUIT_FAMILY, new YzNetParams(), RespApplyQuitFamilyEntity.class);
    }

    /**
     * Withdraws the application to leave the family.
     */
    public static ObservableWrapper<BaseBean> requestCancelQuitFamilyApply() {
        return YzNetUtils.submitRequest(HttpUrls.URL_CANCEL_QUIT_FAMILY_APPLY, new YzNetParams(), BaseBean.class);
    }

    /**
     * One page of the applications to join the leader's family.
     */
    public static ObservableWrapper<RespFamilyGroupApplication> requestFamilyApplicationList(int page) {
        return YzNetUtils.submitRequest(HttpUrls.URL_FAMILY_APPLICATION_LIST, new YzNetParams().put("page", page), RespFamilyGroupApplication.class);
    }

    /**
     * The leader approves (state 1) or denies (state -1) a user's application to join.
     */
    public static ObservableWrapper<BaseBean> requestProcessApplication(String applicantUid, int state) {
        return YzNetUtils.submitRequest(HttpUrls.URL_PROCESS_APPLICATION,
                new YzNetParams().put("applyuid", applicantUid).put("state", state), BaseBean.class);
    }

    /**
     * The family anchor a room recommends.
     */
    public static ObservableWrapper<RoomRecommendAnchorEntity> getRecommendAnchor(int roomId) {
        return YzNetUtils.submitRequest(HttpUrls.URL_RECOMMEND_ANCHOR, new YzNetParams().put("roomId", roomId), RoomRecommendAnchorEntity.class);
    }

    /**
     * The members of the family of a room's anchor (code -8510: the anchor has no family).
     */
    public static ObservableWrapper<RoomFamilyMemberEntity> getFamilyList(int roomId) {
        return YzNetUtils.submitRequest(HttpUrls.URL_GET_FAMILY_LIST, new YzNetParams().put("roomId", roomId), RoomFamilyMemberEntity.class);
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
        return likeRoom(String.valueOf(uid));
    }

    public static ObservableWrapper<BaseBean> cancelFollow(int uid) {
        return unlikeRoom(String.valueOf(uid));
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
     * Send a gift to a user (in a room: its anchor); num is the count, liveType where it is sent.
     */
    public static ObservableWrapper<RespSendGift> sendGift(long toUid, int gid, int num, String giftListMd5, int roomId) {
        return YzNetUtils.submitRequest(HttpUrls.URL_SEND_GIFT, new YzNetParams().put("toUid", toUid)
                .put("gid", gid).put("num", num).put("md5", giftListMd5).put("roomId", roomId), RespSendGift.class);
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
