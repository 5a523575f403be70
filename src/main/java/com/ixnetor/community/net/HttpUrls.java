/*
 * Builds the full addresses the app uses for server requests and web pages, each as a static
 * string made by joining a host prefix to a fixed path. The prefixes come from
 * HostManager.INSTANCE and YzConfig, read once when the class is first initialized. Every address
 * below is then concatenated from one prefix and a path, in declaration order, during that same
 * initialization. Most addresses use the local-server prefix; payment, web, H5, red-packet, file
 * and the lvdou prefix each serve a smaller group. Nothing is recomputed afterwards, so the host
 * sources must be ready before any field here is first read.
 */
package com.ixnetor.community.net;

import com.ixnetor.community.helper.HostManager;
import com.ixnetor.community.helper.YzConfig;

/**
 * Has only static fields and no methods. Reading any of them triggers class initialization, which
 * runs every initializer from top to bottom and calls each host getter once. No field is a
 * compile-time constant, because each initializer calls a method or reads a non-final field. So no
 * value is copied into calling classes at compile time; every caller reads what initialization
 * produced.
 */
public class HttpUrls {
    /**
     * Non-final, so other code may assign a new value at run time. Its initial value is whatever
     * getPhotoHost returns at the moment this class is initialized.
     */
    public static String ALI_SERVER_ADDRESS = HostManager.INSTANCE.getPhotoHost();

    /**
     * Prefix for most addresses in this class. It is non-final, but reassigning it later changes
     * only this field. The final addresses below were concatenated during class initialization and
     * keep the earlier prefix. For example, with a header value H, URL_IXNETOR_LOGIN holds H +
     * "/user/login.html" for the life of the class, whatever this field is set to afterwards.
     */
    public static String URL_LOCAL_HEAD = YzConfig.getUrlLocalHeader();// 本地服务器URL
    /**
     * Payment-side prefix, used here by four addresses: the Alipay config, the order page, the
     * diamond-price hot data and the Taobao top-up. Each prefix must stay declared above every
     * field that uses it. The compiler rejects a simple-name forward reference in a static
     * initializer. A class-qualified one would read null, and the address would then start with
     * the text "null".
     */
    public static final String URL_ACCOUNTS_HEAD = HostManager.INSTANCE.getPayHost();
    /**
     * Web-page prefix for agreement, help, ranking-explanation and numbered page addresses. The
     * joining adds no separator, so a prefix ending in "/" would give addresses containing "//".
     */
    public static final String URL_WEB_HEAD = HostManager.INSTANCE.getWebHost();
    /**
     * File-host prefix, used in this class only by the bank list JSON address at the end.
     */
    public static final String URL_CDN_HEAD = HostManager.INSTANCE.getFileHost();
    /**
     * H5 prefix, used in this class only by the change-bound-phone page.
     */
    public static final String URL_H5_HEAD = HostManager.INSTANCE.getH5Host();
    /**
     * Red-packet prefix, used only for fetching a packet and its detail list. Sending a packet and
     * its config go through the local prefix instead.
     */
    public static final String URL_REDPACKET_HEAD = HostManager.INSTANCE.getRedpacket();
    /**
     * The lvdou prefix serves five addresses: SMS code check, password code, platform
     * registration, recharge order query and the WeChat pay config.
     */
    public static final String URL_LVDOU_HEAD = HostManager.INSTANCE.getLvDouHost();

    /**
     * These three account and family addresses use the local prefix, while the SMS check and
     * registration just below use the lvdou prefix. Changing one host moves only its own group.
     */
    public static final String URL_GET_FIND_PWD_SMS_CODE = URL_LOCAL_HEAD + "/account/user/findpwdcap.html";
    public static final String URL_RESET_PWD = URL_LOCAL_HEAD + "/account/user/resetpassword.html";
    public static final String URL_CREATE_FAMILY_GROUP = URL_LOCAL_HEAD + "/family/create/v2.html";
    /**
     * Paths on this host end in ".do" rather than ".html". Each address must keep its own prefix
     * and suffix together.
     */
    public static final String URL_VERIFY_SMS_CODE = URL_LVDOU_HEAD + "/yzcomm/checkCap.do";
    public static final String URL_GET_MSG_CODE2 = URL_LVDOU_HEAD + "/yzcomm/getpw.do";
    public static final String URL_REGISTER_PLATFORM = URL_LVDOU_HEAD + "/yzcomm/reg.do";
    public static final String URL_RECHARGE_ORDER_QUERY  = URL_LVDOU_HEAD + "/order/query.do";
    /**
     * The Alipay config is fetched from the payment host, but the WeChat config on the next line
     * comes from the lvdou host. The two pay configs therefore depend on different host settings.
     */
    public static final String URL_GET_ALIPAY_CONFIG = URL_ACCOUNTS_HEAD +"/pay/conf/alipay.do";
    public static final String URL_GET_WECHAT_CONFIG = URL_LVDOU_HEAD +"/pay/conf/weixin/yz.do";
    /**
     * Order creation goes to the payment host. Its path uses ".html", unlike the ".do" config
     * paths beside it.
     */
    public static final String URL_PAY = URL_ACCOUNTS_HEAD + "/order/new.html";
    /**
     * This field and the web pages down to URL_YABO_CHAT_WITH_PAST are non-final. Any one can be
     * replaced at run time without touching the others. Each starts as the web prefix joined to
     * its path.
     */
    public static String URL_ANCHOR_LIVE_MANAGE_RULES = URL_WEB_HEAD + "/regulation.html";
    public static String URL_GAME = URL_WEB_HEAD + "/mygame.html";
    public static String URL_USER_AGGREMENT = URL_WEB_HEAD + "/agreement/comm.html";
    public static String URL_HELP = URL_WEB_HEAD+ "/app/help.html";
    public static String URL_ABOUT_IXNETOR_PIG_STORY = URL_WEB_HEAD+ "/about/pig.html";
    public static String URL_YABO_CHAT_WITH_PAST = URL_WEB_HEAD+ "/article/past.html";
    /**
     * A complete literal address with no prefix, so it never follows HostManager or YzConfig. It
     * is also non-final and can be reassigned like the web pages above it.
     */
    public static String URL_DEBUG_YABO_CHAT_WITH_PAST = "http://test.web.sample-host.example/article/past.html";
    /**
     * The friend SMS addresses share the local prefix. For example, URL_SEND_SMS is the header
     * value followed by "/friend/sendsms.html".
     */
    public static final String URL_SEND_SMS = URL_LOCAL_HEAD + "/friend/sendsms.html";
    /**
     * Alipay account binding is a two-step pair: "/third/ali/bind/param.html" here and
     * "/third/ali/bind/result.html" on the next line. The auth URL and auth check below follow the
     * same pairing under "/third/ali/auth/".
     */
    public static final String URL_ALI_LOGIN = URL_LOCAL_HEAD + "/third/ali/bind/param.html";
    public static final String URL_ALI_VERIFY = URL_LOCAL_HEAD + "/third/ali/bind/result.html";
    public static final String URL_ZHIMA_URL = URL_LOCAL_HEAD + "/third/ali/auth/getAuthUrl.html";
    public static final String URL_ZHIMA_AUTH_CHECK = URL_LOCAL_HEAD + "/third/ali/auth/checkAuth.html";
    public static final String URL_FRIEND_UPSMS = URL_LOCAL_HEAD + "/friend/upsms.html";

    /**
     * Friend remarks are updated under "/friendremark/", a different path root from the "/friend/"
     * addresses around it.
     */
    public static final String URL_UPDATE_FRIEND_MARK = URL_LOCAL_HEAD + "/friendremark/update.html";

    /**
     * Points at "/mgr/stop.html" on the local server.
     */
    public static final String URL_TEST_XIABO = URL_LOCAL_HEAD + "/mgr/stop.html";
    /**
     * The plain apply path and the "/friend/apply/v2.html" path on the next line are two separate
     * endpoints held by two fields. Changing one leaves the other as it is.
     */
    public static final String URL_SEND_FRIEND_REQUEST = URL_LOCAL_HEAD + "/friend/apply.html";
    public static final String URL_SEND_FRIEND_NEED_GIFT_REQUEST = URL_LOCAL_HEAD + "/friend/apply/v2.html";
    /**
     * Looks up a bar by hot spot under "/bar/". It is declared here, away from the other hot-spot
     * addresses further down.
     */
    public static final String URL_GET_BAR_BY_TOPIC_ID = URL_LOCAL_HEAD + "/bar/getBarByHotSpot.html";
    public static final String URL_HANDLE_FRIEND_APPLY = URL_LOCAL_HEAD + "/friend/add.html";
    /**
     * The live config is read from the "/setting/" path group, like the user config and the
     * hot-data addresses.
     */
    public static final String URL_LIVE_CONFIG = URL_LOCAL_HEAD + "/setting/liveconfig.html";
    /**
     * Holds the same string as URL_ZONE_UPDATE_REMARK. They are two fields, so editing one path
     * does not change the other.
     */
    public static final String URL_MODIFY_MARKNAME = URL_LOCAL_HEAD + "/friend/upmarkname.html";
    /**
     * The single private live room is created under "/room/", separate from the "/chatWith/"
     * addresses used later for one-to-one calls.
     */
    public static final String URL_CREATE_SINGLE_PRIVATE_LIVE = URL_LOCAL_HEAD + "/room/privatelive.html";

    /**
     * These three friend-management addresses sit under "/friend/" and "/setting/" on the local
     * server.
     */
    public static final String URL_CHANGE_GROUP = URL_LOCAL_HEAD+"/friend/upgroup.html";
    public static final String URL_GET_USER_CONFIG = URL_LOCAL_HEAD+"/setting/config.html";
    public static final String URL_ADD_ACQ = URL_LOCAL_HEAD+"/friend/addremark.html";

    /**
     * The WeChat and Alipay withdrawals and the withdraw record share the "/withdraw/" root.
     */
    public static final String URL_WX_WITHDRAW = URL_LOCAL_HEAD+"/withdraw/wx.html";
    public static final String URL_ALIPAY_WITHDRAW = URL_LOCAL_HEAD+"/withdraw/alipay.html";
    public static final String URL_WITHDRAW_RECORD = URL_LOCAL_HEAD+"/withdraw/record.html";
    /**
     * Bond exchange is also under "/withdraw/", as are the coin exchange, trade and recharge
     * records that follow.
     */
    public static final String URL_EXCHANGE_ZHAIBOND = URL_LOCAL_HEAD+"/withdraw/bond.html";

    /**
     * The coin exchange path ends in "/withdraw/coin.html". The consume and recharge records below
     * read "/withdraw/trade.html" and "/withdraw/recharge.html".
     */
    public static final String URL_EXCHANGE_ZHAIBI = URL_LOCAL_HEAD+"/withdraw/coin.html";
    public static final String URL_CONSUME_RECORD = URL_LOCAL_HEAD+"/withdraw/trade.html";
    public static final String URL_RECHARGE_RECORD = URL_LOCAL_HEAD+"/withdraw/recharge.html";
    /**
     * Contact search uses "/user/search.html", and the wider search further down uses
     * "/user/searchmore.html". These are distinct paths.
     */
    public static final String URL_SEARCH_CONTACT = URL_LOCAL_HEAD+"/user/search.html";
    public static final String URL_GET_SET_URL = URL_LOCAL_HEAD+"/friend/set.html";
    /**
     * Friend sync lives under "/sync/", with the user-info and own-info syncs below.
     */
    public static final String URL_GET_FRIENDS_URL = URL_LOCAL_HEAD + "/sync/friend.html";

    /**
     * The referrer recharge goes to "/payorder/" on the local server, not to the payment prefix.
     */
    public static final String URL_SEARCH_ADD_FRIEND = URL_LOCAL_HEAD + "/user/searchmore.html";
    public static final String URL_REFERRER_RECHARGE = URL_LOCAL_HEAD + "/payorder/recommend.html";
    /**
     * URL_SYNC_USER_INFO and URL_SYNC_MY_INFO differ only in the last path segment: "userinfo"
     * against "me".
     */
    public static final String URL_SYNC_USER_INFO = URL_LOCAL_HEAD + "/sync/userinfo.html";
    public static final String URL_SYNC_MY_INFO = URL_LOCAL_HEAD + "/sync/me.html";

    /**
     * Sending and receiving a hongbao use "/gift/sendbonus.html" and "/gift/getbonus.html". The
     * detail address further down uses "/gift/getbonusinfo.html".
     */
    public static final String URL_SEND_HONGBAO = URL_LOCAL_HEAD + "/gift/sendbonus.html";
    public static final String URL_RECEIVE_HONGBAO = URL_LOCAL_HEAD + "/gift/getbonus.html";
    /**
     * Asking for a gift is a separate "/gift/seek.html" endpoint.
     */
    public static final String URL_ASK_FOR_GIFT = URL_LOCAL_HEAD + "/gift/seek.html";
    /**
     * The push-rate and watch-state stat addresses both post to "/stat/" on the local server.
     */
    public static final String URL_UP_LIVE_SPEED_LOG = URL_LOCAL_HEAD + "/stat/pushrate.html"; //上传房间直播上行速度
    public static final String URL_VIEWER_PLAY_LOG = URL_LOCAL_HEAD + "/stat/watchstate.html";//上传观众观看直播状态
    /**
     * Three gift-sending endpoints exist: "/gift/send/v2.html" for rooms, "/im/gifts.html" for IM
     * and "/chatWith/sendgift.html" for single live. Each is a separate field.
     */
    public static final String URL_SEND_GIFT = URL_LOCAL_HEAD + "/gift/send/v2.html";
    public static final String URL_SEND_GIFT_IM = URL_LOCAL_HEAD + "/im/gifts.html";
    public static final String URL_SEND_GIFT_SINGLE_LIVE = URL_LOCAL_HEAD +"/chatWith/sendgift.html";


    /**
     * The hongbao detail and the push-live stat sit apart from their groups but follow the same
     * local-prefix pattern.
     */
    public static final String URL_HONGBAO_DETAIL = URL_LOCAL_HEAD + "/gift/getbonusinfo.html";
    public static final String URL_PUSH_LOG = URL_LOCAL_HEAD + "/stat/pushlive.html";

    /***************************** 注册/登录 **************************/

    public static final String URL_IXNETOR_LOGIN = URL_LOCAL_HEAD + "/user/login.html";
    /**
     * Third-party login, binding and unbinding all go under "/third/". The plain login just above
     * uses "/user/login.html".
     */
    public static final String URL_THIRD_PLAT_LOGIN = URL_LOCAL_HEAD + "/third/login.html";
    public static final String URL_BIND_THIRD_LOGIN = URL_LOCAL_HEAD + "/third/bindaccount.html";
    public static final String URL_UNBIND_THIRD_LOGIN = URL_LOCAL_HEAD + "/third/unbind.html";
    /**
     * Ends with "?", so any text appended to this string becomes the query part. For example,
     * adding "a=1" gives "...readybind.html?a=1".
     */
    public static final String URL_BIND_PHONE = URL_LOCAL_HEAD + "/withdraw/phone/readybind.html?";
    /**
     * Only this address uses the H5 prefix, so the change-phone page follows getH5Host rather than
     * the local header.
     */
    public static final String URL_CHANGE_BIND_PHONE = URL_H5_HEAD+"/replacePhone/index.html";
    /**
     * Reads the current third-party binding info from "/third/getaccount.html".
     */
    public static final String URL_GET_THIRD_BIND_INFO = URL_LOCAL_HEAD + "/third/getaccount.html";
    /*************************** 注册/登录 **************************/
    /***********************************日志汇报*******************************/
    public static final String URL_NORMAL_LOG = URL_LOCAL_HEAD + "/stat/log";
    /**
     * Share logging is a sibling of the normal log path, with the same bare "/stat/" form.
     */
    public static final String URL_SHARE_LOG = URL_LOCAL_HEAD + "/stat/share";
    /***********************************日志汇报*******************************/

    public static final String URL_CHECK_UPDATE = URL_LOCAL_HEAD + "/update/yz";

    /**
     * Uploading contacts goes through "/sync/", while reading them goes through
     * "/friend/contacts.html".
     */
    public static final String URL_UPLOAD_CONTACTS = URL_LOCAL_HEAD + "/sync/contacts.html";
    public static final String URL_CONTACTS = URL_LOCAL_HEAD + "/friend/contacts.html";

    /*********************** 第三方登入 *************************/

    public static final String URL_GET_THIRD_AUTH_CODE = URL_LOCAL_HEAD + "/qq/checkTel.html";
    /**
     * The QQ telephone check and password check are under "/qq/". Third-party registration uses
     * "/third/reg.html".
     */
    public static final String URL_GET_THIRD_CHECK_PWD = URL_LOCAL_HEAD + "/qq/checkpwd.html";
    public static final String URL_THIRD_REGISTER = URL_LOCAL_HEAD + "/third/reg.html";
    /**
     * Account registration goes to "/user/reg.html" here. A separate "/account/user/reg.html"
     * address is declared near the end.
     */
    public static final String URL_REGISTER_IXNETOR = URL_LOCAL_HEAD + "/user/reg.html";
    /**
     * The password change path is under "/setting/", not under "/account/".
     */
    public static final String URL_MODIFY_PWD = URL_LOCAL_HEAD + "/setting/updatecode.html";

    /**
     * 检验邀请码
     */
    public static final String URL_INVITE_CHECK = URL_LOCAL_HEAD + "/user/invcheck.html";

    /*********************** 第三方登入 *************************/
    /*********************创建直播RoomModule*******************/
    public static final String URL_GET_ADDRESS = URL_LOCAL_HEAD + "/room/getcitycode.html";
    /**
     * Live creation uses "/room/createnew.html". CREATE_ROOM_URL below uses "/room/create.html", a
     * different endpoint.
     */
    public static final String URL_CREATE_LIVE = URL_LOCAL_HEAD + "/room/createnew.html";
    /*********************创建直播RoomModule*******************/
    /*********************校验主播实名认证是否通过*******************/
    public static final String URL_ROOM_CHECKAUTH_PHONE_AND_REAL_NAME_APPROVE = URL_LOCAL_HEAD + "/room/checkAuth.html";
    /*********************校验主播实名认证是否通过*******************/

    /****************************实名认证******************************/
    public static final String URL_UPLOAD_REAL_NAME_PHOTO = URL_LOCAL_HEAD + "/user/rnanew.html";
    /**
     * The three real-name checks share "/user/": third-party auth type, submitted info and the
     * phone code.
     */
    public static final String URL_REAL_NAME_APPROVE_THIRD_TYPE = URL_LOCAL_HEAD + "/user/checkthirdauth.html";
    public static final String URL_REAL_NAME_APPROVE_SUBMIT_VERIFY_INFO = URL_LOCAL_HEAD + "/user/checksubinfo.html";
    /**
     * The phone code for real-name approval is requested from "/user/obtainauthcode.html".
     */
    public static final String URL_REAL_NAME_APPROVE_PHONE_VERIFICATION_CODE = URL_LOCAL_HEAD + "/user/obtainauthcode.html";
    /******************* 亚宅直播 ****************************/

    public static final String URL_GET_BAR_HOME = URL_LOCAL_HEAD + "/bar/barHome.html";
    /**
     * The bar socket address is fetched through the room-enter path, not a "/bar/" path.
     */
    public static final String URL_GET_BAR_SOCK_ADDR = URL_LOCAL_HEAD + "/room/enter.html";
    /**
     * Image uploads go to "/upload/img.html". The zone and single-live image uploads below use
     * their own paths.
     */
    public static final String URL_UPLOAD_IMG = URL_LOCAL_HEAD + "/upload/img.html";
    /**
     * The camp list addresses share the "/camp/" root; the camp is called "zhai" in the field
     * names.
     */
    public static final String URL_GET_RECOMMEND_ZHAI_LIST = URL_LOCAL_HEAD + "/camp/getCampList.html";
    public static final String URL_GET_JOINED_ZHAI_LIST = URL_LOCAL_HEAD + "/camp/getUserCamp.html";
    public static final String URL_CREATE_ZHAI = URL_LOCAL_HEAD + "/camp/createCamp.html";
    /**
     * Setting and deleting the other boss form a matched pair under "/camp/".
     */
    public static final String URL_SET_OTHER_BOSS = URL_LOCAL_HEAD + "/camp/setOtherBoss.html";
    public static final String URL_DELETE_OTHER_BOSS = URL_LOCAL_HEAD + "/camp/delOtherBoss.html";
    /**
     * The add and delete records of zhai gold differ only in "recordAdd" against "recordDel".
     */
    public static final String URL_GET_ZHAI_GOLD_ADD_RECORD = URL_LOCAL_HEAD + "/camp/recordAdd.html";
    public static final String URL_GET_ZHAI_GOLD_DEL_RECORD = URL_LOCAL_HEAD + "/camp/recordDel.html";
    public static final String URL_GET_ZHAI_GOLD_ALLOCATION = URL_LOCAL_HEAD + "/camp/allocationList.html";
    /**
     * Allocating zhai gold posts to "/camp/allocat.html". The allocation list on the line above
     * reads from "/camp/allocationList.html".
     */
    public static final String URL_ALLOCATE_ZHAI_GOLD_TO_OTHER_BOSS = URL_LOCAL_HEAD + "/camp/allocat.html";
    /**
     * The camp invite list and inviting a room are both under "/camp/". Inviting a user into a bar
     * goes through "/room/inv.html".
     */
    public static final String URL_INVITE_ZHAI_BAR = URL_LOCAL_HEAD + "/camp/inviteBarList.html";
    public static final String URL_INVITE_ROOM_JOIN_ZHAI = URL_LOCAL_HEAD + "/camp/inviteBar.html";
    public static final String URL_INVITE_USER_JOIN_BAR = URL_LOCAL_HEAD + "/room/inv.html";
    /**
     * The camp member list is read from "/camp/getCampUserList.html", with the trailing character
     * written exactly as in the literal.
     */
    public static final String URL_GET_ZHAI_MEMBER_LIST = URL_LOCAL_HEAD + "/camp/getCampUserList.html ";

    /**
     * Coin task info and the task prize share "/task/". The manager list sits between them but
     * uses "/room/".
     */
    public static final String URL_ACQUIRE_COIN_TASK_INFO = URL_LOCAL_HEAD + "/task/info.html";
    public static final String URL_GET_MANAGER_LIST = URL_LOCAL_HEAD + "/room/getLiveControl.html";

    /**
     * Holds the same string as GET_Share_Prize: "/task/prize.html" on the local server.
     */
    public static final String URL_ACQUIRE_COIN_GET_AWARD = URL_LOCAL_HEAD + "/task/prize.html";
    /**
     * Share awards are listed and claimed under "/user/award/".
     */
    public static final String URL_ACQUIRE_COIN_SHARE_LIST = URL_LOCAL_HEAD + "/user/award/getlist.html";
    public static final String URL_ACQUIRE_COIN_GET_SHARE_AWARD = URL_LOCAL_HEAD + "/user/award/getaward.html";

    /**
     * Private bars and camp bars are created through different "/bar/" endpoints.
     */
    public static final String URL_CREATE_ROOM = URL_LOCAL_HEAD + "/bar/createPrivateBar.html";
    public static final String URL_CREATE_DIRECT_ROOM = URL_LOCAL_HEAD + "/bar/createCampBar.html";
    /**
     * Bar members and bar applicants are listed from two separate paths.
     */
    public static final String URL_GET_ROOM_MEMBER_LIST = URL_LOCAL_HEAD + "/bar/getBarUserList.html";
    public static final String URL_GET_ROOM_APPLY_USER_LIST = URL_LOCAL_HEAD + "/bar/getBarApplyUserList.html";
    /**
     * Member removal and post setting act on a bar under "/bar/".
     */
    public static final String URL_DELETE_MEMBER_FORM_BAR = URL_LOCAL_HEAD + "/bar/delBarUser.html";
    public static final String URL_SET_BAR_MEMBER_POST = URL_LOCAL_HEAD + "/bar/setPost.html";
    /**
     * The camp invite bar list is under "/camp/" here. URL_GET_ENTER_ZHAI_LIST below uses a
     * "/bar/" path with the same final segment.
     */
    public static final String URL_CAMP_INVITE_LIST = URL_LOCAL_HEAD + "/camp/campInviteBarList.html";
    /**
     * The apply switch, user-apply check and bar disband share the "/bar/" root.
     */
    public static final String URL_SWITCH_APPLY_FLAG = URL_LOCAL_HEAD + "/bar/isApply.html";
    public static final String URL_CHECK_USER_APPLY = URL_LOCAL_HEAD + "/bar/checkUserApply.html";
    public static final String URL_DISSOLVE_BAR = URL_LOCAL_HEAD + "/bar/disbandBar.html";
    /******************* 亚宅直播***************************/

    //检测热数据是否需要更新
    public static final String URL_HOT_DATA_UPDATE_CHECKING = URL_LOCAL_HEAD + "/setting/settingupdate.html";
    /**
     * Each hot-data kind (action, mood, expression, gift count, chat gift, emoticon, gift, level)
     * has its own "/setting/" path. The update check just above comes first in the file.
     */
    public static final String URL_HOT_DATA_ACTION = URL_LOCAL_HEAD + "/setting/action.html";
    public static final String URL_HOT_DATA_MOOD = URL_LOCAL_HEAD + "/setting/mood.html";//热数据-心情
    public static final String URL_HOT_DATA_EXPRESSION = URL_LOCAL_HEAD + "/setting/expression.html";//热数据-表情
    public static final String URL_HOT_DATA_GIFT_COUNT = URL_LOCAL_HEAD + "/setting/giftcount.html";//热数据-礼物数量
    public static final String URL_HOT_DATA_SINGLE_CHAT_GIFT = URL_LOCAL_HEAD + "/setting/chatgift.html";// 单聊直播礼物
    public static final String URL_HOT_DATA_YAN_WEN_ZI = URL_LOCAL_HEAD + "/setting/emoticon.html";// 颜文字
    public static final String URL_HOT_DATA_GIFT = URL_LOCAL_HEAD + "/setting/gift.html";// 礼物
    public static final String URL_HOT_DATA_LEVEL = URL_LOCAL_HEAD + "/setting/level.html";//用户等级
    /**
     * Gift messages are read from "/withdraw/bonds.html", despite sitting among the hot-data
     * addresses.
     */
    public static final String URL_GIFT_MSG_LIST = URL_LOCAL_HEAD + "/withdraw/bonds.html";
    /**
     * The diamond prices come from the payment prefix, unlike the other hot data, which all use
     * the local prefix.
     */
    public static final String URL_HOT_DATA_RECHARGE = URL_ACCOUNTS_HEAD + "/pay/recharge.html";//钻石价格

    /**
     * Joining a bar is requested through "/bar/applyJoinBar.html".
     */
    public static final String URL_APPLY_JOIN_BAR = URL_LOCAL_HEAD + "/bar/applyJoinBar.html";

    /**
     * The invite-friends award info, award claim and one-tap reminder share "/user/award/".
     */
    public static final String URL_ACQUIRE_COIN_INVITE_FRIENDS_GET_AWARD_INFO = URL_LOCAL_HEAD + "/user/award/getdata.html";
    public static final String URL_ACQUIRE_COIN_INVITE_FRIENDS_GET_AWARD = URL_LOCAL_HEAD + "/user/award/getprize.html";
    public static final String URL_ACQUIRE_COIN_REPAY_FRIEND = URL_LOCAL_HEAD + "/user/award/aklduser.html";//一键催还
    /**
     * Hot spot listing, setting by input and setting by id share "/bar/". Closing a hot spot is on
     * a separate "/bar/closeHotSpot.html" line below.
     */
    public static final String URL_GET_HOT_TOPIC_LIST = URL_LOCAL_HEAD + "/bar/getHotSpot.html";
    public static final String URL_SET_HOT_TOPIC_BY_INPUT = URL_LOCAL_HEAD + "/bar/setHotSpot.html";
    public static final String URL_SET_HOT_TOPIC_BY_SELECT = URL_LOCAL_HEAD + "/bar/setHotSpotById.html";
    /**
     * The newcomer and diamond red packets are "/bar/" endpoints, separate from the room
     * red-packet group further down.
     */
    public static final String URL_NEWER_RED_PACKET = URL_LOCAL_HEAD + "/bar/newPlayerBonus.html";
    public static final String URL_DIAMOND_RED_PACKET = URL_LOCAL_HEAD + "/bar/diamondBonus.html";
    public static final String URL_CLOSE_TOPIC = URL_LOCAL_HEAD + "/bar/closeHotSpot.html";
    /**
     * Bar info, name, description and welcome each have their own "/bar/" path.
     */
    public static final String URL_GET_BAR_INFO = URL_LOCAL_HEAD + "/bar/getBarInfo.html";
    public static final String URL_MODIFY_BAR_NAME = URL_LOCAL_HEAD + "/bar/updBarName.html";
    public static final String URL_MODIFY_BAR_DES = URL_LOCAL_HEAD + "/bar/updBarDesc.html";
    public static final String URL_MODIFY_BAR_WELCOME = URL_LOCAL_HEAD + "/bar/updBarWelcome.html";
    /**
     * The new-user switch for a bar is set through "/bar/isNewUser.html".
     */
    public static final String URL_CONTROL_NEWUSER = URL_LOCAL_HEAD + "/bar/isNewUser.html";
    public static final String URL_EXIT_BAR = URL_LOCAL_HEAD + "/bar/exitBar.html";
    /**
     * Reporting a bar goes to "/user/userexpose.html", outside the "/bar/" root.
     */
    public static final String URL_REPORT_BAR = URL_LOCAL_HEAD + "/user/userexpose.html";
    /**
     * The advertise address is a "/room/" path. Its string is kept exactly as written, including
     * every character up to the closing quote.
     */
    public static final String URL_PUBLISH_ADVERTISE = URL_LOCAL_HEAD + "/room/sendRadio.html ";

    /**
     * Marked deprecated, so the compiler warns at each use. Its string is the same as
     * URL_GET_BAR_HOME, which has no such mark.
     */
    @Deprecated
    public static final String URL_BAR_HOME = URL_LOCAL_HEAD + "/bar/barHome.html";
    /**
     * Bar post identity is read from "/bar/identity.html".
     */
    public static final String URL_BAR_POST_INDENTITY = URL_LOCAL_HEAD + "/bar/identity.html";
    /**
     * Also marked deprecated, with the same warning behaviour at its uses.
     */
    @Deprecated
    public static final String URL_RECRUIT_NEW_GUY = URL_LOCAL_HEAD + "/bar/newUserBarList.html";
    /**
     * The bar face image update uses "/bar/updBarFaceimg.html".
     */
    public static final String URL_UPDATE_BAR_FACE = URL_LOCAL_HEAD + "/bar/updBarFaceimg.html";
    /**
     * The room history path holds the zhai bar history for the current user.
     */
    public static final String URL_GET_MY_ZAHIBAR_HISTORY = URL_LOCAL_HEAD + "/room/history.html";
    public static final String URL_GET_ENTER_ZHAI_LIST = URL_LOCAL_HEAD + "/bar/campInviteBarList.html";
    /**
     * The IM host and port are fetched from this "/sync/" path.
     */
    public static final String URL_GETTING_IM_IP_AND_PORT = URL_LOCAL_HEAD + "/sync/scoket.html";//getting ip and port of im
    /**
     * Agreeing to a camp invite is a "/bar/" endpoint, not a "/camp/" one.
     */
    public static final String URL_AGREE_ZHAI_INVITE = URL_LOCAL_HEAD + "/bar/campInviteAgree.html";
    /**
     * Motoring is read, bought and equipped under "/motoring/". The vehicle warehouse addresses
     * further down use "/zone/" instead.
     */
    public static final String URL_ZONE_GET_MOTORING = URL_LOCAL_HEAD + "/motoring/getmotoring.html";
    /**
     * User info, nickname and sex updates are three separate "/user/" endpoints.
     */
    public static final String URL_ZONE_UPDATE_USER_INFO = URL_LOCAL_HEAD + "/user/upuserinfo.html";
    public static final String URL_ZONE_UPDATE_USER_NICKNAME = URL_LOCAL_HEAD + "/user/upnickname.html";
    public static final String URL_ZONE_UPDATE_USER_SEX = URL_LOCAL_HEAD + "/user/upsex.html";
    /**
     * The school search and school update pair live under "/school/" and "/user/".
     */
    public static final String URL_SCHOOL_SEARCH = URL_LOCAL_HEAD + "/school/search.html";
    public static final String URL_UPDATE_SCHOOL = URL_LOCAL_HEAD + "/user/updateschool.html";
    /**
     * Voice uploads use "/upload/voice.html", next to the image and video upload paths.
     */
    public static final String URL_UPLOAD_VOICE = URL_LOCAL_HEAD + "/upload/voice.html";
    /**
     * Holds the same string as URL_ZONE_UPLOAD_PIC.
     */
    public static final String URL_ZONE_UPLOAD_PHOTO = URL_LOCAL_HEAD + "/zone/upload/img.html";
    public static final String URL_EDIT_UPLOAD_PHOTO = URL_LOCAL_HEAD + "/zone/upload/face.html";
    /**
     * The family logo upload is under "/family/", though it is grouped with the zone upload
     * addresses.
     */
    public static final String URL_EDIT_UPLOAD_FAMILY_LOGO = URL_LOCAL_HEAD + "/family/updatelogo.html";
    public static final String URL_ZONE_UPDATE_REMARK = URL_LOCAL_HEAD + "/friend/upmarkname.html";
    public static final String URL_ZONE_BUY_MOTORING = URL_LOCAL_HEAD + "/motoring/buy.html";
    public static final String URL_ZONE_EQUIP_MOTORING = URL_LOCAL_HEAD + "/motoring/equip.html";
    public static final String URL_ZONE_PRAISE_LIST = URL_LOCAL_HEAD + "/zone/praiselist.html";
    /**
     * The own and other zone home pages use "_v3" paths. URL_MY_IINFO_PAGE repeats the own-page
     * string.
     */
    public static final String URL_ZONE_GET_MY_ZONE_HOME_PAGE_DATA = URL_LOCAL_HEAD + "/zone/own_v3.html";
    public static final String URL_ZONE_GET_OTHER_ZONE_HOME_PAGE_DATA = URL_LOCAL_HEAD + "/zone/other_v3.html";
    public static final String URL_ZONE_UPLOAD_PIC = URL_LOCAL_HEAD + "/zone/upload/img.html";
    public static final String URL_ZONE_PUBLISH_EMOTION = URL_LOCAL_HEAD + "/zone/setmood.html";
    /**
     * Logout goes to "/account/logout.html".
     */
    public static final String URL_EXIT = URL_LOCAL_HEAD + "/account/logout.html";
    /**
     * The sellable gift list comes from "/gift/", the gift box from "/zone/", and selling itself
     * from "/gift/sell.html".
     */
    public static final String URL_ZONE_SELL_GIFT_LIST = URL_LOCAL_HEAD + "/gift/getusergift.html";
    public static final String URL_ZONE_GET_GIFT_LIST = URL_LOCAL_HEAD + "/zone/giftbox.html";
    public static final String URL_ZONE_SELL_GIFT = URL_LOCAL_HEAD + "/gift/sell.html";
    public static final String URL_ZONE_PRAISE = URL_LOCAL_HEAD + "/zone/praise.html";

    /**
     * Liking and unliking a room are a matched "/room/" pair.
     */
    public static final String URL_LIKE_ROOM = URL_LOCAL_HEAD + "/room/like.html";
    public static final String URL_UNLIKE_ROOM = URL_LOCAL_HEAD + "/room/unlike.html";
    /**
     * The zone face image is set from "/zone/setting/img/face.html", and a zone image is deleted
     * from "/zone/delete/img.html".
     */
    public static final String URL_ZONE_SET_HEADER_IMAG = URL_LOCAL_HEAD + "/zone/setting/img/face.html";
    public static final String URL_ZONE_DELETE_IMAGE = URL_LOCAL_HEAD + "/zone/delete/img.html";
    /**
     * Blacklisting and cancelling it use "/friend/black.html" and "/friend/cancel/black.html".
     * Friend deletion uses "/friend/delete_v2.html".
     */
    public static final String URL_ZONE_MARK_BLACK_FRIEND = URL_LOCAL_HEAD + "/friend/black.html";
    public static final String URL_DELETE_FRIEND = URL_LOCAL_HEAD + "/friend/delete_v2.html";
    public static final String URL_ZONE_CANCEL_MARK_BLACK_FRIEND = URL_LOCAL_HEAD + "/friend/cancel/black.html";
    public static final String URL_BLACK_LIST = URL_LOCAL_HEAD + "/friend/getblacklist.html";

    /**
     * Award friend info is read from "/user/award/info.html".
     */
    public static final String URL_AWARD_FRIEND_INFO = URL_LOCAL_HEAD + "/user/award/info.html";

    /**
     * The latest room messages are synced from "/sync/roommsg.html".
     */
    public static final String URL_GET_LATEST_ROOM_MESSAGE = URL_LOCAL_HEAD + "/sync/roommsg.html";
    public static final String URL_LIKE_BAR_INFO = URL_LOCAL_HEAD + "/bar/likeBarInfo.html";

    /**
     * Base zone user data is fetched from "/zone/base/user.html".
     */
    public static final String URL_ZONE_BASE_USER = URL_LOCAL_HEAD + "/zone/base/user.html";

    /****************************webview 跳转*********************************/
    public static final String WEBVIEW_URL_TO_SERVICE = URL_LOCAL_HEAD + "/redirect/concat.html";
    /**
     * These web-view jumps are built on the local prefix and go through "/redirect/", not through
     * the web prefix.
     */
    public static final String WEBVIEW_URL_TO_STRENGTH = URL_LOCAL_HEAD + "/redirect/fatigue.html";
    public static final String WEBVIEW_URL_TO_CHARM = URL_LOCAL_HEAD + "/redirect/charm.html";
    public static final String WEBVIEW_URL_TO_SPREAD = URL_LOCAL_HEAD + "/redirect/spread.html";
    /****************************webview 跳转*********************************/
    /**************************************************** 亚宅最新 *********************************************************/
    public static final String CREATE_ROOM_URL = URL_LOCAL_HEAD + "/room/create.html";
    /**
     * The homepage house list and the small-image lookup use "/room/" and "/yzShow/".
     */
    public static final String REQUEST_HOMEPAGE_HOUSE = URL_LOCAL_HEAD + "/room/home.html";
    public static final String COCOS_GET_SMALL_IMAGE = URL_LOCAL_HEAD + "/yzShow/getSmallImage.html";

    /**************************************************** 最新 *********************************************************/
    /**************************************************** 亚宅最新 *********************************************************/
    public static final String REQUEST_HOUSE_LIST_BY_TYPE = URL_LOCAL_HEAD + "/room/type.html";
    /**
     * The care lists and room info all sit under "/room/". Room user info uses the
     * "/room/user/v2.html" path.
     */
    public static final String GET_PEOPLE_WHO_CARE_ME = URL_LOCAL_HEAD + "/room/likeme.html";
    public static final String GET_PEOPLE_WHO_CARE_LIST = URL_LOCAL_HEAD + "/room/likelist.html";
    /**
     * Holds the same string as URL_ZONE_GET_CARE_ROOM_LIST: "/room/my.html".
     */
    public static final String MY_ROOM_URL = URL_LOCAL_HEAD + "/room/my.html";
    public static final String MODIFY_ROOM_INFO_URL = URL_LOCAL_HEAD + "/room/update.html";
    public static final String GET_ROOM_USERINFO = URL_LOCAL_HEAD + "/room/user/v2.html";
    public static final String GET_ROOM_INFO_URL = URL_LOCAL_HEAD + "/room/info.html";

    /**
     * Room tasks are listed from "/task/list.html".
     */
    public static final String GET_ROOM_TASK = URL_LOCAL_HEAD + "/task/list.html";

    /**
     * The share content, share prize and share-done addresses share "/task/". GET_Share_Prize
     * repeats URL_ACQUIRE_COIN_GET_AWARD.
     */
    public static final String GET_Share_Content = URL_LOCAL_HEAD + "/task/share.html";
    public static final String GET_Share_Prize = URL_LOCAL_HEAD + "/task/prize.html";
    public static final String DONE_Share = URL_LOCAL_HEAD + "/task/doneshare.html";

    /**
     * The gift news record is read from "/gift/giftrecord.html".
     */
    public static final String URL_GIFT_NEWS_RECORD = URL_LOCAL_HEAD + "/gift/giftrecord.html";

    /**
     * Friend applications are listed, deleted and given gifts through three "/friend/" paths.
     */
    public static final String URL_FRIEND_APPLY = URL_LOCAL_HEAD + "/friend/applylist.html";
    public static final String URL_DELETE_FRIEND_APPLY = URL_LOCAL_HEAD + "/friend/delapply.html";
    public static final String URL_FRIEND_APPLY_GIFT_LIST = URL_LOCAL_HEAD + "/friend/applygift.html";

    /**
     * Another path with no ".html" suffix, under "/stat/".
     */
    public static final String URL_ENTER_RECHARGE_RECORD = URL_LOCAL_HEAD + "/stat/torecharge";

    /**
     * Exchanging zhaiquan for diamonds goes through "/user/exchangediamond.html".
     */
    public static final String URL_ZHAIQUAN_EXCHANGE_DIAMOND = URL_LOCAL_HEAD + "/user/exchangediamond.html";

    /**
     * Each ranking has a list path and, where present, a "near" path for the user's own position.
     * For example, "/rank/online.html" pairs with "/rank/onlinenear.html".
     */
    public static final String URL_RANK_ONLINE = URL_LOCAL_HEAD + "/rank/online.html";
    public static final String URL_RANK_MY_ONLINE_NEAR = URL_LOCAL_HEAD + "/rank/onlinenear.html";
    public static final String URL_RANK_RICH = URL_LOCAL_HEAD + "/rank/rich.html";
    public static final String URL_RANK_MY_RICH_NEAR = URL_LOCAL_HEAD + "/rank/richnear.html";
    /**
     * The guard and heat ranks have no "near" counterpart in this class.
     */
    public static final String URL_RANK_PROTECT = URL_LOCAL_HEAD + "/rank/guard.html";
    public static final String URL_RANK_HEAT_DEGREE = URL_LOCAL_HEAD + "/rank/hot.html";

    /**
     * The watch-live rank pairs with "/rank/seenear.html", with the literal kept exactly as
     * written.
     */
    public static final String URL_RANK_WATCH_LIVE = URL_LOCAL_HEAD + "/rank/see.html";
    public static final String URL_RANK_MY_WATCH_LIVE = URL_LOCAL_HEAD + "/rank/seenear.html ";
    /**
     * The charm rank has a daily path and a "near" path.
     */
    public static final String URL_RANK_CHARM = URL_LOCAL_HEAD + "/rank/charm.html";
    public static final String URL_RANK_CHARM_DAY = URL_LOCAL_HEAD + "/rank/daycharm.html";
    public static final String URL_RANK_MY_CHARM = URL_LOCAL_HEAD + "/rank/charmnear.html";

    /**
     * Zone friend, fan and cared-room lists. The cared-room list reuses "/room/my.html".
     */
    public static final String URL_ZONE_GET_USER_FRIEND_LIST = URL_LOCAL_HEAD + "/friend/friendlist.html";
    public static final String URL_ZONE_GET_FENSI_LIST = URL_LOCAL_HEAD + "/zone/follow.html";
    public static final String URL_ZONE_GET_CARE_ROOM_LIST = URL_LOCAL_HEAD + "/room/my.html";

    /**
     * The loop broadcast service syncs from "/sync/radio.html".
     */
    public static final String URL_SYNC_LOOP_BROADCAST = URL_LOCAL_HEAD + "/sync/radio.html"; //申请和维护广播Service

    //门外富豪榜说明
    public static final String URL_RICH_LIST_INTRODUCE = URL_WEB_HEAD + "/dynamicpage/7.html";

    //星闻贵人说明
    public static final String URL_CHARM_LIST_INTRODUCE = URL_WEB_HEAD + "/dynamicpage/8.html";

    //热度榜说明
    public static final String URL_HEAT_DEGREE_INTRODUCE = URL_WEB_HEAD + "/dynamicpage/13.html";

    //星闻贵人往日榜
    public static final String URL_CHARM_LIST_YESTERDAY = URL_LOCAL_HEAD + "/rank/ytdcharm.html";

    //门外富豪榜周榜
    public static final String URL_RICH_LIST_WEEK = URL_LOCAL_HEAD + "/rank/richweek.html";

    //粉丝榜周榜
    public static final String URL_FANS_LIST_WEEK = URL_LOCAL_HEAD + "/rank/followeek.html";

    //上传推流到达率
    public static final String URL_PUSH_REACH_STATISTICS = URL_LOCAL_HEAD + "/data/push.html";

    // 请求房间礼物列表
    public static final String URL_REQUEST_LIVE_GIFT_LIST = URL_LOCAL_HEAD + "/setting/updatelivegift.html";

    // 请求单聊直播礼物列表
    public static final String URL_REQUEST_SINGLE_CHAT_GIFT_LIST = URL_LOCAL_HEAD + "/setting/updatechatgift.html";

    //申请加入家族
    public static final String URL_REQUEST_JOIN_FAMILY_GROUP = URL_LOCAL_HEAD + "/family/applyadd.html";
    //发起家族转让
    public static final String URL_FAMILY_TRANSFER_PROCESS = URL_LOCAL_HEAD + "/family/transferprocess.html";

    //请求家族成员列表
    public static final String URL_REQUEST_FAMILY_GROUP_MEMBER_LIST = URL_LOCAL_HEAD + "/family/memberlist.html";

    /**
     * Removing a family member posts to "/family/removemember.html", beside the member-list
     * address above.
     */
    public static final String URL_REQUEST_REMOVE_MEMBER = URL_LOCAL_HEAD + "/family/removemember.html";//移除该家族成员

    // 请求单聊直播礼物列表
    public static final String URL_REQUEST_SINGLE_LIVE_GIFT_LIST = URL_LOCAL_HEAD + "/setting/updatechatwithgift.html";

    //请求主播主页推荐主播
    public static final String URL_RECOMMEND_ANCHOR = URL_LOCAL_HEAD + "/family/recommend.html";

    //主播主页家族列表
    public static final String URL_GET_FAMILY_LIST = URL_LOCAL_HEAD + "/family/livelist.html";

    //获取在线时长等级列表以及用户排名
    public static final String URL_GET_ONLINE_TIME_LEVEL_AND_RANK_LIST = URL_LOCAL_HEAD + "/rank/exp.html";

    //在线时长周榜
    public static final String URL_GET_ONLINE_TIME_RANK_LIST = URL_LOCAL_HEAD + "/rank/expnear.html";

    //获取推荐主播
    public static final String URL_GET_RECONMMEND_ANCHOR = URL_LOCAL_HEAD + "/room/recommend.html";

    //    超级牵手—同时关注多个主播
    public static final String URL_MUTILE_CARE_ANCHOR = URL_LOCAL_HEAD + "/room/likes.html";

    //开机广告页
    public static final String URL_ADVERTISE_PIC = URL_LOCAL_HEAD + "/setting/splash.html";

    //热数据 banner
    public static final String URL_HOT_DATA_BANNER = URL_LOCAL_HEAD + "/setting/banner.html";

    //牙宅活动红包
    public static final String URL_ACTIVE_HONGBAO = URL_LOCAL_HEAD + "/gift/redbag.html";

    //活动红包详情
    public static final String URL_ACTIVE_HONGBAO_DETAIL = URL_LOCAL_HEAD + "/gift/redbagdetail.html";

    //房间红包列表
    public static final String URL_HONGBAO_LIST = URL_LOCAL_HEAD + "/room/redpacketlist.html";

    //活动信息
    public static final String URL_ACTIVE_REQUEST = URL_LOCAL_HEAD + "/sync/active.html";

    //家族排行
    public static final String URL_FAMILY_RANK_LIST = URL_LOCAL_HEAD + "/family/weekrank.html";

    //家族家族详情页
    public static final String URL_FAMILY_DETAIL_PAGE = URL_LOCAL_HEAD + "/family/familydetail.html";

    //家族空间
    public static final String URL_FAMILY_ZONE_PAGE = URL_LOCAL_HEAD + "/family/zone.html";

    //家族申请列表
    public static final String URL_FAMILY_APPLICATION_LIST = URL_LOCAL_HEAD + "/family/applylist.html";

    //家族空间榜
    public static final String URL_FAMILY_ZONE_MEMBER_WEEK_RANK_LIST = URL_LOCAL_HEAD + "/family/memberrank.html";

    //解散家族
    public static final String URL_FAMILY_DISMISS = URL_LOCAL_HEAD + "/family/dissolution.html";

    //免责协议
    public static final String URL_EXIT_FAMILY_AGREEMENT = URL_LOCAL_HEAD + "/family/agreement/exit.html";
    //    邀请用户转让家族协议
    public static final String URL_TRANSFER_FAMILY_AGREEMENT = URL_LOCAL_HEAD + "/family/agreement/transfer.html";

    //发给族长申请转让家族
    public static final String URL_INVITE_TRANSFER_FAMILY_GROUP = URL_LOCAL_HEAD + "/family/applytransfer.html";

    /**
     * The join-family agreement is a "/family/agreement/" page on the local prefix. The rank
     * explanation pages, by contrast, come from the web prefix.
     */
    public static final String URL_JOIN_FAMILY_AGREEMENT = URL_LOCAL_HEAD + "/family/agreement/add.html";

    //主播收入
    public static final String URL_ANCHOR_INCOME = URL_LOCAL_HEAD + "/invite/anchor.html";

    //徒弟收入
    public static final String URL_APPRENTICE_INCOME = URL_LOCAL_HEAD + "/invite/pupil.html";

    //创建家族协议
    public static final String URL_CREATE_FAMILY_AGREEMENT = URL_LOCAL_HEAD + "/family/agreement/create.html";
    //取消退出家族申请
    public static final String URL_CANCEL_QUIT_FAMILY_APPLY = URL_LOCAL_HEAD + "/family/exitcancel.html";
    //申请退出家族
    public static final String URL_APPLY_QUIT_FAMILY = URL_LOCAL_HEAD + "/family/applyexit.html";
    //tips必看事项
    public static final String URL_TRANSFER_TIPS = URL_LOCAL_HEAD + "/family/transfertips.html";
    //强制退出家族
    public static final String URL_FORCE_EXIT_FAMILY = URL_LOCAL_HEAD + "/family/forcedexit.html";

    //处理加入家族申请
    public static final String URL_PROCESS_APPLICATION = URL_LOCAL_HEAD + "/family/applyprocess.html";

    //家族空间发布公告
    public static final String URL_FAMILY_ZONE_UPDATE_NOTICE = URL_LOCAL_HEAD + "/family/updatenotice.html";

    //魅力周榜
    public static final String URL_CHARM_RANK_WEEK_LIST = URL_LOCAL_HEAD + "/rank/charmweek.html";

    //日排行
    public static final String URL_RICH_RANK_DAY_LIST = URL_LOCAL_HEAD + "/rank/dayrich.html";

    //关键字搜索家族
    public static final String URL_SEARCH_FAMILY_GROUP = URL_LOCAL_HEAD + "/family/find.html";

    //根据家族ID获取成员列表
    public static final String URL_SEARCH_FAMILY_GROUP_MEMBER = URL_LOCAL_HEAD + "/family/findmember.html";

    //是否是私密房
    public static final String URL_IS_PRIVATE_LIVE = URL_LOCAL_HEAD + "/room/isprivatelive.html";

    //门主页礼物列表
    public static final String URL_GET_ZONE_GIFT_LIST = URL_LOCAL_HEAD + "/zone/showGifts.html";
    //门主页守护列表
    public static final String URL_GET_GURADS_LIST = URL_LOCAL_HEAD + "/zone/showGuards.html";

    //动态修改房间内按钮icon
    public static final String URL_DYNAMIC_CHANGE_ICON = URL_LOCAL_HEAD + "/setting/button.html";

    //动态修改家族内按钮icon
    public static final String URL_FAMILY_CONFIG = URL_LOCAL_HEAD + "/family/button/config.html";

    //    统计用户使用习惯
    public static final String URL_STATTISTICS = URL_LOCAL_HEAD + "/data/statistics.html";

    //    坐驾仓库
    public static final String URL_ZUOJIA_WAREHOSUE = URL_LOCAL_HEAD + "/zone/vehicle.html";

    //    家族限制分类
    public static final String URL_QUEST_FAMILY_GROUP_LIST = URL_LOCAL_HEAD + "/family/lists";

    //    坐驾换装
    public static final String URL_ZUOJIA_EQUIP = URL_LOCAL_HEAD + "/zone/changevehicle.html";

    //    坐驾商城
    public static final String URL_ZUOJIA_STORE = URL_LOCAL_HEAD + "/share/store.html";

    //    获取他坐驾仓库
    public static final String URL_OTHER_ZUOJIA_WAREHOUSE = URL_LOCAL_HEAD + "/zone/othervehicle.html";

    //    获取附近的人
    public static final String URL_NEAR_BY = URL_LOCAL_HEAD + "/room/nearby.html";

    //    地区空间榜
    public static final String URL_AREA_RANK_LIST = URL_LOCAL_HEAD + "/rank/area.html";

    //直接邀请收益界面-面界一层
    public static final String DIRECT_INVITATE_INCOME_ONE_LEVEL_RANK_LIST = URL_LOCAL_HEAD + "/invite/dirinvite.html";
    //    直接邀请收益界面－第二层
    public static final String DIRECT_INVITATE_INCOME_SECOND_LEVEL_RANK_LIST = URL_LOCAL_HEAD + "/invite/dirinviteson.html";

    //直播之星排行榜
    public static final String URL_RANK_LIST_WEEK_STAR = URL_LOCAL_HEAD + "/rank/weekstar.html";

    //邀请收益排行榜
    public static final String URL_INVITATION_INCOME_RANK_LIST = URL_LOCAL_HEAD + "/invite/rank.html";

    //地区列表
    public static final String URL_AREA_LIST = URL_LOCAL_HEAD + "/rank/arealist.html";

    //    宣传大使——分享数
    public static final String URL_SHARE_SPREAD_NUM = URL_LOCAL_HEAD + "/rank/sharecount.html";

    //宣传大使
    public static final String URL_SHARE_RANK_LIST = URL_LOCAL_HEAD + "/rank/share.html";

    //标记 / 取消不出现在附近的人中
    public static final String URL_OUT_OF_NEARBY = URL_LOCAL_HEAD + "/user/setShowNearby.html";

    //房间内实时数据分享
    public static final String URL_ROOM_DATA_SHARE = URL_LOCAL_HEAD + "/data/share.html";

    //构架热数据中坐驾数据
    public static final String URL_HOT_DATA_ZUOJIA = URL_LOCAL_HEAD + "/setting/motoring.html";
    //获取门上荣誉头衔
    public static final String URL_GET_ZONE_HONOR_TITLE = URL_LOCAL_HEAD + "/zone/titles.html";

    //设置门上荣誉展示头衔
    public static final String URL_CHANGE_ZONE_TITLES = URL_LOCAL_HEAD + "/zone/changetitles.html";

    //获取补丁
    public static final String URL_CHECK_HOT_FIX_PATCH = URL_LOCAL_HEAD + "/share/hotupdate.html";

    /**
     * The server update uses "/update/server.html", while URL_CHECK_UPDATE uses the bare
     * "/update/yz".
     */
    public static final String URL_UPDATE_SERVER = URL_LOCAL_HEAD + "/update/server.html";


    //--------------------------------------------------------------- 直播房间仿原APP API开始
    public static final String URL_RECONNECT_ROOM = URL_LOCAL_HEAD + "/live/afreshRoom.html";
    /**
     * Joining and leaving a live room, and listing its online viewers, share "/live/".
     */
    public static final String URL_JOIN_ROOM = URL_LOCAL_HEAD + "/live/joinRoom.html";
    public static final String URL_EXIT_ROOM = URL_LOCAL_HEAD + "/live/exitRoom.html";
    public static final String URL_GET_ALL_VIEWER = URL_LOCAL_HEAD + "/live/getRoomOnlineUser.html";
    /**
     * Inviting and cancelling a room manager are a "/live/" pair.
     */
    public static final String URL_SET_ROOM_MANAGER = URL_LOCAL_HEAD + "/live/inviteControl.html";
    public static final String URL_CANCEL_MANAGER = URL_LOCAL_HEAD + "/live/cancelControl.html";
    /**
     * Speaking, kicking, state changes, forbidding speech, the start notice and praise are each a
     * separate "/live/" endpoint.
     */
    public static final String URL_SEND_MSG = URL_LOCAL_HEAD + "/live/sendSpeak.html";
    public static final String URL_KICK_USER = URL_LOCAL_HEAD + "/live/kickUser.html";
    public static final String URL_ANCHOR_STATE_CHANGE = URL_LOCAL_HEAD + "/live/changeLiveState.html";
    public static final String URL_GAG = URL_LOCAL_HEAD + "/live/forbidSpeak.html";
    public static final String URL_LIVE_STARTED = URL_LOCAL_HEAD + "/live/liveStarted.html";
    public static final String URL_SEND_LIKE = URL_LOCAL_HEAD + "/live/sendPraise.html";
    /**
     * Though declared in the live-room block, these auth and phone-binding addresses use "/user/"
     * paths.
     */
    public static final String URL_USER_VERIFY = URL_LOCAL_HEAD + "/user/getUserAuths.html";
    public static final String URL_BIND_CODE = URL_LOCAL_HEAD + "/user/getBindCap.html";
    /**
     * Binding completes at "/user/bindPhone.html" after the code from "/user/getBindCap.html".
     */
    public static final String URL_BIND_finish = URL_LOCAL_HEAD + "/user/bindPhone.html";
    /**
     * The data-format check, identity auth and auth-state check share "/user/".
     */
    public static final String URL_IDENTITY_CHECKTYPE = URL_LOCAL_HEAD + "/user/checkDataFormat.html";
    public static final String URL_IDENTITYAUTH = URL_LOCAL_HEAD + "/user/identityAuth.html";
    public static final String URL_CHECKAUTHSTATE = URL_LOCAL_HEAD + "/user/checkAuthState.html";

    //--------------------------------------------------------------- 直播房间仿原APP API结束

    public static final String URL_ZONE_UPLOAD_VIDE = URL_LOCAL_HEAD + "/upload/video.html";
    /**
     * Zone media are read, deleted and extended through "/zone/". The video upload just above uses
     * "/upload/video.html".
     */
    public static final String URL_GET_ZONE_VIDEO_AUDIO = URL_LOCAL_HEAD + "/zone/getMedias.html";
    public static final String URL_DELETE_MEDIA_DATA = URL_LOCAL_HEAD + "/zone/delMedia.html";
    public static final String URL_ZONE_EXTRA_DATA = URL_LOCAL_HEAD + "/zone/zonedata.html";
    /**
     * The user's zone info is updated through "/zone/updateinfo.html".
     */
    public static final String URL_UPADTE_USER_ZONE_INFO = URL_LOCAL_HEAD + "/zone/updateinfo.html";

    /*************************************************房间红包***************************************************/
    public static final String URL_SEND_RED_PACKET = URL_LOCAL_HEAD + "/room/sendredpacket.html";
    /**
     * Fetching a room red packet uses the red-packet prefix, while sending one and reading its
     * config use the local prefix. One red-packet flow therefore touches two hosts.
     */
    public static final String URL_GET_RED_PACKET = URL_REDPACKET_HEAD + "/redpacket/get.html";
    public static final String URL_RED_PACKET_CONFIG = URL_LOCAL_HEAD + "/room/redpacketconfig.html";
    /**
     * Holds the same string as URL_ZONE_GET_MY_ZONE_HOME_PAGE_DATA.
     */
    public static final String URL_MY_IINFO_PAGE = URL_LOCAL_HEAD + "/zone/own_v3.html";//个人主页的接口
    /**
     * The red-packet detail list also uses the red-packet prefix.
     */
    public static final String URL_RED_PACKET_DETAIL_LIST = URL_REDPACKET_HEAD + "/redpacket/list.html";
    /*************************************************房间红包***************************************************/

    //返回单聊用户列表，支持按类型查询
    public static final String URL_SINGLEA_LIVE_GET_DATA_BY_TYPE = URL_LOCAL_HEAD + "/chatWith/getList.html";

    //单聊时，在发起前检查用户钱包中是否有钱（只检查，不作扣款动作）

    public static final String URL_CHECK_USER_WALLET = URL_LOCAL_HEAD + "/chatWith/checkCall.html";

    //私密房----------------------------------------------------------------------------------------------

    //私密房扣款
    public static final String URL_CALL_CONSUME = URL_LOCAL_HEAD + "/chatWith/callConsume.html";

    //获取单聊直播主播的设置信息
    public static final String URL_GET_SINGLE_LIVE_SUER_SETTING_DATA = URL_LOCAL_HEAD + "/chatWith/getChatWithConfig.html";

    //设置单聊直播参数
    public static final String URL_SET_SINGLE_LIVE_CONFIG = URL_LOCAL_HEAD + "/chatWith/setting_v2.html";

    //主播申请官方认证请求
    public static final String URL_APPLY_OFFICIAL_AUTH = URL_LOCAL_HEAD + "/chatWith/applyOfficialAuth.html";

    /**
     * The general end-call address. The caller and receiver end-call paths declared later are
     * separate endpoints.
     */
    public static final String URL_END_CALL = URL_LOCAL_HEAD + "/chatWith/endCall.html";

    //绑定手机获取验证码
    public static final String URL_FAMILY_BIND_CODE = URL_LOCAL_HEAD + "/account/bindphone/getcap.html";
    ////    家族提成比率
    public static final String URL_FEES_RATIO = URL_LOCAL_HEAD + "/chatWith/feesRatio.html";

    //    开单订单
    public static final String URL_PRE_ORDRDER = URL_LOCAL_HEAD + "/chatWith/preOrder.html";

    //    查询订单
    public static final String URL_QUERY_ORDRDER = URL_LOCAL_HEAD +"/chatWith/checkIsCall.html";

    //    私密房礼物列表
    public static final String URL_PRIVATE_LIVE_PRICES_LIST = URL_LOCAL_HEAD + "/chatWith/pricelist.html";


    //--------------------------------------------------------------------------------------------------- 最新版API开始

    //    直播房间活动列表接口
    public static final String URL_ROOM_ACTIVITIES = URL_LOCAL_HEAD + "/sync/activelist.html";

    //     门主页礼物列表
    public static final String URL_CALL_GIFT_BOX = URL_LOCAL_HEAD + "/chatWith/giftbox.html";

    /***************************************************** 邀请有礼开始***************************************************/
    public static final String URL_NEW_USER_INVATED_LOGIN = URL_LOCAL_HEAD + "/user/reginv.html";
    //邀请有礼 -- 宝箱页面
    public static final String URL_INVITE_TREASURE_URL = URL_LOCAL_HEAD + "/invite/info.html";
    //申请底薪 -- 宝箱页面
    public static final String URL_APPLY_BASIC_SALARY = URL_LOCAL_HEAD + "/family/applysalary.html";
    ////收益明细
    public static final String URL_INVITE_USER_INCOME_URL = URL_LOCAL_HEAD + "/invite/incomedetail.html";
    //扣点明细
    public static final String URL_INVITE_USER_POINT_URL = URL_LOCAL_HEAD + "/invite/pointdetail.html";
    //id明细
    public static final String URL_INVITE_USER_DETAIL_URL = URL_LOCAL_HEAD + "/invite/invitedetail.html";
    //牙仔等级说明
    public static final String URL_IXNETOR_LEVEL = URL_LOCAL_HEAD + "/invite/leveldetail.html";
    //邀请有礼 - 收益账单
    public static final String URL_INVITE_INCOME_BILL = URL_LOCAL_HEAD + "/invite/invitebill.html";
    //分享页面的规则
    public static final String URL_SHARE_STYLE_SPECIFICATION = URL_WEB_HEAD+"/page/69.html";
    //牙仔积分榜
    public static final String URL_INVITE_INTEGRAL_RANK = URL_LOCAL_HEAD+"/invite/scorerank.html";
    //邀请有礼-说名
    public static final String URL_INVITE_EXPLAIN = URL_WEB_HEAD+"/page/69.html";
    //门外富豪榜-说明
    public static final String URL_IXNETOR_LEVEL_1 = URL_WEB_HEAD+"/page/63.html";

    /**
     * Levels 2 to 5 continue after level 1's page 63, so level n maps to page 62 + n. For example,
     * level 4 gives "/page/66.html".
     */
    public static final String URL_IXNETOR_LEVEL_2 = URL_WEB_HEAD+"/page/64.html";
    public static final String URL_IXNETOR_LEVEL_3 = URL_WEB_HEAD+"/page/65.html";
    public static final String URL_IXNETOR_LEVEL_4 = URL_WEB_HEAD+"/page/66.html";
    public static final String URL_IXNETOR_LEVEL_5 = URL_WEB_HEAD+"/page/67.html";
    //分享内容
    public static final String URL_TREASURE_INVITE_SHARE_STATISTIC = URL_LOCAL_HEAD+"/invite/share.html";
    /***************************************************** 邀请有礼结束***************************************************/

    //图片上传-----------------------------------------------------------------------------------------------------------
    public static final String URL_UPLOAD_IMG_FOR_SINGLELIVE = URL_LOCAL_HEAD + "/chatWith/upimg.html";

    //--------------------------------------------------------------------------------------------------- 最新版API结束

    public static final String URL_PRE_ORDRDER_V2 = URL_LOCAL_HEAD + "/chatWith/preOrder/v2.html";
    /**
     * These "/v2" order and consume paths sit beside the unsuffixed preOrder, checkIsCall and
     * callConsume addresses as separate fields.
     */
    public static final String URL_QUERY_ORDRDER_V2 = URL_LOCAL_HEAD + "/chatWith/checkIsCall/v2.html";
    public static final String URL_CALL_CONSUME_V2 = URL_LOCAL_HEAD + "/chatWith/callConsume/v2.html";
    /**
     * Ending a call has distinct caller-side and receiver-side paths under "/chatWith/".
     */
    public static final String URL_CALLER_END_CALL = URL_LOCAL_HEAD + "/chatWith/fromendcall.html";
    public static final String URL_RECEVIER_END_CALL = URL_LOCAL_HEAD + "/chatWith/toendcall.html";
    /**
     * The registration code, code check, registration and login share "/account/user/". They are
     * separate from the older "/user/reg.html" and "/user/login.html" addresses.
     */
    public static final String URL_ACCOUNT_USER_REGCAP_V2 = URL_LOCAL_HEAD + "/account/user/regcap.html";
    public static final String URL_CHECK_SMS_CODE_V2 = URL_LOCAL_HEAD + "/account/user/checkcode.html";
    public static final String URL_USER_REGISTER_V2 = URL_LOCAL_HEAD + "/account/user/reg.html";
    public static final String URL_USER_LOGIN_V2 = URL_LOCAL_HEAD + "/account/user/login.html";


    //淘宝充值
    public static final String URL_PAY_TAOBAO = URL_ACCOUNTS_HEAD + "/pay/taobao.html";

    /**
     * The only address on the file-host prefix, and the only one ending in ".json".
     */
    public static final String URL_BANK_LIST = URL_CDN_HEAD + "/com/bank.json";
}
