/*
 * Successful-recharge notification with display type 2. It reads up to seven items by position;
 * the fourth and fifth are turned into IconEntity pairs of currency icon and count, and the rest
 * stay name/cont strings. The class keeps its own content field, and its getContent and setContent
 * overrides read and write that field instead of the base one.
 */
package com.ixnetor.community.entity.biz.im.notify;

import com.ixnetor.community.entity.im.msgpush.YzNotifyMessage;

public class RechargeSuccessMessage extends NotifyMessage {

    /**
     * Shadows the base content field. super(content) also fills the base field, but the overridden
     * getContent and setContent only touch this one.
     */
    private String content;
    private Item<String> rechargeMoney;
    private Item<String> rechargeType;
    private Item<String> dealOrder;
    private Item<IconEntity> rechargeDiamond;
    private Item<IconEntity> freeOfCharge;
    private Item<String> chargeTime;
    private Item<String> kindlyReminder;

    public RechargeSuccessMessage() {
        setType(2);
    }

    public RechargeSuccessMessage(YzNotifyMessage.PushInfoEntity content) {
        super(content);
        setType(2);
        this.content = content.content;
        int count = content.items.size();
        // Item order is fixed: amount, type, order number, diamond amount, free amount, time,
        // reminder. Missing trailing items leave those fields null.
        int index = 0;
        if (index < count) {
            rechargeMoney = new Item<>(getName(content, index), getContent(content, index));
            index++;
        }
        if (index < count) {
            rechargeType = new Item<>(getName(content, index), getContent(content, index));
            index++;
        }
        if (index < count) {
            dealOrder = new Item<>(getName(content, index), getContent(content, index));
            index++;
        }

        // The fourth and fifth items need numeric cont values; a non-numeric one throws
        // NumberFormatException and the whole message fails to build.
        if (index < count) {
            IconEntity iconEntity = getIconEntity(content, index);
            rechargeDiamond = new Item<>(content.items.get(index).name, iconEntity);
            index++;
        }
        if (index < count) {
            IconEntity iconEntity = getIconEntity(content, index);
            freeOfCharge = new Item<>(content.items.get(index).name, iconEntity);
            index++;
        }

        if (index < count) {
            // Reads name and cont directly, which gives the same values the getName and getContent
            // helpers would.
            chargeTime = new Item<>(content.items.get(index).name, content.items.get(index).cont);
            index++;
        }

        if (index < count) {
            kindlyReminder = new Item<>(getName(content, index), getContent(content, index));
            index++;
        }

    }

    @Override
    public String getContent() {
        return content;
    }

    @Override
    public void setContent(String content) {
        this.content = content;
    }

    public Item<String> getRechargeMoney() {
        return rechargeMoney;
    }

    public Item<String> getRechargeType() {
        return rechargeType;
    }

    public Item<String> getDealOrder() {
        return dealOrder;
    }

    public Item<IconEntity> getRechargeDiamond() {
        return rechargeDiamond;
    }

    public Item<String> getKindlyReminder() {
        return kindlyReminder;
    }

    public Item<IconEntity> getFreeOfCharge() {
        return freeOfCharge;
    }

    public Item<String> getChargeTime() {
        return chargeTime;
    }
}
