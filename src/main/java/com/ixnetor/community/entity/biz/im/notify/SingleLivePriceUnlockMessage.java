package com.ixnetor.community.entity.biz.im.notify;

import com.ixnetor.community.entity.im.msgpush.YzNotifyMessage;

/**
 * Display code 14: a live price unlocked (entity type 18).
 */
public class SingleLivePriceUnlockMessage extends ItemListMessage {

    public SingleLivePriceUnlockMessage(YzNotifyMessage.PushInfoEntity entity) {
        super(entity);
        setType(14);
    }
}
