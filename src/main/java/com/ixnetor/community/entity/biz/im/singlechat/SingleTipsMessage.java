package com.ixnetor.community.entity.biz.im.singlechat;

/**
 * A grey tips line in the chat (type 13), e.g. "X deleted you". Built by
 * SingleMessageBuildHelper.buildTipsMessage.
 */
public class SingleTipsMessage extends BaseSingleContentMessage {
    public String content;

    public SingleTipsMessage() {
        msgType = 13;
    }
}
