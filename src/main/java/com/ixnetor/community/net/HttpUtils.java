package com.ixnetor.community.net;

import com.ixnetor.common.base.BaseBean;
import com.ixnetor.common.rx.ObservableWrapper;
import com.ixnetor.common.rx.RxProgressSubscriber;
import com.ixnetor.community.entity.im.msgpush.LoopBroadcastBean;
import com.ixnetor.community.entity.net.FamilyZoneEntity;
import com.ixnetor.community.entity.net.RespFamilyMemberWeekRankListBean;
import com.ixnetor.community.entity.net.RespFriend;
import com.ixnetor.community.entity.net.RespSet;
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
}
