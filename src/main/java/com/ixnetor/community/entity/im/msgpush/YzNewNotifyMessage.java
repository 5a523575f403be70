/*
 * Extends YzNotifyMessage with a private notice that holds title, content, time, type, topTime and
 * a map of named items. Its toYzNotifyBean override takes the row time from notice.topTime instead
 * of pushInfo.topTime. notice must therefore be set before that call. setTopTime is the only
 * setter.
 */
package com.ixnetor.community.entity.im.msgpush;

import com.ixnetor.common.util.JsonUtils;
import com.ixnetor.community.entity.db.Table;

import java.util.Map;

public class YzNewNotifyMessage extends YzNotifyMessage {

	private NoticeEntity notice;

	public NoticeEntity getNotice() {
		return notice;
	}

	public static class PushInfoItemsEntity {
		private String color;
		private String cont;
		private String name;

		public String getColor() {
			return color;
		}

		public String getCont() {
			return cont;
		}

		public String getName() {
			return name;
		}
	}


	public static class NoticeEntity {
		private String content;
		/**
		 * Items are looked up by string key, and each one carries a name, color and cont.
		 */
		private Map<String, PushInfoItemsEntity> submap;
		private String time;
		private String title;
		private int type;
		private long topTime;

		public String getContent() {
			return content;
		}

		public Map<String, PushInfoItemsEntity> getSubmap() {
			return submap;
		}

		public String getTime() {
			return time;
		}

		public String getTitle() {
			return title;
		}

		public int getType() {
			return type;
		}

		public long getTopTime() {
			return topTime;
		}

		public void setTopTime(long topTime) {
			this.topTime = topTime;
		}

	}

	@Override
	public Table.YzNotifyBean toYzNotifyBean() {
		Table.YzNotifyBean notifyBean = new Table.YzNotifyBean();
		notifyBean.json = JsonUtils.formatToJson(this);
		notifyBean.msgid = msgid;
		// The row time follows notice.topTime; pushInfo is not consulted for this value here.
		notifyBean.time = notice.getTopTime();
		notifyBean.cid = cid;
		return notifyBean;
	}
}
