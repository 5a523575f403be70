package com.ixnetor.community.entity.biz.im.notify;

import com.ixnetor.community.entity.im.msgpush.YzNewNotifyMessage;

/**
 * Display code 63: income from an invited anchor (entity type 63).
 */
public class InviteAnchorIncomeMessage extends ItemListMessage {

    public InviteAnchorIncomeMessage(YzNewNotifyMessage.NoticeEntity entity) {
        super(entity);
        setType(63);
    }
}
