/*
 * Level-up notification with display type 0. It reads up to five items in order: the reached level
 * and its privilege text, the next target as an icon and required count, then the following level
 * and its privilege. Levels come from each item's level field, and text comes from cont. msgTime
 * keeps the entity's time string, while the base time field holds topTime.
 */
package com.ixnetor.community.entity.biz.im.notify;

import com.ixnetor.community.entity.im.msgpush.YzNotifyMessage;

public class RichLevelUpMessage extends NotifyMessage {
    private Item<Integer> reached;
    private Item<String> privilege;
    private Item<IconEntity> nextTarget;
    private Item<Integer> richNextLevel;
    private Item<String> privilegeRichNextLevel;
    private String msgTime;

    public RichLevelUpMessage() {
        setType(0);
    }

    public RichLevelUpMessage(YzNotifyMessage.PushInfoEntity content) {
        super(content);
        setType(0);
        int count = content.items.size();
        int index = 0;
        if (index < count) {
            // The reached level comes from the item's level field, not cont, and is boxed into
            // Integer.
            reached = new Item<>(content.items.get(index).name, content.items.get(index).level);
            index++;
        }
        if (index < count) {
            privilege = new Item<String>(content.items.get(index).name, content.items.get(index).cont);
            index++;
        }
        if (index < count) {
            //下一等级, cont 为所需数量
            IconEntity iconEntity = new IconEntity(getIcon(content.items.get(index).icon), Integer.parseInt(content.items.get(index).cont));
            nextTarget = new Item<>(content.items.get(index).name, iconEntity);
            index++;
        }
        if (index < count) {
            //下下等级
            richNextLevel = new Item<>(content.items.get(index).name, content.items.get(index).level);
            index++;
        }
        if (index < count) {
            //下下等级特权
            privilegeRichNextLevel = new Item<>(content.items.get(index).name, content.items.get(index).cont);
            index++;
        }
        // Set even when there are no items, so msgTime is filled whenever the entity carries a
        // time.
        msgTime = content.time;
    }

    public String getMsgTime() {
        return msgTime;
    }

    public Item<Integer> getReached() {
        return reached;
    }

    public Item<String> getPrivilege() {
        return privilege;
    }

    public Item<IconEntity> getNextTarget() {
        return nextTarget;
    }

    public Item<Integer> getRichNextLevel() {
        return richNextLevel;
    }

    public Item<String> getPrivilegeRichNextLevel() {
        return privilegeRichNextLevel;
    }
}
