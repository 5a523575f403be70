/*
 * Holds preId plus long bonds totals and an int gift count.
 */
package com.ixnetor.community.entity.im.msgpush;

/**
 * 连线结算
 */
public class CallIncomeMsgBean {
    public String preId;
	public long bonds;// 本次实收钻石
	public long bondsTotal;
	public int giftnum;//本次直播礼物的总数
}
