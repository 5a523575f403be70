package com.ixnetor.community.entity.biz.im.notify;

import com.ixnetor.community.entity.im.msgpush.YzNotifyMessage;

/**
 * Display code 8: a room helper replaced (entity type 6).
 */
public class ImportantHelperReplaceMessage extends ItemListMessage {

    public ImportantHelperReplaceMessage(YzNotifyMessage.PushInfoEntity entity) {
        super(entity);
        setType(8);
    }
}
