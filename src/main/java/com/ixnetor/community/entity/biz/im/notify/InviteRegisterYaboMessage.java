package com.ixnetor.community.entity.biz.im.notify;

import com.ixnetor.community.entity.im.msgpush.YzNewNotifyMessage;

/**
 * Display code 61: an invited user registered (entity type 61).
 */
public class InviteRegisterYaboMessage extends ItemListMessage {

    public InviteRegisterYaboMessage(YzNewNotifyMessage.NoticeEntity entity) {
        super(entity);
        setType(61);
    }
}
