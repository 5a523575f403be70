/*
 * Single rank row shared by several rank list responses, holding user details and a name color
 * derived from level.
 */
package com.ixnetor.community.entity.ranklist;

import com.ixnetor.community.util.LevelManagerUtils;

public class RankListEntity {
	public String num;
	public int rankId;
	public int uid;
	public int level;
	public int lev;
	public String face;
	public String nickname;
	public int sex;
	public int age;
	public int score;
	public String times;
	
	
	public int giftIcon = 0;//用来显示礼物排行榜的当前礼物的id ；
	/**
	 * diamonds starts at -1 and giftIcon at 0, so a row that never receives them keeps these
	 * defaults.
	 */
	public int diamonds = -1;
	/**
	 * 获取对应的Id颜色
	 */
	public int getNameColor(){
		return LevelManagerUtils.getInstance().getColorByLevel(level, false);
	}
	
	/**
	 * 获取对应的Id 白色背景下的颜色
	 */
	public int getWhiteBgNameColor(){
		return LevelManagerUtils.getInstance().getColorByLevel(level, true);
	}
}
