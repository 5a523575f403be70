/*
 * Contact-card message carrying another user's id, nickname, sex, age and avatars; the constructor
 * sets msgType 8, the code fromJson uses to build it.
 */
package com.ixnetor.community.entity.biz.im.singlechat;

public class SingleCardMessage extends BaseSingleContentMessage
{
    public String msgid_;
    public String friendUid;// 名片的用户ID
    public String friendnickname; // 用户昵称
    public int friendsex; // 用户性别
    public String friendage; // 用户年龄
    public String friendface_address; // 用户头像原图
    public String friendface;// 用户头像大图
    public String face; //接收人的头像
    public String face_address; //接收人头像原图

    public SingleCardMessage()
    {
        msgType = 8;
    }
}
