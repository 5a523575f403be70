/*
 * Result of searching for a user by id or phone.
 */
package com.ixnetor.community.entity.net;

import com.ixnetor.common.base.BaseBean;

public class SearchBean extends BaseBean {
	public ResultBean user;//nullable

	public static class ResultBean {

		public String nickname;
		public String phone;
		/**
		 * uid is a String here, not the int used in other user types.
		 */
		public String uid;
	}
}
