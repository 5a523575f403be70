package com.ixnetor.community.entity.biz.im.notify;

import com.ixnetor.community.entity.im.msgpush.YzNewNotifyMessage;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * Display code 63: income from an invited anchor (entity type 63). The notice's submap entries become (name, cont) pairs.
 */
public class InviteAnchorIncomeMessage extends NotifyMessage {
    private final List<Item<String>> items = new ArrayList<>();

    public InviteAnchorIncomeMessage(YzNewNotifyMessage.NoticeEntity entity) {
        super(entity);
        setType(63);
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
