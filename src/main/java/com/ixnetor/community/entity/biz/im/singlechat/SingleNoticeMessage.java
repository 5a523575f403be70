/*
 * Notice message tagged with a noticeType; the constructor requires that type and sets msgType 3.
 */
package com.ixnetor.community.entity.biz.im.singlechat;

public class SingleNoticeMessage extends BaseSingleContentMessage
{
    public int noticeType;
    public SingleNoticeMessage(int noticeType)
    {
        this.noticeType = noticeType;
        msgType = 3;
    }
}
