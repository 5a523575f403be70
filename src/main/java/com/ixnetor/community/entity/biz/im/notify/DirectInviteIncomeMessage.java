package com.ixnetor.community.entity.biz.im.notify;

import com.ixnetor.community.entity.im.msgpush.YzNewNotifyMessage;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * Display code 62: income from a direct invitation (entity types 62 and 65). The notice's submap entries become (name, cont) pairs.
 */
public class DirectInviteIncomeMessage extends NotifyMessage {
    private final List<Item<String>> items = new ArrayList<>();

    public DirectInviteIncomeMessage(YzNewNotifyMessage.NoticeEntity entity) {
        super(entity);
        setType(62);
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
