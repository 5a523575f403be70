/*
 * Basic user identity, id, nickname, avatar and two level values, with getters only and no base
 * response fields.
 */
package com.ixnetor.community.entity.net;

public class UserEntity {
	/**
	 * A long here, while most other user types in this package use int uid.
	 */
	private long uid;
	private String nickname;
	private String face;
	private int lev;
	private int level;
	public int getLev() {
		return lev;
	}
	public int getLevel() {
		return level;
	}

	public long getUid() {
		return uid;
	}

	public String getNickname() {
		return nickname;
	}

	public String getFace() {
		return face;
	}

}
