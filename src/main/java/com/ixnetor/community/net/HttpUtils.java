package com.ixnetor.community.net;

import com.ixnetor.common.rx.ObservableWrapper;
import com.ixnetor.common.base.BaseBean;
import com.ixnetor.community.entity.biz.UnBindingThirdEntity;
import com.ixnetor.community.entity.net.OnLineLevelRankEntity;
import com.ixnetor.community.entity.net.RechargeHotData;
import com.ixnetor.community.entity.net.RespOfficialVerifyBean;
import com.ixnetor.community.entity.net.RespPrivateLivePricesEntity;
import com.ixnetor.community.entity.net.RespSingleLiveSettingBean;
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
     * The recharge products (price in yuan and diamonds).
     */
    public static ObservableWrapper<RechargeHotData> getRechargeList() {
        return YzNetUtils.submitRequest(HttpUrls.URL_HOT_DATA_RECHARGE, new YzNetParams(), RechargeHotData.class);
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
     * The user's online-time level with its progress, and the rank of users by that level.
     */
    public static ObservableWrapper<OnLineLevelRankEntity> getOnlineLevelRank() {
        return YzNetUtils.submitRequest(HttpUrls.URL_GET_ONLINE_TIME_LEVEL_AND_RANK_LIST, new YzNetParams(), OnLineLevelRankEntity.class);
    }
}
