package com.ixnetor.community.entity.biz.im.notify;

import com.ixnetor.community.entity.im.msgpush.YzNotifyMessage;

/**
 * Display code 1: a level reached (entity type 14).
 */
public class LevelUpMessage extends ItemListMessage {

    public LevelUpMessage(YzNotifyMessage.PushInfoEntity entity) {
        super(entity);
        setType(1);
    }
}
