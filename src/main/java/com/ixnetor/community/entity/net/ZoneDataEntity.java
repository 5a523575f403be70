/*
 * Carries one user's profile as read from a zone or home response: identity, counters,
 * relationship flags, pictures, and nested guard, vehicle and chat-accompany objects. The fields
 * are filled from outside the class, since it has no explicit constructor and only one setter, and
 * are read back through plain getters. Two getters derive a value instead of returning a field:
 * getSexStr turns the sex code into a localized label through the application context, and
 * getShowTimeStr turns the stored seconds into hours with one decimal.
 */
package com.ixnetor.community.entity.net;

import com.ixnetor.community.R;
import com.ixnetor.community.YzApplication;

import java.util.List;

public class ZoneDataEntity {
    private String addr;
    private int age;
    private int charm; // 魅力值
    private int coin; // 开罐剩余的砸蛋数 前端对齐写00000 每个零前面+1
    private int diamond; // 砸蛋次数 没使用的话就是0  前端对齐写000 每个零前面+1
    private String face; // 头像
    private int followme; // 关注我
    private int isblack; // 0:正常显示 1:不能私聊 2:禁用 3: 封号
    private int isfollow; // 是否已经关注
    private int isfriend; // 是否是好友
    private int islive; // 是否在直播
    private int lev; // 亚豆
    private int level;
    private int myfollow; // 我关注
    private String nickname;
    private int rich; // 虚拟属性
    private int sex; // 1:男   2:女
    private String title; // 头衔
    private int uid;
    /**
     * Stored in seconds; no getter returns it raw, only the hours computed by getShowTimeStr.
     */
    private int showTime;
    private VehicleEntity vehicle; // 坐骑信息

    /**
     * getUserimgs returns this reference itself, so it is null when the response had no pictures,
     * and a caller's edits to the list change this object.
     */
    private List<String> userimgs;

    private GuardBean guard;
    private RichguardBean richguard; // 实际

    private ChatAccompanyVo chatAccompany;


    public ChatAccompanyVo getChatAccompany() {
        return chatAccompany;
    }

    /**
     * Read-only audio and video chat settings, with one switch, one price and one auth-state value
     * per channel.
     */
    public static class ChatAccompanyVo {

        private int audioAuthState;
        private int audioPrice;
        private int audioSwitch;
        private int videoAuthState;
        private int videoPrice;
        private int videoSwitch;

        public int getAudioSwitch() {
            return audioSwitch;
        }

        public int getVideoSwitch() {
            return videoSwitch;
        }

        public int getAudioPrice() {
            return audioPrice;
        }

        public int getVideoPrice() {
            return videoPrice;
        }

        public int getVideoAuthState() {
            return videoAuthState;
        }

        public int getAudioAuthState() {
            return audioAuthState;
        }


    }

    public static class GuardBean {

        private String face;

        public String getFace() {
            return face;
        }
    }

    public static class RichguardBean {

        private String face;
        private int level;
        private int uid;

        public String getFace() {
            return face;
        }

        public int getLevel() {
            return level;
        }

        public int getUid() {
            return uid;
        }
    }

    public static class VehicleEntity {
        private String mname;
        private String resource;

        public String getMname() {
            return mname;
        }

        public String getResource() {
            return resource;
        }
    }

    public String getAddr() {
        return addr;
    }

    public int getAge() {
        return age;
    }

    public int getCharm() {
        return charm;
    }

    public int getCoin() {
        return coin;
    }

    public int getDiamond() {
        return diamond;
    }

    public String getFace() {
        return face;
    }

    public int getFollowme() {
        return followme;
    }

    public GuardBean getGuard() {
        return guard;
    }


    public int getIsblack() {
        return isblack;
    }

    public int getIsfollow() {
        return isfollow;
    }

    /**
     * The only setter in the class, so the follow state can change on an existing object while
     * every other field keeps its received value.
     */
    public void setIsfollow(int isfollow) {
        this.isfollow = isfollow;
    }

    public int getIsfriend() {
        return isfriend;
    }

    public int getIslive() {
        return islive;
    }

    public int getLev() {
        return lev;
    }

    public int getLevel() {
        return level;
    }

    public int getMyfollow() {
        return myfollow;
    }

    public String getNickname() {
        return nickname;
    }

    public int getRich() {
        return rich;
    }

    public RichguardBean getRichguard() {
        return richguard;
    }

    public int getSex() {
        return sex;
    }

    /**
     * Only code 1 gives the male label; 2, 0 or any other value gives R.string.beauty.
     * YzApplication.context must be set before this is called.
     */
    public String getSexStr() {
        return sex == 1 ? YzApplication.context.getString(R.string.male) : YzApplication.context.getString(R.string.beauty);
    }

    // 直播在线時長
    public float getShowTimeStr() {
        // Float division keeps the fraction: 5400 seconds gives 1.5 hours.
        float t = showTime / 3600f;
        // Rounds to one decimal place: 4000 seconds is 1.111 hours, times 10 is 11.11, rounded to
        // 11, and divided by 10 gives 1.1.
        t = Math.round(t * 10) / 10f;
        return t;
    }

    public String getTitle() {
        return title;
    }

    public int getUid() {
        return uid;
    }

    public VehicleEntity getVehicle() {
        return vehicle;
    }

    public List<String> getUserimgs() {
        return userimgs;
    }

}
