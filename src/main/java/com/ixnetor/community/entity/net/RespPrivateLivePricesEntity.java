package com.ixnetor.community.entity.net;

import com.ixnetor.common.base.BaseBean;

import java.util.List;

/**
 * Lists the price options for private audio and video live sessions, with one timing value for
 * each kind. Both lists hold the same PricelistBean type, so audio and video options can be
 * handled by one code path.
 */
public class RespPrivateLivePricesEntity extends BaseBean {


	/**
	 * audiolist : [{"nexttips":"","times":0,"pid":122,"price":80}]
	 * videolist : [{"nexttips":"","times":0,"pid":123,"price":180},{"nexttips":"","times":1,"pid":124,"price":180}]
	 * audiotime : 0
	 * videotime : 0
	 */

	private long videotime = 0;
	private long audiotime=0;//计时时间
	/**
	 * Null when the response has no audiolist, which is different from an empty list; callers
	 * should check both.
	 */
	private List<PricelistBean> audiolist;
	private List<PricelistBean> videolist;

	public List<PricelistBean> getAudiolist() {
		return audiolist;
	}

	public long getVideotime() {
		return videotime;
	}

	public long getAudiotime() {
		return audiotime;
	}

	public List<PricelistBean> getVideolist() {
		return videolist;
	}


	/**
	 * One price option; pid names the option and times is held as a long, matching the timing
	 * fields of the outer class.
	 */
	public static class PricelistBean {
		/**
		 * nexttips :
		 * times : 0
		 * pid : 122
		 * price : 80
		 */

		private String nexttips;
		private long times;
		private int pid;
		private int price;

		public String getNexttips() {
			return nexttips;
		}

		public long getTimes() {
			return times;
		}

		public int getPid() {
			return pid;
		}

		public int getPrice() {
			return price;
		}


	}
}
