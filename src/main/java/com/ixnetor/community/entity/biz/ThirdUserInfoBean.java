/*
 * Serializable carrier for a user's profile from a third-party login, together with the local uid,
 * phone number and openType.
 */
package com.ixnetor.community.entity.biz;

import java.io.Serializable;

/**
 * 第三方信息的载体
 * openId  第三方唯一标识
 * nickName  用户第三方昵称
 * netUrlFace  用户第三方头像
 * userSex   用户性别
 *
 */
public class ThirdUserInfoBean implements Serializable{
	public String uid;
	public String openId;
	public String nickName;
	public String netUrlFace;
	public int userSex;
	public String phoneNumber;
	public int openType;
	
	public String getNickName(){
		return nickName;
	}
	
	
	public String getNetUrlFace(){
		return netUrlFace;
	}

    /**
     * Prints only openId, nickName, netUrlFace and userSex. uid, phoneNumber and openType never
     * appear in the output.
     */
    @Override
    public String toString() {
        return "ThirdUserInfoBean{" +
                "openId='" + openId + '\'' +
                ", nickname='" + nickName + '\'' +
                ", netUrlFace='" + netUrlFace + '\'' +
                ", userSex=" + userSex +
                '}';
    }
}
