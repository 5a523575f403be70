/*
 * Gift message holding the gift's id, name, images and income fields plus a full
 * RespSendGift.GiftEntity; the constructor sets msgType 12, which fromJson maps back to this
 * class.
 */
package com.ixnetor.community.entity.biz.im.singlechat;

import com.ixnetor.community.entity.net.room.RespSendGift;

public class SingleGiftMessage extends BaseSingleContentMessage
{
    public String msgid_;
    public int gid;//礼品gid 
    public String giftname;//礼物
    public String giftImageUrl;//礼物图片
    public String giftface;//礼品图片
    public int gift_income_type; //礼包收益的类型。0=财力值 1=经验值 2=希望值
    public int gift_income;//礼物收益
    public String gift_income_detail;//礼物收益提示信息
    public String face;
    public RespSendGift.GiftEntity entity;//礼物实体

    public SingleGiftMessage()
    {
        msgType = 12;
    }
}
