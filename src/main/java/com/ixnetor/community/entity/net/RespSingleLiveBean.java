/*
 * Wraps a list of users that can be chosen for one-to-one live sessions, each with online and live
 * state, audio and video prices and auth states. Entries are compared by uid alone, so lists and
 * sets of them drop or match duplicates by user, not by content.
 */
package com.ixnetor.community.entity.net;

import com.ixnetor.common.base.BaseBean;

import java.util.List;

public class RespSingleLiveBean extends BaseBean {


	/**
	 * Null when the response has no results array; callers should check before iterating.
	 */
	private List<ResultsBean> results;

	public List<ResultsBean> getResults() {
		return results;
	}


	public static class ResultsBean {
		/**
		 * Only uid is compared: two entries with uid 7 but different nicknames or prices are
		 * equal, so a refreshed entry can replace an older one by user. getClass() is used rather
		 * than instanceof, so a subclass instance is never equal to a ResultsBean.
		 */
		@Override
		public boolean equals(Object o) {
			if (this == o) {
				return true;
			}
			if (o == null || getClass() != o.getClass()) {
				return false;
			}

			ResultsBean that = (ResultsBean) o;

			return uid == that.uid;
		}

		/**
		 * Returns uid itself, which keeps it in step with equals: equal uids give equal hashes,
		 * for example uid 7 hashes to 7.
		 */
		@Override
		public int hashCode() {
			return uid;
		}

		/**
		 * liveState : 1
		 * sex : 2
		 * age : 0
		 * cityName : 其他
		 * likeSum : 0
		 * audioAuthState: 1(1，已认证（立即直播））
		 * lev : 7
		 * onlineState : 1
		 * offlineTime : 0
		 * audioPrice : 0
		 * videoPrice : 10
		 * videoAuthState : 1
		 */

		private String offlineTime;
		private int liveState;
		private int uid;
		private String nickName;
		private String faceimg;
		private int sex;
		private int age;
		private String cityName;
		private int likeSum;
		private int lev;
		private int onlineState;
		private int audioPrice;
		private int videoPrice;
		private int audioAuthState;
		private int videoAuthState;

		public String getOfflineTime() {
			return offlineTime;
		}

		/**
		 * Concatenation turns likeSum 0 into "0" for direct display.
		 */
		public String getLikeSumStr() {
			return likeSum + "";
		}


		public int getUid() {
			return uid;
		}

		public String getNickName() {
			return nickName;
		}

		public String getFaceimg() {
			return faceimg;
		}

		public int getSex() {
			return sex;
		}

		public int getAge() {
			return age;
		}

		/**
		 * Returns lev as text; there is no getter for the raw int.
		 */
		public String getLevStr() {
			return lev + "";
		}


		public String getCityName() {
			return cityName;
		}

		public int getLiveState() {
			return liveState;
		}

		public int getOnlineState() {
			return onlineState;
		}

		public int getAudioAuthState() {
			return audioAuthState;
		}

		public int getVideoAuthState() {
			return videoAuthState;
		}

		public int getAudioPrice() {
			return audioPrice;
		}


		public int getVideoPrice() {
			return videoPrice;
		}
	}
}
