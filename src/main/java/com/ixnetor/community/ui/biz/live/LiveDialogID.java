package com.ixnetor.community.ui.biz.live;

/**
 * Ids of the room's own dialogs (for BaseView.showDialog/cancelDialog), apart from those in
 * DialogID.
 */
public class LiveDialogID {
    public static final int ROOM_USER_INFO_CARD = 1001;
    public static final int ROOM_MANAGER_DIALOG = 1002;
    public static final int ROOM_ADD_FRIEND_GIFT = 1003;
}
