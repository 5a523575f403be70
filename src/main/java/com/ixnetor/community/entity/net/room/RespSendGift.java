/*
 * Gift send response with bonds, a rich level, spending values in cv, a checkPay flag and the
 * gift's profit and profit type.
 */
package com.ixnetor.community.entity.net.room;

import com.ixnetor.common.base.BaseBean;

public class RespSendGift extends BaseBean {

	/**
	 * data : null
	 * bonds : 0
	 * cv : {"diamond":0,"coin":0}
	 */
	public int bonds;
	public Integer rich;//用户富豪等级
	public Object data;
	public CvEntity cv;// 用户的花费情况
	public GiftEntity gift;
	private int checkPay;

	public int getCheckPay() {
		return checkPay;
	}

	/**
	 * Returns the plain bonds field under another name; nothing is summed.
	 */
	public int getTotalbonds() {
		return bonds;
	}

	public static class CvEntity {
		/**
		 * coin : 0
		 * diamond : 0
		 */
		public Integer diamond;//钻石
		public Integer level;//家族等级
		public Integer coin;//金币


	}

	public static class GiftEntity {

		public int profit;//收益
		public int profittype;// 0丫币 1丫池

		public int getProfit() {
			return profit;
		}

		public int getProfittype() {
			return profittype;
		}
	}
}
