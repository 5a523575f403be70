/*
 * The whole payload of this message is a single preId string.
 */
package com.ixnetor.community.entity.im.msgpush;

/**
 * 连线异常
 */
public class CallAbnormalMsgBean {
    public String preId;
}
