package com.ixnetor.community.entity.biz.im.notify;

import com.ixnetor.community.entity.im.msgpush.YzNotifyMessage;

/**
 * Display code 4: a live show ended (entity type 7).
 */
public class LiveOverMessage extends ItemListMessage {

    public LiveOverMessage(YzNotifyMessage.PushInfoEntity entity) {
        super(entity);
        setType(4);
    }
}
