package com.ixnetor.community.entity.biz.im.notify;

import com.ixnetor.community.entity.im.msgpush.YzNotifyMessage;

/**
 * Display code 5: a charm rank (entity type 8), read like every rank notice.
 */
public class CharmRankMessage extends RankMessage {

    public CharmRankMessage(YzNotifyMessage.PushInfoEntity entity) {
        super(entity);
        setType(5);
    }
}
