/*
 * Gives each dialog kind a distinct int id, handed out by incrementing a private counter as the
 * class initializes. Static fields initialize in textual order, so the first constant is 1 and
 * each later one is one more than the line above it. Because the values come from ++id rather than
 * literals, they are not compile-time constants. They cannot serve as switch case labels, and
 * callers read them at class initialization rather than having them inlined.
 */
package com.ixnetor.community.constant;

/**
 * Values depend only on position. Adding a constant anywhere but the end renumbers every constant
 * after it, so ids kept outside the running process would no longer match.
 */
public class DialogID {
    /**
     * The counter is shared by all the constants below. It starts at 0 and, after initialization,
     * holds the last id handed out, 77.
     */
    private static int id = 0;
    /**
     * The first id is 1, since ++id increments before the value is read.
     */
    public static final int REMOVE_USER_FORM_ROOM = ++id;
    public static final int REMOVE_FAMILY_GROUP_MEMBER = ++id;
    public static final int JOIN_FAMILY = ++id;
    public static final int CONFIRM_DIALOG = ++id;
    public static final int EXIT_ROOM = ++id;
    public static final int VERIFY_USER_DIALOG = ++id;
    public static final int LOADING = ++id;
    public static final int FAMILY_GROUP_MEMBER_DIALOG = ++id;
    public static final int WARN_ANCHOR = ++id;
    public static final int ROOM_SINGLE_BUTTON_AND_EXIT_DIALOG = ++id;
    public static final int REGISTE_DIALOG = ++id;
    public static final int FAMILY_INVITATION_DIALOG = ++id;
    public static final int ZONE_MODIFY_HEADER_DIALOG = ++id;
    public static final int REQUEST_HTTP_DIALOG = ++id;
    public static final int SELECT_PICTURE_DIALOG = ++id;
    public static final int ZHAIBI_NOT_ENOUGH_DIALOG = ++id;
    public static final int DIAMOND_NOT_ENOUGH_DIALOG = ++id;
    public static final int EXIT_APP = ++id;
    public static final int LIVE_FAMILY_ANCHOR_START_LIVE = ++id;
    public static final int VERIFY_INDENTITY = ++id;
    public static final int VERIFY_WECHAT = ++id;
    public static final int VERIFY_WEIBO = ++id;
    public static final int VERIFY_CREDIT = ++id;
    public static final int VERIFY_EXAMPLE = ++id;
    public static final int ZHAI_QUAN_EXCHANGE = ++id;
    public static final int LIVE_NETWORD_ERROR_EXIT = ++id;
    public static final int ALBUM_PHOTO = ++id;
    public static final int ZONE_VIDEO_RECORDER = ++id;
    public static final int DELETE_FRIEND_AFFIRM_DIALOG = ++id;
    public static final int ZONE_VIDEO_UPLOADING = ++id;
    public static final int ZONE_AUDIO_UPLOADING = ++id;
    public static final int ZONE_VIDEO_IS_IN_CHECKING = ++id;
    public static final int ZONE_VIDEO_DELETE_OPERATE = ++id;
    public static final int ZONE_VIDEO_COMPRESS = ++id;
    public static final int RECHARGE_REFERRER_CONFIRM_DIALOG = ++id;
    public static final int LOADING_VIDEO_DIALOG = ++id;
    public static final int ZONE_AUDIO_OPTION_DIALOG = ++id;
    public static final int WHILE_CALLING_DIALOG = ++id;
    public static final int RESEND_MESSAGE_DIALOG = ++id;
    public static final int EXIT_APP_PROGRESS = ++id;
    public static final int ZHAIQUAN_EXCHAN_DIAM_DIALOG = ++id;
    public static final int ZHAIQUAN_EXCHAN_DIAM_SUCCEED_DIALOG = ++id;
    public static final int LIVE_CANNOT_KICK_OUT = ++id;
    public static final int ORANGE_DIAMOND_NOT_ENOUGH_TO_CALL_DIALOG = ++id;
    public static final int CALL_NOT_OPEN_DIALOG = ++id;
    public static final int YB_HONGBAO_NOTICE_NO_DISTURBING_TIPS_DIALOG = ++id;
    public static final int GO_TO_SETTING_OPEN_NOTIFY_PERMISSION = ++id;
    public static final int EDIT_USER_INFO = ++id;
    public static final int ROOM_HONGBAO_CANNOT_SEND = ++id;
    public static final int ROOM_HONGBAO_NOT_BIND_PHONE = ++id;
    public static final int ROOM_HONGBAO_COUNT_SMALLER_THAN_NUMBER = ++id;
    public static final int ROOM_HONGBAO_TO_GET = ++id;
    public static final int ROOM_HONGBAO_GO_TO_OTHER_ROOM = ++id;
    public static final int ZHAIXIN_HONGBAO_LIST_ITEM_TIPS = ++id;
    public static final int SINGLE_LIVE_VERIFY_APPLY = ++id;
    public static final int CHANGE_FAMILY_INVITATION_DIALOG = ++id;
    public static final int FOUND_FAMILY_DIALOG = ++id;
    public static final int ACTIVE_ANCHOR_DIALOG = ++id;
    public static final int MY_INCOME_BIND_WX = ++id;
    public static final int MY_INCOME_REAL_NAME_AUTH = ++id;
    public static final int SINGLE_LIVE_SET_DIALOG = ++id;
    public static final int CHOOSE_STREAMING_QUALITY = ++id;
    public static final int THIRD_UNBINDING_TIPS = ++id;
    public static final int THIRD_UNBINDING_FAIL_TIPS = ++id;
    public static final int THIRD_UNBINDING_COMPLETE = ++id;
    public static final int SCREEN_SHOT_SHARED = ++id;
    public static final int END_CALL = ++id;
    public static final int CANCEL_QUIT_FAMILY_APPLY = ++id;
    public static final int ROOM_NEED_BIND_PHONE = ++id;
    public static final int APPLY_QUIT_FAMILY_DIALOG = ++id;
    public static final int CALL_DIAMOND_NOT_ENOUGH = ++id;
    public static final int CALL_DISCONNECT_HANGUP = ++id;
    public static final int DISSOLVE_FAMILY_DIALOG = ++id;
    public static final int APPLY_JION_FAMILY_DIALOG = ++id;
    public static final int NEW_USER_BEEN_INVITED = ++id;
    public static final int CREATE_FAMILY_GROUP = ++id;
    /**
     * This is the last constant in the sequence, so its value is 77. A new constant appended after
     * it gets 78 without changing any existing id.
     */
    public static final int ROOM_HONGBAO = ++id;
}
