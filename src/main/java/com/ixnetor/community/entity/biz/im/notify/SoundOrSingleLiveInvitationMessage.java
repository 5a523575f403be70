package com.ixnetor.community.entity.biz.im.notify;

import com.ixnetor.community.entity.im.msgpush.YzNotifyMessage;

import java.util.ArrayList;
import java.util.List;

/**
 * Display code 13: an invitation to a voice or video live (entity type 17). The entity's items become (name, cont) pairs in their order.
 */
public class SoundOrSingleLiveInvitationMessage extends NotifyMessage {
    private final List<Item<String>> items = new ArrayList<>();

    public SoundOrSingleLiveInvitationMessage(YzNotifyMessage.PushInfoEntity entity) {
        super(entity);
        setType(13);
        if (entity.items != null) {
            for (int i = 0; i < entity.items.size(); i++) {
                items.add(new Item<>(getName(entity, i), getContent(entity, i)));
            }
        }
    }

    public List<Item<String>> getItems() {
        return items;
    }
}
