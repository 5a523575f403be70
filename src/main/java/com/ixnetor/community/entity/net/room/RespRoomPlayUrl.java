/*
 * Room play URL response that also carries the looker count, a liked flag, cause, nickname and
 * face, all readable only through getters.
 */
package com.ixnetor.community.entity.net.room;

import com.ixnetor.common.base.BaseBean;

public class RespRoomPlayUrl extends BaseBean {

	private int looknum;
	private boolean liked;
	private int cause;
	private String nickname;
	private String face;

	private String url;

	public String getUrl() {
		return url;
	}

	public int getLooknum() {
		return looknum;
	}

	public boolean isLiked() {
		return liked;
	}

	public String getNickname() {
		return nickname;
	}

	public String getFace() {
		return face;
	}

	public int getCause() {
		return cause;
	}
}
