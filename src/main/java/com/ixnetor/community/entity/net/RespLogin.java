/*
 * Response to a login call that carries the user id, session token and platform user id, plus a
 * check on the inherited result code.
 */
package com.ixnetor.community.entity.net;

import com.ixnetor.common.base.BaseBean;

public class RespLogin extends BaseBean {

	public String uid;
	public String token;
	public String platuid;

	@Override
	public String toString() {
		return "RespLogin{" +
				"uid='" + uid + '\'' +
				", token='" + token + '\'' +
				", platuid='" + platuid + '\'' +
				'}';
	}

	/**
	 * True only when the inherited code is exactly -10, -11 or -26; any other value, including 0,
	 * gives false.
	 */
	public boolean isProcessedCode() {
		return code == -10 || code == -11 || code == -26;
	}

}
