/*
 * Groups flat record classes as nested types of an interface, so each is implicitly public and
 * static and can be built as new Table.X() without an outer instance. Most records pair a few key
 * columns with a json string that holds a whole serialized message. YbHongbaoNoticeMessage fills
 * and reads YbHongbaoNoticeBean this way, and YzNotifyMessage does the same for YzNotifyBean.
 * HttpCacheBean differs: its fields are private and are read only through getters.
 */
package com.ixnetor.community.entity.db;

public interface Table {
	
	
	/**
	 * Written by YbHongbaoNoticeMessage.toYzGfBean, where json holds the full message, hongbaoKey
	 * copies its key and time copies its msgTime; fromYzGfBean rebuilds the message from json
	 * alone.
	 */
	public class YbHongbaoNoticeBean{
		public String msgid;
		public String hongbaoKey;
		public String json;
		public long time;
		@Override
		public String toString() {
			return "YbHongbaoNoticeBean{" +
					"msgid='" + msgid + '\'' +
					", hongbaoKey='" + hongbaoKey + '\'' +
					", json='" + json + '\'' +
					", time=" + time +
					'}';
		}
	}

	/**
	 * Filled by YzNotifyMessage.toYzNotifyBean or its subclass override; when the row is read
	 * back, its cid is copied over whatever cid the json held.
	 */
	public class YzNotifyBean{
		public int cid;
		public String msgid;
		public String json;
		/**
		 * Comes from the message's topTime, either pushInfo.topTime or notice.topTime depending on
		 * the class that wrote the row.
		 */
		public long time;
	}
	
	public class YzGfBean{
		public int msgType;//yz gf msg type
		public String msgid;
		public String json;
		public long time;
	}
	
	/**
	 * Keeps selected message fields as separate columns alongside the serialized json of the same
	 * message.
	 */
	public class SingleMessageBean{
		public String fromUid;
		public int msgType;
		public String msgid;
		public long msgTime;
		public int readState;
		public int timeState;
		public String json;
		@Override
		public String toString() {
			return "SingleMessageBean{" +
					"fromUid='" + fromUid + '\'' +
					", msgType=" + msgType +
					", msgid='" + msgid + '\'' +
					", msgTime=" + msgTime +
					", readState=" + readState +
					", timeState=" + timeState +
					", json='" + json + '\'' +
					'}';
		}
	}
	
	public class RecentBean{
		/**
		 * A boxed Integer, so unlike the other int fields here it can hold null.
		 */
		public Integer chatType;
		public String targetId;
		public long time;
		public String content;
		public int unreadCount;
		public String json;
		@Override
		public String toString() {
			return "RecentBean{" +
					"chatType=" + chatType +
					", targetId='" + targetId + '\'' +
					", time=" + time +
					", content='" + content + '\'' +
					", unreadCount=" + unreadCount +
					", json='" + json + '\'' +
					'}';
		}
	}
	
	public class FriendApplicationBean{
		public String uid;//申请人的uid
		public String setId;//申请人的set分组
		public int accessState;//申请状态
		public long time;
		public int age;
		public String constellation;
		public String face;
		public boolean isDeadline;//是否过期
		public int lev;
		public String nickname;
		public String reason;//申请留言
		public int sex;
		public int applyWay;//申请方式
		public int type;

		public int readState;// 是否已读

	}
	
	public class SetBean{
		public String setId;
		public String setName;
		@Override
		public String toString() {
			return "SetBean{" +
					"setId='" + setId + '\'' +
					", setName='" + setName + '\'' +
					'}';
		}
	}
	
	public class FriendConfigBean{
		public String uid;
		public String draft;
		@Override
		public String toString() {
			return "FriendConfigBean{" +
					"uid='" + uid + '\'' +
					", draft='" + draft + '\'' +
					'}';
		}
	}
	
	public class FriendBean{
		public String remarkName;
		public String uid;
		public String setId;//分类的id
		public String face;
		public String nickname;
		public int sex;
		public int age;
		public int level;
		public int lev;
		public String constellation;
		@Override
		public String toString() {
			return "FriendDbBean{" +
					"remarkName='" + remarkName + '\'' +
					", uid='" + uid + '\'' +
					", face='" + face + '\'' +
					", nickname='" + nickname + '\'' +
					", age=" + age +
					", constellation='" + constellation + '\'' +
					", level='" + level + '\'' +
					'}';
		}
	}
	
	
	/**
	 * All fields are private and are assigned only in the constructor, so an instance cannot
	 * change after creation; time is a boxed Long and may be null.
	 */
	public class HttpCacheBean{
		private String httpKey;
		private Long time;
		private String jsonData;
		public HttpCacheBean(String httpKey, Long time, String jsonData){
			this.httpKey = httpKey;
			this.time = time;
			this.jsonData = jsonData;
		}
		public String getHttpKey() {
			return httpKey;
		}
		public Long getTime() {
			return time;
		}
		public String getJsonData() {
			return jsonData;
		}
		@Override
		public String toString() {
			return "HttpCacheBean{" +
					"httpKey='" + httpKey + '\'' +
					", time=" + time +
					", jsonData='" + jsonData + '\'' +
					'}';
		}
	}
	
}
