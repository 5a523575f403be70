package com.ixnetor.community.entity.biz.im.notify;

import com.ixnetor.community.entity.im.msgpush.YzNotifyMessage;

/**
 * Display code 13: an invitation to a voice or video live (entity type 17).
 */
public class SoundOrSingleLiveInvitationMessage extends ItemListMessage {

    public SoundOrSingleLiveInvitationMessage(YzNotifyMessage.PushInfoEntity entity) {
        super(entity);
        setType(13);
    }
}
