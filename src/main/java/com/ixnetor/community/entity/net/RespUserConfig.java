/*
 * Carries per-user app configuration: display switches for recharge, invite level and rich system,
 * video bit rate, share templates and media controls.
 */
package com.ixnetor.community.entity.net;

import com.ixnetor.common.base.BaseBean;

import java.util.List;

public class RespUserConfig extends BaseBean {
	public CueEntity cue;
	public int showrecharge;//充值入口：0，不显示1，公聊、榜单、世界显示充值入口
	public int videoRate;//视频流码率
	public int showinvlevel;//是否显示邀请等级功能0：不显示1：显示
	/**
	 * Several share texts; each entry's stype picks friend or moments as the send target.
	 */
	public List<LiveshareEntity> liveshare;//分享文案列表
	/**
	 * Reuses LiveshareEntity, so an invite has the same title, link, content and image fields as a
	 * live share.
	 */
	public LiveshareEntity invshare;//邀请好友格式
	public int showRich;//显示富豪系统0：不显示1：显示
	public MediaControl mediaControl;//媒体控制
	public static class MediaControl {
//		首页和片区中媒体相关的控制
		public int showMedia;
//		-1:不显示1: 显示0: 冻结
//		1、冻结用户才会有冻结的状态。2、当home页不显示的时候，往下所有的其他逻辑都不显示，包括片区。
		public int zoneshowMedia;
//		-1:不显示1: 显示0: 冻结
//		1、冻结用户才会有冻结的状态。2、当home页不显示、片区页冻结、弹出提示。
		public int isfree;//是否返回
	}
	public static class LiveshareEntity {
		/**
		 * 类型：1=好友，0=朋友圈
		 */
		public int stype;
		public String title;
		public String href;
		public String content;
		public String img;
	}

	public static class CueEntity {
		public String content;
		public TipsEntity tips;

		/**
		 * color and mark are two parallel string lists; nothing here checks that their lengths
		 * match.
		 */
		public static class TipsEntity {
			public List<String> color;
			public List<String> mark;
		}
	}
}
