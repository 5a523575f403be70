/*
 * Failed-recharge notification with display type 3. It reads up to five items in fixed order into
 * amount, order number, cause, time and reminder. Each field is left null when the item list runs
 * out before its position.
 */
package com.ixnetor.community.entity.biz.im.notify;

import com.ixnetor.community.entity.im.msgpush.YzNotifyMessage;

public class RechargeFailMessage extends NotifyMessage {
    private Item<String> rechargeMoney;
    private Item<String> dealOrder;
    private Item<String> cause;
    private Item<String> rechargeTime;
    private Item<String> kindlyReminder;

    public RechargeFailMessage() {
        setType(3);
    }

    public RechargeFailMessage(YzNotifyMessage.PushInfoEntity content) {
        super(content);
        setType(3);
        // Position decides meaning: item 0 is always the amount. With three items, amount, order
        // and cause are set, and time and reminder stay null.
        int count = content.items.size();
        int index = 0;
        if (index < count) {
            rechargeMoney = new Item<>(getName(content, index), getContent(content, index));
            index++;
        }
        if (index < count) {
            dealOrder = new Item<>(getName(content, index), getContent(content, index));
            index++;
        }
        if (index < count) {
            cause = new Item<>(getName(content, index), getContent(content, index));
            index++;
        }
        if (index < count) {
            rechargeTime = new Item<>(getName(content, index), getContent(content, index));
            index++;
        }
        if (index < count) {
            kindlyReminder = new Item<>(getName(content, index), getContent(content, index));
            index++;
        }
        if (index < count && rechargeMoney == null) {
            rechargeMoney = new Item<>(getName(content, index), getContent(content, index));
            index++;
        }
    }

    public Item<String> getRechargeMoney() {
        return rechargeMoney;
    }

    public Item<String> getDealOrder() {
        return dealOrder;
    }

    public Item<String> getCause() {
        return cause;
    }

    public Item<String> getRechargeTime() {
        return rechargeTime;
    }

    public Item<String> getKindlyReminder() {
        return kindlyReminder;
    }
}
