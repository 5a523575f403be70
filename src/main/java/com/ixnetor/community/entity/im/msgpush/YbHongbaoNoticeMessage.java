/*
 * Models a red-packet notice message and converts it to and from Table.YbHongbaoNoticeBean.
 * toYzGfBean serializes the whole object to json and copies msgid, msgTime and key into columns.
 * fromYzGfBean rebuilds the message from that json. setNewUserClickedHongbaoMsg rewrites key in
 * place and returns this for chaining.
 */
package com.ixnetor.community.entity.im.msgpush;

import com.ixnetor.common.util.JsonUtils;
import com.ixnetor.common.util.StringUtils;
import com.ixnetor.community.entity.db.Table;

public class YbHongbaoNoticeMessage {
	public String msgid;
	public int msgType; //消息类型
	public String nickname; //发放人昵称
    public String content;
	public String key;
	public String diamond;//抢到的钻石数
	public String  pushid; //哪次抢新人红包的记录值
	public int uid;
	public int num; //红包的个数
	public long msgTime;
	public String title;
	public String roomid;

	public static YbHongbaoNoticeMessage fromYzGfBean(Table.YbHongbaoNoticeBean bean) {
		YbHongbaoNoticeMessage urgentSingleMessage = null;
		// When json is empty the method returns null rather than an empty message, so callers must
		// check the result.
		if (StringUtils.isNotEmpty(bean.json)) {
			urgentSingleMessage = JsonUtils.getBean(YbHongbaoNoticeMessage.class, bean.json);
		}
		return urgentSingleMessage;
	}
	
	public Table.YbHongbaoNoticeBean toYzGfBean() {
		Table.YbHongbaoNoticeBean db = new Table.YbHongbaoNoticeBean();
		db.msgid = msgid;
		// Both json and hongbaoKey come from the current key, so calling
		// setNewUserClickedHongbaoMsg first changes both of them.
		db.json = JsonUtils.formatToJson(this);
		db.time = msgTime;
		db.hongbaoKey = key;
		return db;
	}

	public YbHongbaoNoticeMessage setNewUserClickedHongbaoMsg(){
		 // Overwrites key, so afterwards isNewUserHongbaoPushMsg returns false for this same
		 // object.
		 key="newUserClickedHongbao";
		return this;
	}
	// 新人红包推送的 key 为 "-1000"
	public boolean isNewUserHongbaoPushMsg(){
		return StringUtils.isNotEmpty(key) && key.equals("-1000");
	}

	@Override
	public String toString() {
		return "YbHongbaoNoticeMessage{" +
				"msgid='" + msgid + '\'' +
				", msgType=" + msgType +
				", nickname='" + nickname + '\'' +
				", uid=" + uid +
				", num=" + num +
				", msgTime=" + msgTime +
				", pushid='" + pushid + '\'' +
				", title='" + title + '\'' +
				", content='" + content + '\'' +
		", roomid='" + roomid + '\'' +
	", diamond='" + diamond + '\'' +
	", key='" + key + '\'' +
		'}';
	}


}
