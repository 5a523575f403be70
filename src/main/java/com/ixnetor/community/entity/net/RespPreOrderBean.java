/*
 * Answers a pre-order request with the new order id, its price, a free flag, a fee ratio and a
 * follow value.
 */
package com.ixnetor.community.entity.net;

import com.ixnetor.common.base.BaseBean;

public class RespPreOrderBean extends BaseBean {
	/**
	 * orderid : 4
	 */

	private int follow;
	private int feesratio;
	private int orderid;
	private int isfree;
	private int price;

	public int getFollow() {
		return follow;
	}

	public int getFeesratio() {
		return feesratio;
	}

	/**
	 * Exposes the orderid field under the name preId; no separate pre-order field exists.
	 */
	public int getPreId() {
		return orderid;
	}

	public int getPrice() {
		return price;
	}

	public int getIsfree() {
		return isfree;
	}
}
