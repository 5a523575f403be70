/*
 * Lists the members of a room's family, with each member's live state, stream address, viewer
 * count and rank.
 */
package com.ixnetor.community.entity.net;

import com.ixnetor.common.base.BaseBean;

import java.util.List;

public class RoomFamilyMemberEntity extends BaseBean {
	public String familyname;
	public List<UserEntity> list;

	public static class UserEntity {
		public int uid;
		public String face;
		public String nickname;
		/**
		 * 0, 1 or 2 per the note; streamUrl is read together with this value.
		 */
		public int live;//0 not live,1 有语音直播 2 有视频直播
		public String streamUrl;//直播流
		public int viewnum;//观众数
		public int richlevel;//贵族等级
		public int boss;//族长
	}

}
