/*
 * Result of syncing the current user: the profile, balances and settings, plus a family id and
 * boss flag held apart.
 */
package com.ixnetor.community.entity.net;

import com.ixnetor.common.base.BaseBean;

public class RespSyncMe extends BaseBean {
	public UserEntity user;
	/**
	 * Kept beside user, not inside it, so the two halves arrive and are checked apart.
	 */
	public UserExtraData data;

	public static class UserExtraData {
		public String familyId;
		public int boss;
	}

	public static class UserEntity {
		public int uid;
		public String nickname;
		public String face;
		public String birth;
		public int age;
		public int sex;
		public int level;
		public int lev;
		public int invlevel;
		public int rich;
		public String addr;
		public int roomId;
		public int bonds;
		public int activebonds;

		/**
		 * Money is a float, while diamond and gold are ints.
		 */
		public float money;
		public int diamond;
		public int gold;

		public int showNearby;
		public String constellation;
		public int isnew;//是否是新用户
		public String phone;
	}
}
