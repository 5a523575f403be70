/*
 * Models a push notice and maps it to Table.YzNotifyBean. toYzNotifyBean stores the json form with
 * msgid, cid and pushInfo.topTime. fromYzNotifyBean parses the json into the given subclass.
 * Subclasses override toYzNotifyBean to pick their own time source.
 */
package com.ixnetor.community.entity.im.msgpush;

import com.ixnetor.common.util.JsonUtils;
import com.ixnetor.community.entity.db.Table;

import java.util.List;

public class YzNotifyMessage {
	public PushInfoEntity pushInfo;
	public String msgid;
	public int cid;//消息类型

	public Table.YzNotifyBean toYzNotifyBean() {
		Table.YzNotifyBean notifyBean = new Table.YzNotifyBean();
		notifyBean.msgid = msgid;
		notifyBean.json = JsonUtils.formatToJson(this);
		// pushInfo must be non-null here, because its topTime becomes the row time.
		notifyBean.time = pushInfo.topTime;
		notifyBean.cid = cid;
		return notifyBean;
	}
	
	public static YzNotifyMessage fromYzNotifyBean(Table.YzNotifyBean yzNotifyBean, Class<? extends YzNotifyMessage> clazz) {
		YzNotifyMessage yzNotifyMessage = JsonUtils.getBean(clazz, yzNotifyBean.json);
		// cid is reapplied from the row after parsing, so the column value wins over any cid in
		// the json.
		yzNotifyMessage.cid = yzNotifyBean.cid;
		return yzNotifyMessage;
	}
	
	public static class PushInfoEntity {
		public List<ItemsEntity> items;
		public String clickdata;
		public String clicktype;
		public String content;
		public String time;
		public String title;
		public long topTime;
		public int type;
		public static class ItemsEntity {
			public String name;
			public String color;
			public String cont;
			public String icon;
			public int level;
		}

	}
}
