/*
 * Plain holder for one entry of the recent-chat list. It combines the stored conversation fields
 * with display data such as title, face, sex and level. toRecentBean projects it onto the
 * Table.RecentBean type from the db package.
 */
package com.ixnetor.community.entity.biz;

import com.ixnetor.community.entity.db.Table;

/**
 * 最近聊天实体
 */
public class RecentChat {
	
	public int age;

	public int chatType;
	
	public long time;
	
	public String targetId;
	
	public int unreadCount;
	
	
	/**
	 * json格式的最近聊天扩展数据
	 */
	public String json;
	
	public String title;
	
	public String content;
	
	public String draft;
	
	public String face;
	
	public int sex;
	
	public String constellation;
	
	public int level;
	
	public int lev;
	
	/**
	 * Copies only chatType, time, targetId, unreadCount, json and content. Title, draft, face,
	 * age, sex, constellation, level and lev are not carried into the returned bean.
	 */
	public Table.RecentBean toRecentBean(){
		Table.RecentBean rb = new Table.RecentBean();
		rb.chatType = chatType;
		rb.time = time;
		rb.targetId = targetId;
		rb.unreadCount = unreadCount;
		rb.json = json;
		rb.content = content;
		return rb;
	}

    @Override
    public String toString() {
        return "RecentChat{" +
                "age=" + age +
                ", chatType=" + chatType +
                ", time=" + time +
                ", targetId='" + targetId + '\'' +
                ", unreadCount=" + unreadCount +
                ", json='" + json + '\'' +
                ", title='" + title + '\'' +
                ", content='" + content + '\'' +
                ", draft='" + draft + '\'' +
                ", face='" + face + '\'' +
                ", sex=" + sex +
                ", constellation='" + constellation + '\'' +
                ", level=" + level +
                ", lev=" + lev +
                '}';
    }
}
