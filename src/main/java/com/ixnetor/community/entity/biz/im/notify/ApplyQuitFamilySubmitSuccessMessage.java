package com.ixnetor.community.entity.biz.im.notify;

import com.ixnetor.community.entity.im.msgpush.YzNewNotifyMessage;

/**
 * Display code 25: a leave application submitted (entity type 24).
 */
public class ApplyQuitFamilySubmitSuccessMessage extends ItemListMessage {

    public ApplyQuitFamilySubmitSuccessMessage(YzNewNotifyMessage.NoticeEntity entity) {
        super(entity);
        setType(25);
    }
}
