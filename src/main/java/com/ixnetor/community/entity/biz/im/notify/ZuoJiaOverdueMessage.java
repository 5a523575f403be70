/*
 * Overdue notification with display type 15. It reads up to two items: a coloured segment, then a
 * name/cont tip. For the first item, the cont string is both the displayed text and the mark
 * range. Title, content and time strings live in this class's own fields, and the getTitle and
 * getContent overrides return them.
 */
package com.ixnetor.community.entity.biz.im.notify;

import com.ixnetor.community.entity.im.msgpush.YzNotifyMessage;

public class ZuoJiaOverdueMessage extends NotifyMessage {
    private String content;
    private String title;
    private Item<ColorfulSplitItem> markContent;
    private String msgTime;
    private String date;
    private Item<String> skipTips;

    public ZuoJiaOverdueMessage() {

    }

    /**
     * There is no super(content) call, so the base title, content and time keep their defaults,
     * and the inherited getTime returns 0.
     */
    public ZuoJiaOverdueMessage(YzNotifyMessage.PushInfoEntity content) {
        setType(15);
        int count = content.items.size();
        int index = 0;

        if (index < count) {
            ColorfulSplitItem colorfulSplitItem = getColorfulSplitItem(content, index);
            // The cont is used both as the item's text and, inside getColorfulSplitItem, as its
            // "start-end" mark.
            markContent = new Item<>(getContent(content, index), colorfulSplitItem);
            index++;
        }
        if (index < count) {
            skipTips = new Item<>(getName(content, index), getContent(content, index));
        }

        this.content = content.content;
        title = content.title;
        msgTime = content.time;
        // date and msgTime both copy content.time, so the two getters return the same string.
        date = content.time;
    }

    @Override
    public String getContent() {
        return content;
    }

    @Override
    public String getTitle() {
        return title;
    }

    public String getMsgTime() {
        return msgTime;
    }

    public String getDate() {
        return date;
    }

    public Item<ColorfulSplitItem> getMarkContent() {
        return markContent;
    }

    public Item<String> getSkipTips() {
        return skipTips;
    }
}
