/*
 * End-of-live summary notification with display type 12. It reads up to five items in order:
 * description, duration, two amounts and an id. It keeps its own title, which the getTitle
 * override returns. msgTime stores the entity's time string.
 */
package com.ixnetor.community.entity.biz.im.notify;

import com.ixnetor.community.entity.im.msgpush.YzNotifyMessage;

public class SoundOrSingleLiveEndMessage extends NotifyMessage {
    /**
     * Shadows the base title; after the parsing constructor both hold content.title, but only this
     * one is returned by getTitle.
     */
    private String title;
    private Item<String> describe;
    private Item<String> duration;
    private Item<String> soundLiveXiaoquan;
    private Item<String> preId;
    private Item<String> giftXiaoquan;
    private String msgTime;

    /**
     * Leaves the type at 0, unlike the parsing constructor, which sets 12.
     */
    public SoundOrSingleLiveEndMessage() {
    }

    public SoundOrSingleLiveEndMessage(YzNotifyMessage.PushInfoEntity content) {
        super(content);
        setType(12);
        int count = content.items.size();
        int index = 0;
        if (index < count) {
            describe = new Item<>(getName(content, index), getContent(content, index));
            index++;
        }
        if (index < count) {
            duration = new Item<>(getName(content, index), getContent(content, index));
            index++;
        }
        if (index < count) {
            soundLiveXiaoquan = new Item<>(getName(content, index), getContent(content, index));
            index++;
        }
        if (index < count) {
            preId = new Item<>(getName(content, index), getContent(content, index));
            index++;
        }
        // The fifth item is the last one read, so index is not advanced.
        if (index < count) {
            giftXiaoquan = new Item<>(getName(content, index), getContent(content, index));
        }
        msgTime = content.time;
        title = content.title;
    }

    @Override
    public String getTitle() {
        return title;
    }

    public Item<String> getDescribe() {
        return describe;
    }

    public Item<String> getDuration() {
        return duration;
    }

    public Item<String> getSoundLiveXiaoquan() {
        return soundLiveXiaoquan;
    }

    public Item<String> getGiftXiaoquan() {
        return giftXiaoquan;
    }

    public Item<String> getPreId() {
        return preId;
    }
}
