/*
 * Lists the accounts bound to the user, one entry for each sign-in platform, with nickname and
 * avatar.
 */
package com.ixnetor.community.entity.net;

import com.ixnetor.common.base.BaseBean;

import java.util.List;

public class ThirdAccountBindBean extends BaseBean {

	public List<AccountEntity> account;

	/**
	 * openType picks the platform; nickname and facePath come from that platform.
	 */
	public static class AccountEntity {
		public int openType;//平台类型：0手机，1微信，2微博
		public String nickname;//第三方昵称
		public String facePath;//第三方头像
	}
}
