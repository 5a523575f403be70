package com.ixnetor.community.entity.biz.im.notify;

import com.ixnetor.community.entity.im.msgpush.YzNotifyMessage;

/**
 * Display code 10: a general notice (entity type 10).
 */
public class GeneralMessage extends ItemListMessage {

    public GeneralMessage(YzNotifyMessage.PushInfoEntity entity) {
        super(entity);
        setType(10);
    }
}
