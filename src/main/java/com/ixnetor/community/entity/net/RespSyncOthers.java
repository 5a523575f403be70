/*
 * Profile of another user as seen by the current user, including whether they are friends.
 */
package com.ixnetor.community.entity.net;

import com.ixnetor.common.base.BaseBean;

public class RespSyncOthers extends BaseBean {
	public OtherUser user;


	public static class OtherUser {
		public int uid;
		public String nickname;
		public String face;
		public String constellation;//星座
		public String setId;
		public int sex;
		public int age;
		public int level;
		public int lev;
		public int isfriend;

		/**
		 * True only when isfriend is exactly 1; 0, 2 or any other value reads as not a friend.
		 */
		public boolean isFriend() {
			return isfriend == 1;
		}
	}
}
