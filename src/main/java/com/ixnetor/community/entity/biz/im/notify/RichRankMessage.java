package com.ixnetor.community.entity.biz.im.notify;

import com.ixnetor.community.entity.im.msgpush.YzNotifyMessage;

/**
 * Display code 6: a rich rank (entity type 12), read like every rank notice.
 */
public class RichRankMessage extends RankMessage {

    public RichRankMessage(YzNotifyMessage.PushInfoEntity entity) {
        super(entity);
        setType(6);
    }
}
