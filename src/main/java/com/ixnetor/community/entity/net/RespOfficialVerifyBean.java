/*
 * Reports which of three verification items (phone, identity, upload) the user has already
 * submitted, as 0/1 flags inside a nested result object.
 */
package com.ixnetor.community.entity.net;

import com.ixnetor.common.base.BaseBean;

public class RespOfficialVerifyBean extends BaseBean {


	/**
	 * result : {"isPhone":1,"isIdentity":1,"isUpload":0}
	 */

	private ResultBean result;

	/**
	 * Null when the response has no result object, so check it before reading the flags.
	 */
	public ResultBean getResult() {
		return result;
	}



	public static class ResultBean {
		/**
		 * isPhone : 1 已提交,0 未提交
		 * isIdentity : 1 已提交,0 未提交
		 * isUpload : 1 已提交,0 未提交
		 */

		private int isPhone;
		private int isIdentity;
		private int isUpload;

		public int getIsPhone() {
			return isPhone;
		}


		public int getIsIdentity() {
			return isIdentity;
		}


		public int getIsUpload() {
			return isUpload;
		}

	}
}
