/*
 * Call invitation message; the constructor sets msgType 14, the code fromJson maps to it.
 */
package com.ixnetor.community.entity.biz.im.singlechat;

public class SingleInviteCallMessage extends BaseSingleContentMessage
{
    public int callType;//1视频 2语音
    public SingleInviteCallMessage()
    {
        msgType = 14;
    }
}
