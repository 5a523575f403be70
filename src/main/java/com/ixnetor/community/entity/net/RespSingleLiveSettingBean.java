/*
 * Holds a user's one-to-one live settings: for audio and for video, an auth state, a price and an
 * on/off switch, plus which kind is the default.
 */
package com.ixnetor.community.entity.net;

import com.ixnetor.common.base.BaseBean;

public class RespSingleLiveSettingBean extends BaseBean {


	/**
	 * result : {"videoAuthState":1,"defaultType":1,"audioAuthState":1,"audioPrice":0,"audioSwitch":1,"videoPrice":0,"videoSwitch":1}
	 */

	private ResultBean result;

	/**
	 * Null when the response lacks a result object, so check before reading any setting.
	 */
	public ResultBean getResult() {
		return result;
	}


	public static class ResultBean {
		/**
		 * videoAuthState : 1
		 * defaultType : 1
		 * audioAuthState : 1
		 * audioPrice : 0
		 * audioSwitch : 1
		 * videoPrice : 0
		 * videoSwitch : 1
		 */

		private int videoAuthState;  //视频认证状态：0，正在认证中1，已认证（立即直播）2，未申请（去申请）3，未通过（重新申请）4，程序异常
		private int defaultType;  //1为语音直播，2为视频直播
		/**
		 * Its values are not listed here; the example above shows 1, the same as videoAuthState,
		 * so treat the two alike until told otherwise.
		 */
		private int audioAuthState;
		private int audioPrice;
		/**
		 * A 0/1 value in the example; whether audio is offered is read from this switch, separate
		 * from audioAuthState.
		 */
		private int audioSwitch;
		private int videoPrice;
		private int videoSwitch;


		public int getAudioAuthState() {
			return audioAuthState;
		}

		public int getAudioPrice() {
			return audioPrice;
		}

		public int getAudioSwitch() {
			return audioSwitch;
		}

		public int getDefaultType() {
			return defaultType;
		}


		public int getVideoAuthState() {
			return videoAuthState;
		}

		public int getVideoPrice() {
			return videoPrice;
		}


		public int getVideoSwitch() {
			return videoSwitch;
		}

	}
}
