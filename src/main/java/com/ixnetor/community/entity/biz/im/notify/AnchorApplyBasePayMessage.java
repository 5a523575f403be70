/*
 * Type-19 notification built from a pushed NoticeEntity. The constructor copies the title, both
 * time values and the content. It then turns the LINK, explain and againFillIn submap entries into
 * name/content Item pairs through the inherited getName and getContent helpers.
 */
package com.ixnetor.community.entity.biz.im.notify;

import com.ixnetor.community.entity.im.msgpush.YzNewNotifyMessage;

/**
 * Function:  主播：提交基础资料审核，消息：19
 */
public class AnchorApplyBasePayMessage extends NotifyMessage {

    private String date;
    private String content;
    private Item<String> link;
    private Item<String> explain;
    private Item<String> againFillIn;

    public AnchorApplyBasePayMessage() {
        super();
    }

    public AnchorApplyBasePayMessage(YzNewNotifyMessage.NoticeEntity entity) {
        super(entity);
        setType(19);
        title = entity.getTitle();
        // time takes the entity's top time, while date keeps its time string, so the two fields
        // can hold different values.
        time = entity.getTopTime();
        date = entity.getTime();
        content = entity.getContent();
        link = new Item<>(getName(entity.getSubmap(), "LINK"), getContent(entity.getSubmap(), "LINK"));
        explain = new Item<>(getName(entity.getSubmap(), "explain"), getContent(entity.getSubmap(), "explain"));
        againFillIn =
                new Item<>(getName(entity.getSubmap(),"againFillIn"), getContent(entity.getSubmap(), "againFillIn"));
    }

    public String getDate() {
        return date;
    }

    @Override
    public String getContent() {
        return content;
    }

    public Item<String> getLink() {
        return link;
    }
}
