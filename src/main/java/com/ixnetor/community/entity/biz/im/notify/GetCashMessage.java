package com.ixnetor.community.entity.biz.im.notify;

import com.ixnetor.community.entity.im.msgpush.YzNotifyMessage;

/**
 * Display code 7: a cash withdrawal (entity type 11).
 */
public class GetCashMessage extends ItemListMessage {

    public GetCashMessage(YzNotifyMessage.PushInfoEntity entity) {
        super(entity);
        setType(7);
    }
}
