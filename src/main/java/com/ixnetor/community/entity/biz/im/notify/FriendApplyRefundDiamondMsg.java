package com.ixnetor.community.entity.biz.im.notify;

import com.ixnetor.community.entity.im.msgpush.YzNotifyMessage;

import java.util.ArrayList;
import java.util.List;

/**
 * Display code 9: diamonds of a friend application refunded (entity type 15). The entity's items become (name, cont) pairs in their order.
 */
public class FriendApplyRefundDiamondMsg extends NotifyMessage {
    private final List<Item<String>> items = new ArrayList<>();

    public FriendApplyRefundDiamondMsg(YzNotifyMessage.PushInfoEntity entity) {
        super(entity);
        setType(9);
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
