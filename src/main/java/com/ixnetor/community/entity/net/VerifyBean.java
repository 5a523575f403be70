/*
 * Returns a list of key/state pairs for verification items.
 */
package com.ixnetor.community.entity.net;

import com.ixnetor.common.base.BaseBean;

import java.util.List;

public class VerifyBean extends BaseBean {


	private List<ResultBean> result;

	public List<ResultBean> getResult() {
		return result;
	}


	public static class ResultBean {
		/**
		 * key : 28
		 * state : 1
		 */

		private String key;
		private int state;

		public String getKey() {
			return key;
		}

		public int getState() {
			return state;
		}
	}
}
