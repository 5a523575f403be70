package com.ixnetor.community.entity.biz.im.notify;

import com.ixnetor.community.entity.im.msgpush.YzNotifyMessage;

/**
 * Display code 9: diamonds of a friend application refunded (entity type 15).
 */
public class FriendApplyRefundDiamondMsg extends ItemListMessage {

    public FriendApplyRefundDiamondMsg(YzNotifyMessage.PushInfoEntity entity) {
        super(entity);
        setType(9);
    }
}
