/*
 * Common fields of a chat message, with identity based only on msgid. equals and hashCode ignore
 * sender, type, time and states, so a status-updated copy of a message matches the original.
 */
package com.ixnetor.community.entity.biz.im;

import com.ixnetor.common.util.StringUtils;
import com.ixnetor.community.helper.AccountInfoUtils;

public class BaseMessage {

	public String fromUid;

	public int msgType;// 1文本信息2语音信息3图片信息
	public String msgid;
	public long time;

	public int readState;// 是否已读  0 已读  1 未读
	public int timeState;// 是否需要显示时间          0 不需要，1 需要
	public int sendState;// 消息发送状态   0 正在发送, 1 发送成功 2发送失败

	/**
	 * Compares the sender with AccountInfoUtils.getCurrentUid(). fromUid is dereferenced here, so
	 * it must be set before this is called.
	 */
	public boolean isFromMe() {
		return fromUid.equals(AccountInfoUtils.getCurrentUid());
	}

    @Override
    public int hashCode() {
        // msgid must be non-null before the message goes into a hash-based collection, because its
        // hashCode is called directly.
        return msgid.hashCode();
    }

    @Override
    public boolean equals(Object other) {
        if (other == this)
            return true;
        else if (!(other instanceof BaseMessage))
            return false;
        else
            return StringUtils.equals(msgid, ((BaseMessage) other).msgid);
    }

    @Override
    public String toString() {
        return "BaseMessage{" +
                "fromUid='" + fromUid + '\'' +
                ", msgType=" + msgType +
                ", msgid='" + msgid + '\'' +
                ", time=" + time +
                ", readState=" + readState +
                ", timeState=" + timeState +
                ", sendState=" + sendState +
                '}';
    }
}
