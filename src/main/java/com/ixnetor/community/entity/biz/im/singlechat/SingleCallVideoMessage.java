package com.ixnetor.community.entity.biz.im.singlechat;

/**
 * The record of a video call (type 7), the twin of SingleCallVoiceMessage.
 */
public class SingleCallVideoMessage extends BaseSingleContentMessage {
    public String length;//通话时长
    public int isClick;//是否点击
    public String face; //头像
    public String context;

    public SingleCallVideoMessage() {
        msgType = 7;
    }
}
