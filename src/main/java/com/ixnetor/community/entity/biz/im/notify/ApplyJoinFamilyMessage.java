package com.ixnetor.community.entity.biz.im.notify;

import com.ixnetor.community.entity.im.msgpush.YzNewNotifyMessage;

/**
 * Display code 23: an application to join a family (entity type 19).
 */
public class ApplyJoinFamilyMessage extends ItemListMessage {

    public ApplyJoinFamilyMessage(YzNewNotifyMessage.NoticeEntity entity) {
        super(entity);
        setType(23);
    }
}
