/*
 * Describes a user as seen inside a room: whether they are gagged or an admin, plus a nested
 * profile with friend and follow flags, rich and charm values, and fan and follow counts.
 */
package com.ixnetor.community.entity.net.room;

import com.ixnetor.common.base.BaseBean;

public class RespRoomUserInfo extends BaseBean {

	/**
	 * gag : true
	 * admin : true
	 * user : {"isfriend":true,"isfollow":true,"uid":342,"rich":0,"richlevel":0,"charm":0,"fans":0,"follow":0,"face":"ed57c31d77e42c75c9339e113e5e70fb.jpg"}
	 */

	public boolean gag;//用户的禁言状态
	public boolean admin;//用户的管理员状态
	public User user;

	/**
	 * Prints only the nested user through User.toString and leaves out gag and admin.
	 */
	@Override
	public String toString() {
		return "HouseUserInfo{" +
				", user=" + user +
				'}';
	}

	public static class User {//房间内用户的信息
		/**
		 * isfriend : true
		 * isfollow : true
		 * uid : 342
		 * rich : 0
		 * richlevel : 0
		 * charm : 0
		 * fans : 0
		 * follow : 0
		 * face : ed57c31d77e42c75c9339e113e5e70fb.jpg
		 */

		public int timelevel;
		public boolean isfriend;
		public boolean isfollow;
		public int uid;
		public int rich;
		public int richlevel;
		public int charm;
		public int fans;
		public int follow;
		public String face;
		public String nickname;

		@Override
		public String toString() {
			return "User{" +
					"uid=" + uid +
					", face='" + face + '\'' +
					", nickname='" + nickname + '\'' +
					", isfriend=" + isfriend +
					'}';
		}
	}
}
