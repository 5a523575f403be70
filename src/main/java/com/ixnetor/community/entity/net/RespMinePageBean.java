/*
 * Holds the data for the user's own profile page: follow counts, charm, diamonds, levels, avatar
 * and the two guard entries, all nested under one data object. Every field is private and has only
 * a getter, so no method here changes a value after the object is filled.
 */
package com.ixnetor.community.entity.net;

import com.ixnetor.common.base.BaseBean;

public class RespMinePageBean extends BaseBean {

	/**
	 * Null until filled, so callers must check getData() before reading any counter.
	 */
	private DataBean data;

	public DataBean getData() {
		return data;
	}



	/**
	 * Two level fields, lev and level, come back side by side and are read through separate
	 * getters; neither is derived from the other here.
	 */
	public static class DataBean {

		private int myfollow;
		private int charm;
		private String face;
		private int lev;
		private int uid;
		private String nickname;
		private GuardBean guard;
		private int followme;
		private int rich;
		private RichguardBean richguard;
		private int diamond;
		private int level;

		public int getCharm() {
			return charm;
		}

		public int getDiamond() {
			return diamond;
		}

		public String getFace() {
			return face;
		}

		public int getFollowme() {
			return followme;
		}

		public GuardBean getGuard() {
			return guard;
		}

		public int getLev() {
			return lev;
		}

		public int getLevel() {
			return level;
		}

		public int getMyfollow() {
			return myfollow;
		}

		public String getNickname() {
			return nickname;
		}

		public int getRich() {
			return rich;
		}

		public RichguardBean getRichguard() {
			return richguard;
		}

		public int getUid() {
			return uid;
		}


		/**
		 * Builds the text form by string concatenation, so uid 1024 gives "1024" and a zero uid
		 * gives "0".
		 */
		public String getUidStr() {
			return uid + "";
		}

		/**
		 * Same shape as GuardBean, a face and a level, but kept as a separate type behind
		 * getRichguard().
		 */
		public static class RichguardBean {

			private String face;
			private int level;


			public String getFace() {
				return face;
			}

			public int getLevel() {
				return level;
			}
		}

		public static class GuardBean {

			private String face;
			private int level;

			public String getFace() {
				return face;
			}

			public int getLevel() {
				return level;
			}
		}
	}
}
