package com.ixnetor.community.entity.biz.im.notify;

import com.ixnetor.community.entity.im.msgpush.YzNewNotifyMessage;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * Display code 24: an application to leave a family (entity type 22). The notice's submap entries become (name, cont) pairs.
 */
public class ApplyQuitFamilyMessage extends NotifyMessage {
    private final List<Item<String>> items = new ArrayList<>();

    public ApplyQuitFamilyMessage(YzNewNotifyMessage.NoticeEntity entity) {
        super(entity);
        setType(24);
        if (entity.getSubmap() != null) {
            for (Map.Entry<String, YzNewNotifyMessage.PushInfoItemsEntity> entry : entity.getSubmap().entrySet()) {
                items.add(new Item<>(getName(entity.getSubmap(), entry.getKey()), getContent(entity.getSubmap(), entry.getKey())));
            }
        }
    }

    public List<Item<String>> getItems() {
        return items;
    }
}
