package com.ixnetor.community.entity.biz.im.singlechat;

/**
 * A text message (type 1). Expressions travel as text too: their codes in content are drawn as
 * pictures.
 */
public class SingleTextMessage extends BaseSingleContentMessage {
    public String content;

    public SingleTextMessage() {
        msgType = 1;
    }
}
