package com.ixnetor.community.entity.im.msgpush;

import com.ixnetor.common.util.JsonUtils;
import com.ixnetor.common.util.StringUtils;
import com.ixnetor.community.entity.db.Table;

/**
 * An official message (push cid 2031, msgType 14) or a message of the chat-with entry (cid 2037,
 * msgType 15).
 */
public class YzGfMessage {
    public String msgid;
    public int msgType;
    public PushInfo pushInfo;

    public static class PushInfo {
        /** When it arrived (the socket packet's time). */
        public long MsgTime;
        public String title;
        public String content;
        /** Set when the server wants to hear that the push reached the user. */
        public String pushid;
    }

    public Table.YzGfBean toYzGfBean() {
        Table.YzGfBean bean = new Table.YzGfBean();
        bean.msgid = msgid;
        bean.msgType = msgType;
        bean.json = JsonUtils.formatToJson(this);
        bean.time = pushInfo == null ? 0 : pushInfo.MsgTime;
        return bean;
    }

    /**
     * Null when the row has no json.
     */
    public static YzGfMessage fromYzGfBean(Table.YzGfBean bean) {
        if (StringUtils.isEmpty(bean.json)) {
            return null;
        }
        YzGfMessage message = JsonUtils.getBean(YzGfMessage.class, bean.json);
        if (message != null) {
            message.msgType = bean.msgType;
        }
        return message;
    }
}
