package com.ixnetor.community.entity.biz.im.notify;

import com.ixnetor.community.entity.im.msgpush.YzNewNotifyMessage;

/**
 * Display code 64: an invitation binding removed (entity type 64).
 */
public class InviteBindingRemoveMessage extends ItemListMessage {

    public InviteBindingRemoveMessage(YzNewNotifyMessage.NoticeEntity entity) {
        super(entity);
        setType(64);
    }
}
