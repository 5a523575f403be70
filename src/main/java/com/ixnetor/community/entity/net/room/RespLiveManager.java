/*
 * Lists a room's live managers with uid, face image, nickname and two level fields; isCheck and
 * nickname do not appear in the sample payload above.
 */
package com.ixnetor.community.entity.net.room;

import com.ixnetor.common.base.BaseBean;

import java.util.List;

public class RespLiveManager extends BaseBean {

	/**
	 * controls : [{"uid":124,"faceimg":"214df594dc4dddf3c71917495ebb0652.jpg","lev":10}]
	 */

	public List<LiveManagerBean> controls;

	public static class LiveManagerBean {
		public int uid;
		public String faceimg;
		public String nickname;
		public int lev;
		public int level;

		public boolean isCheck;
	}
}
