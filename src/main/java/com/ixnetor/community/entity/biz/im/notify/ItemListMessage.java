/*
 * Turns a push notice into an ordered list of name/content items. Either constructor fills the
 * list once, and the shown subclasses then only set their display type after calling it.
 */
package com.ixnetor.community.entity.biz.im.notify;

import com.ixnetor.community.entity.im.msgpush.YzNewNotifyMessage;
import com.ixnetor.community.entity.im.msgpush.YzNotifyMessage;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * A notice read as (name, cont) pairs: the old entity's items in their order, or the new entity's
 * submap entries.
 */
public class ItemListMessage extends NotifyMessage {
    /**
     * Built once by a constructor; getItems hands out this same list, so any change a caller makes
     * is seen here too.
     */
    private final List<Item<String>> items = new ArrayList<>();

    public ItemListMessage(YzNotifyMessage.PushInfoEntity entity) {
        super(entity);
        // A notice without items leaves the list empty, never null.
        if (entity.items != null) {
            for (int i = 0; i < entity.items.size(); i++) {
                items.add(new Item<>(getName(entity, i), getContent(entity, i)));
            }
        }
    }

    public ItemListMessage(YzNewNotifyMessage.NoticeEntity entity) {
        super(entity);
        if (entity.getSubmap() != null) {
            // Items come in the submap's own iteration order, which depends on the Map type the
            // parser built.
            for (Map.Entry<String, YzNewNotifyMessage.PushInfoItemsEntity> entry : entity.getSubmap().entrySet()) {
                items.add(new Item<>(getName(entity.getSubmap(), entry.getKey()), getContent(entity.getSubmap(), entry.getKey())));
            }
        }
    }

    public List<Item<String>> getItems() {
        return items;
    }
}
