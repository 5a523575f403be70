package com.ixnetor.community.entity.biz.im.singlechat;

/**
 * An invitation to a private live room (type 17). An empty roomId means the room has closed.
 */
public class SinglePrivateLiveMessage extends BaseSingleContentMessage {
    public String roomId;
    public String roomKey;
    public String title;
    public String content;
    public String face;

    public SinglePrivateLiveMessage() {
        msgType = 17;
    }
}
