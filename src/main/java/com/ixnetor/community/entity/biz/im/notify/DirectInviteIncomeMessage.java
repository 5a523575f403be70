package com.ixnetor.community.entity.biz.im.notify;

import com.ixnetor.community.entity.im.msgpush.YzNewNotifyMessage;

/**
 * Display code 62: income from a direct invitation (entity types 62 and 65).
 */
public class DirectInviteIncomeMessage extends ItemListMessage {

    public DirectInviteIncomeMessage(YzNewNotifyMessage.NoticeEntity entity) {
        super(entity);
        setType(62);
    }
}
