/*
 * Serializable friend record that copies its fields into three database beans: the friend, the
 * friend's group (setId and setName) and the friend's draft. equals compares the profile fields
 * and setId but ignores draft and setName. hashCode mixes the same fields except face. getSortKey
 * derives an index letter from the nickname's pinyin. Instances come from the public no-argument
 * constructor or from Builder, which passes its values through the private constructor.
 */
package com.ixnetor.community.entity.biz;

import com.ixnetor.common.util.StringUtils;
import com.ixnetor.community.entity.db.Table;
import com.ixnetor.community.util.ChangeToPinYinUtils;

import java.io.Serializable;

public class Friend implements Serializable{

   public int sex;
   public String setId;
   public String setName;
   public String uid;
   public String nickname;
   public String remarkName;
   public String face;
   public int level;
   public int lev;
   public int age;
   public String constellation;
   public String draft;
   /**
    * Written as a side effect of getSortKey. equals, hashCode and the bean conversions ignore
    * them.
    */
   String pinyin;       //临时数据
   String firstLetter;  //临时数据

    /**
     * Copies the profile and setId into a FriendBean. setName and draft go to the other two beans
     * instead.
     */
    public Table.FriendBean toFriendBean(){
       Table.FriendBean friendBean = new Table.FriendBean();
       friendBean.uid = uid;
       friendBean.nickname = nickname;
       friendBean.remarkName = remarkName;
       friendBean.face = face;
       friendBean.sex = sex;
       friendBean.age = age;
       friendBean.level = level;
       friendBean.lev = lev;
       friendBean.constellation = constellation;
       friendBean.setId = setId;
       return friendBean;
    }
    /**
     * Holds group data only, so two friends in the same group produce SetBeans with the same
     * contents.
     */
    public Table.SetBean toSetBean(){
        Table.SetBean setBean = new Table.SetBean();
        setBean.setId = setId;
        setBean.setName = setName;
        return setBean;
    }
    /**
     * Pairs the uid with the draft so the draft is stored apart from the profile.
     */
    public Table.FriendConfigBean toFriendConfigBean(){
        Table.FriendConfigBean friendConfigBean = new Table.FriendConfigBean();
        friendConfigBean.uid = uid;
        friendConfigBean.draft = draft;
        return friendConfigBean;
    }

    @Override
    public boolean equals(Object object) {
        if (object == this)
            return true;

        if (!(object instanceof Friend))
            return false;

        Friend other = (Friend)object;
        // Null-aware string checks make two null names compare equal. Differences in draft or
        // setName do not break equality.
        return StringUtils.equals(this.uid, other.uid)
                && StringUtils.equals(this.nickname, other.nickname)
                && StringUtils.equals(this.remarkName, other.remarkName)
                && StringUtils.equals(this.face, other.face)
                && this.sex == other.sex
                && this.age == other.age
                && this.level == other.level
                && this.lev == other.lev
                && StringUtils.equals(this.constellation, other.constellation)
                && StringUtils.equals(this.setId, other.setId)
                ;
    }

    /**获取显示名称*/
    public String getDisplayName(){
        return StringUtils.isNotEmpty(remarkName) ? remarkName : nickname;
    }

    @Override
    public int hashCode() {
        // Starts from uid and, for each next field, multiplies by 31 and adds it. face is left
        // out, which still gives equal friends equal hashes, since equals checks more fields.
        int result = StringUtils.hashCode(uid);
        result = 31 * result + StringUtils.hashCode(nickname);
        result = 31 * result + StringUtils.hashCode(remarkName);
        result = 31 * result + sex;
        result = 31 * result + age;
        result = 31 * result + level;
        result = 31 * result + lev;
        result = 31 * result + StringUtils.hashCode(constellation);
        result = 31 * result + StringUtils.hashCode(setId);
        return result;
    }

    @Override
    public String toString() {
        return "Friend{" +
                "uid='" + uid + '\'' +
                ", nickname='" + nickname + '\'' +
                ", remarkName='" + remarkName + '\'' +
                ", face='" + face + '\'' +
                ", sex=" + sex +
                ", age=" + age +
                ", level=" + level +
                ", lev=" + lev +
                ", constellation='" + constellation + '\'' +
                ", draft='" + draft + '\'' +
                ", setId='" + setId + '\'' +
                ", setName='" + setName + '\'' +
                '}';
    }

    /**
     * 用于排序
     */
    public String getSortKey(){
        // Keeps the first pinyin character upper-cased, so pinyin "zhang" gives "Z". An empty
        // pinyin string makes substring throw.
        pinyin = ChangeToPinYinUtils.getPinYin(nickname);
        firstLetter = pinyin.substring(0, 1).toUpperCase();
        // Any first character outside A to Z, such as a digit or symbol, is grouped under "#".
        if (!firstLetter.matches("[A-Z]")) {
            firstLetter = "#";
        }
        return firstLetter;

    }
    
    /**
     * The builder's faceImg and nickName feed face and nickname.
     */
    private Friend(Builder builder) {
        face = builder.faceImg;
        nickname = builder.nickName;
        remarkName = builder.remarkName;
        sex = builder.sex;
        setId = builder.setId;
        setName = builder.setName;
        draft = builder.draft;
        uid = builder.uid;
        age = builder.age;
        lev = builder.lev;
        level = builder.level;
        constellation = builder.constellation;
    }

    public Friend() {
        
    }
    
    /**
     * Each setter returns the builder so calls can be chained before build. No setter exists for
     * remarkName or draft, so built friends keep those null.
     */
    public static class Builder {
        private String faceImg;
        private String nickName;
        private String remarkName;
        private int sex;
        private int level;
        private int lev;
        private String setId;
        private String setName;
        private String draft;
        private String uid;
        private int age;
        private String constellation;
        public Builder setFaceImg(String faceImg) {
            this.faceImg = faceImg;
            return this;
        }
        public Builder setNickName(String nickName) {
            this.nickName = nickName;
            return this;
        }
        public Builder setSex(int sex) {
            this.sex = sex;
            return this;
        }
        public Builder setLevel(int level) {
            this.level = level;
            return this;
        }
        public Builder setLev(int lev) {
            this.lev = lev;
            return this;
        }
        public Builder setSetId(String setId) {
            this.setId = setId;
            return this;
        }
        public Builder setSetName(String setName) {
            this.setName = setName;
            return this;
        }
        public Builder setUid(String uid) {
            this.uid = uid;
            return this;
        }
        public Builder setAge(int age) {
            this.age = age;
            return this;
        }
        public Builder setConstellation(String constellation) {
            this.constellation = constellation;
            return this;
        }
        /**
         * Each call builds a new Friend from the current values, so one builder can produce
         * several friends.
         */
        public Friend build(){
            return new Friend(this);
        }
    }
}
