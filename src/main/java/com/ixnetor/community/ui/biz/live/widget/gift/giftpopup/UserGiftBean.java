/*
 * Carries one gift event: the gift resource, sender and receiver ids and names, avatar, VIP level,
 * count and send type, filled through GiftBeanBuilder. getKey groups events by gift, sender and
 * receiver, while equals and hashCode also include num, so two sends of the same gift between the
 * same users with different counts share a key yet are unequal.
 */
package com.ixnetor.community.ui.biz.live.widget.gift.giftpopup;

import com.ixnetor.community.entity.hotdata.ResourceGiftBean;

import java.util.concurrent.atomic.AtomicInteger;

public class UserGiftBean {
	
	public ResourceGiftBean giftBean;
	public String fromUid;
	public String toUid;
	public String fromNickname;
	public String toNickname;
	public String face;
	public int vipLevel;
	/**
	 * Count shown as plain text when sendtype is not 1.
	 */
	public int num;
	/**
	 * 1 selects the digit animation in GiftPopupView.setGiftNum; other values select the text pop.
	 */
	public int sendtype;
	/**
	 * Count fed to the digit animation; build sets it to the same value as num.
	 */
	public int gifnum;
	public boolean isNewer;
	public AtomicInteger mIncreaseCount = new AtomicInteger();

	public UserGiftBean() { }
	
	public int getSendtype() {
		return sendtype;
	}

	public int getGifnum() {
		return gifnum;
	}

	public String getFromUid(){ return fromUid;}

	public String getToUid(){ return toUid;}

	public String getFromNickname(){ return fromNickname;}

	public String getFace(){ return face;}

	public int getVipLevel(){ return vipLevel;}

    public int getNum(){ return num;}

	/**
	 * Joins gift id, sender and receiver with "-": gid 12 from "a" to "b" gives "12-a-b"; num is
	 * not part of it, so repeated sends between the same users share the key.
	 */
	public String getKey(){
		return giftBean.gid + "-" + getFromUid() + "-" + getToUid();
	}
	
	/**
	 * 注意:这里只判断了fromUid, toUid, 礼物gid 和 num是否相同
	 */
	@Override
	public boolean equals(Object o) {
		if (!(o instanceof UserGiftBean)) {
			return false;
		}
		UserGiftBean userGiftBean = (UserGiftBean) o;
		// Requires fromUid, toUid and giftBean to be set on this bean and giftBean on the other; a
		// null one throws NullPointerException.
		if (fromUid.equals(userGiftBean.fromUid) && toUid.equals(userGiftBean.toUid) &&
                giftBean.gid == userGiftBean.giftBean.gid &&  num == userGiftBean.num) {
			return true;
		}
		
		return false;
	}
	
	@Override
	public int hashCode() {
		// Sums the same four fields equals compares, so equal beans hash alike; the int sum may
		// wrap on overflow and still stays consistent.
		return fromUid.hashCode() + toUid.hashCode() + giftBean.gid + num;
	}
	
	@Override
	public String toString() {
		return "UserGiftBean{" +
				", fromUid='" + fromUid + '\'' +
				", toUid='" + toUid + '\'' +
				", fromNickname='" + fromNickname + '\'' +
				", toNickname='" + toNickname + '\'' +
				", face='" + face + '\'' +
				", vipLevel=" + vipLevel +
				", num=" + num +
				'}';
	}
	
	/**
	 * Collects fields through chained setters and copies them into a new bean in build; fields
	 * never set keep Java defaults (null, 0, false).
	 */
	public static class GiftBeanBuilder {
		
		private ResourceGiftBean giftBean;
		private String fromUid;
		private String toUid;
		private String fromNickname;
		private String toNickname;
		private String face;
		private int vipLevel;
		private int giftNum;
		private boolean isNewer;
		private int sendtype;
		
		public GiftBeanBuilder() { }
		public GiftBeanBuilder fromUid(String fromUid) {
			this.fromUid = fromUid;
			return this;
		}
		public GiftBeanBuilder isNewer(boolean isNewer) {
			this.isNewer = isNewer;
			return this;
		}
		public GiftBeanBuilder toUid(String toUid) {
			this.toUid = toUid;
			return this;
		}
		public GiftBeanBuilder giftBean(ResourceGiftBean giftBean) {
			this.giftBean = giftBean;
			return this;
		}
		public GiftBeanBuilder fromNickname(String fromNickname) {
			this.fromNickname = fromNickname;
			return this;
		}
		
		public GiftBeanBuilder toNickname(String toNickname) {
			this.toNickname = toNickname;
			return this;
		}
		
		/**
		 * One value feeds both num and gifnum in build.
		 */
		public GiftBeanBuilder giftNum(int giftNum) {
			this.giftNum = giftNum;
			return this;
		}
		
		public GiftBeanBuilder vipLevel(int level) {
			vipLevel = level;
			return this;
		}
		public GiftBeanBuilder face(String face) {
			this.face = face;
			return this;
		}
		public GiftBeanBuilder sendType(int sendType) {
			this.sendtype = sendType;
			return this;
		}
		/**
		 * Each call creates a new bean, so one builder can produce several beans; mIncreaseCount
		 * starts at zero in each.
		 */
		public UserGiftBean build() {
			UserGiftBean userGiftBean = new UserGiftBean();
			userGiftBean.fromUid = fromUid;
			userGiftBean.toUid = toUid;
			userGiftBean.fromNickname = fromNickname;
			userGiftBean.toNickname = toNickname;
			userGiftBean.num = giftNum;
			userGiftBean.vipLevel = vipLevel;
			userGiftBean.face = face;
			userGiftBean.isNewer = isNewer;
			userGiftBean.giftBean = giftBean;
			userGiftBean.sendtype = sendtype;
			userGiftBean.gifnum = giftNum;
			return userGiftBean;
		}
	}
}
