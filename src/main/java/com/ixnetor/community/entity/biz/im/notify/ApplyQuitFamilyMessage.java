package com.ixnetor.community.entity.biz.im.notify;

import com.ixnetor.community.entity.im.msgpush.YzNewNotifyMessage;

/**
 * Display code 24: an application to leave a family (entity type 22).
 */
public class ApplyQuitFamilyMessage extends ItemListMessage {

    public ApplyQuitFamilyMessage(YzNewNotifyMessage.NoticeEntity entity) {
        super(entity);
        setType(24);
    }
}
