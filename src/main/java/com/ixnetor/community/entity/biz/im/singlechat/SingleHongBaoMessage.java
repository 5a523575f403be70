package com.ixnetor.community.entity.biz.im.singlechat;

/**
 * Extends BaseSingleMessage directly, not the content base. Its type code is 9.
 */
public class SingleHongBaoMessage extends BaseSingleMessage
{
    public String b_id;
    public String nickname; //昵称
    public String command; //备注
    public String content;
    public int type;// 0-领取 1-被领取    备注：抢红包指的是用户没有领取红包
    public int state; //  0 : 唤起支付 : 1 显示等待 2  : 领取红包
    public float diamond;  //取真实金额


    public SingleHongBaoMessage()
    {
        msgType = 9;
    }
}
