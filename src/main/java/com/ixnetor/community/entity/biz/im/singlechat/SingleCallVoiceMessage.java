/*
 * Voice-call record in a one-to-one chat; the constructor sets msgType 11, the code fromJson maps
 * to it.
 */
package com.ixnetor.community.entity.biz.im.singlechat;

public class SingleCallVoiceMessage extends BaseSingleContentMessage
{
    public String length;//语音通话距离
    public int isClick;//是否点击
    public String face; //头像
    public String context;

    public SingleCallVoiceMessage()
    {
        msgType = 11;
    }
}
